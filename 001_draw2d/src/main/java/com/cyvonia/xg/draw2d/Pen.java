package com.cyvonia.xg.draw2d;

/**
 * 用于设置封闭形式和线型表现基本图素的显示样式。
 */
public class Pen implements Cloneable {
	private Brush brush;
	private int capStyle;
	private Color color;
	private double dashOffset;
	private double[] dashPattern;
	private boolean isCosmetic, isSolid;
	private int joinStyle;
	private double miterLimit;
	private int penStyle;
	private double width;

	/**
	 * 创建默认的画笔
	 */
	public Pen() {
	
		// Only this constructor creates a Color and a Brush. clone() starts from it and then
		// replaces both with the source pen's references.
		color = new Color();
		brush = new Brush();
	}
	/**
	 * 构造函数，参数当前不被使用
	 * @param brush 画笔刷
	 * @param width 画笔宽度
	 */
	public Pen(Brush brush, double width) {
	}
	/**
	 * 构造函数，参数当前不被使用
	 * @param brush 画笔刷
	 * @param width 画笔宽度
	 * @param penStyle 画笔风格
	 */
	public Pen(Brush brush, double width, int penStyle) {
	}
	/**
	 * 构造函数，参数当前不被使用
	 * @param brush 画笔刷
	 * @param width 画笔宽度
	 * @param penStyle 画笔风格
	 * @param capStyle 线端头风格
	 */
	public Pen(Brush brush, double width, int penStyle, int capStyle) {
	}
	/**
	 * 构造函数，参数当前不被使用
	 * @param brush 画笔刷
	 * @param width 画笔宽度
	 * @param penStyle 画笔风格
	 * @param capStyle 线端头风格
	 * @param joinStyle 连接关节风格
	 */
	public Pen(Brush brush, double width, int penStyle, int capStyle, int joinStyle) {
	}

	/**
	 * 构造函数，参数当前不被使用
	 * @param color 画笔颜色
	 */
	public Pen(Color color) {
	}

	/**
	 * 构造函数，创建一个具有颜色属性和画笔宽度属性的画笔
	 * @param color 画笔颜色
	 * @param width 画笔线条宽度
	 */
	public Pen(Color color, double width) {
		// Only color and width are set here. Brush and dashPattern stay null, so readers of a pen
		// built this way must allow for null.
		this.color = color;
		this.width = width;
	}

	/**
	 * 构造函数，参数当前不被使用
	 * @param color 画笔颜色
	 * @param width 画笔宽度
	 * @param penStyle 画笔风格(封闭类型)
	 */
	public Pen(Color color, double width, int penStyle) {
	}

	/**
	 * 构造函数，参数当前不被使用
	 * @param color 画笔颜色
	 * @param width 画笔宽度
	 * @param penStyle 画笔风格(封闭类型)
	 * @param capStyle 端头风格
	 */
	public Pen(Color color, double width, int penStyle, int capStyle) {
	}

	/**
	 * 构造函数，参数当前不被使用
	 * @param color 画笔颜色
	 * @param width 画笔宽度
	 * @param penStyle 画笔风格(封闭类型)
	 * @param capStyle 端头风格
	 * @param joinStyle 连接关节形式
	 */
	public Pen(Color color, double width, int penStyle, int capStyle, int joinStyle) {
	}

	/**
	 * 构造函数，参数当前不被使用
	 * @param penStyle 画笔风格
	 */
	public Pen(int penStyle) {
	}


	public Pen(Pen pen) {
	}
	
	/**
	 * 创建一个当前对象的拷贝
	 * @return 返回生成的一个拷贝对象
	 */
	@Override
	public Pen clone() {
		// This is a shallow copy. The clone shares brush, color and the dashPattern array with
		// this pen, so editing an element of one pen's dash array changes the other's too. Pass a
		// new array instead of editing one in place.
		Pen result = new Pen();
		result.setBrush(brush);
		result.setCapStyle(capStyle);
		result.setColor(color);
		result.setCosmetic(isCosmetic);
		result.setDashOffset(dashOffset);
		result.setDashPattern(dashPattern);
		result.setJoinStyle(joinStyle);
		result.setMiterLimit(miterLimit);
		result.setPenStyle(penStyle);
		result.setSolid(isSolid);
		result.setWidth(width);
		return result;
	}

	public Brush getBrush() {
		return brush;
	}


	public int getCapStyle() {
		return capStyle;
	}


	public Color getColor() {
		return color;
	}


	public double getDashOffset() {
		return dashOffset;
	}

	/**
	 * 获取虚线模式,参数是一个列表,其中包含以浮点数表示的虚线和非虚线元素
	 * @return 返回虚线模式组
	 */
	public double[] getDashPattern() {
		// Returns the stored array itself. It is null when no pattern has been set.
		return dashPattern;
	}


	public int getJoinStyle() {
		return joinStyle;
	}


	public double getMiterLimit() {
		return miterLimit;
	}


	public int getPenStyle() {
		return penStyle;
	}


	public double getWidth() {
		return width;
	}


	public boolean isCosmetic() {
		return isCosmetic;
	}


	public boolean isSolid() {
		return isSolid;
	}

	/**
	 * 设置画笔关联的刷子
	 * @param brush 画笔刷
	 */
	public void setBrush(Brush brush) {
		this.brush = brush;
	}


	public void setCapStyle(int capStyle) {
		this.capStyle = capStyle;
	}


	public void setColor(Color color) {
		this.color = color;
	}



	public void setCosmetic(boolean isCosmetic) {
		this.isCosmetic = isCosmetic;
	}


	public void setDashOffset(double dashOffset) {
		this.dashOffset = dashOffset;
	}

	/**
	 * 设置虚线模式,参数是一个列表,其中包含以浮点数表示的虚线和非虚线元素 例如Qt::DashLine,它的模式为
	 * dashPattern = {4,4}它使用四个像素再跳过四个像素的模式.
	 * 
	 * @param dashPattern 虚线模式组
	 */
	public void setDashPattern(double[] dashPattern) {
		// Stores the caller's array without copying it, so later edits by the caller show through
		// getDashPattern().
		this.dashPattern = dashPattern;
	}


	public void setJoinStyle(int joinStyle) {
		this.joinStyle = joinStyle;
	}


	public void setMiterLimit(double limit) {
		this.miterLimit = limit;
	}


	public void setSolid(boolean isSolid) {
		this.isSolid = isSolid;
	}


	public void setPenStyle(int penStyle) {
		this.penStyle = penStyle;
	}


	public void setWidth(double width) {
		this.width = width;
	}
	
	
}
