package com.cyvonia.xg.draw2d;

import com.cyvonia.xg.draw2d.geometry.Point;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.draw2d.geometry.Transform;
import com.cyvonia.xg.draw2d.graph.Path;
import com.cyvonia.xg.draw2d.text.TextItem;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图形
 */
public class Graphics {
	private IGraphicalDevice device;
	private IGraphicalEngine engine;
	/**
	 * Pen, brush, font, clip and transform live here; pushState snapshots this object, while
	 * translation and zoom live in the fields below until a push copies them in.
	 */
	private final State currentState = new State();

	private Transform transform = new Transform();

	/**
	 * Coordinates are mapped as x*zoomX + translateX, e.g. x=10, zoomX=2, translateX=5 gives 25;
	 * drawArc, drawPath, drawPoint and drawRoundRect pass coordinates through unmapped.
	 */
	private double translateX;
	private double translateY;
	private double zoomX = 1;
	private double zoomY = 1;
	
	/**
	 * 默认构造方法
	 */
	public Graphics() {
		init();
	}

	/**
	 * 构造方法，指定图形设备对象并初始化
	 * 
	 * @param device
	 *            图形设备对象
	 */
	public Graphics(IGraphicalDevice device) {
		init();
		begin(device);
	}

	private void init() {
		currentState.dx = 0;
		currentState.dy = 0;
		currentState.zoomX = 1;
		this.zoomX = 1;
		currentState.zoomY = 1;
		this.zoomY = 1;
		currentState.transform = this.transform = new Transform();
		currentState.enabled = true;
		currentState.bgMode = 0;
		currentState.brush = new Brush();
		currentState.pen = new Pen();
		currentState.font = new Font();
		// Opacity starts at 0.
		currentState.opacity = 0;
		currentState.textLayoutDirection = XG.LEFT_TO_RIGHT;
		currentState.hasClipping = true;
		// Null replaces State's default zero rectangle; getCombineRect treats null as no current
		// clip.
		currentState.clipRect = null;
		resetCurrentState();
	}
	
	protected void resetCurrentState() {
		currentState.fontMetrics = null;
	}

	/**
	 * 指定图形设备对象，并初始化
	 * 
	 * @param device
	 *            图形设备对象
	 */
	public boolean begin(IGraphicalDevice device) {
		// The engine comes from the device, so device must be non-null; cached font metrics are
		// dropped because they depend on the device's length unit.
		this.device = device;
		this.engine = device.getGraphicalEngine();
		engine.begin(device);
		engine.setGraphics(this);
		engine.setActive(true);
		this.resetCurrentState();
		return true;
	}

	/**
	 * 绘制圆弧
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 * @param offset
	 * @param length
	 */
	public void drawArc(double x, double y, double w, double h, double offset, double length) {
		engine.drawArc(x, y, w, h, offset, length);
	}

	/**
	 * 绘制椭圆
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void drawEllipse(double x, double y, double width, double height) {
		Rectangle rect = this.zoomRect(x, y, width, height);
		engine.drawEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * 绘制椭圆形
	 * 
	 * @param r
	 *            区域矩形对象
	 */
	public void drawEllipse(Rectangle r) {
		drawEllipse(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	/**
	 * 绘制图像
	 * 
	 * @param srcImage
	 *            图像对象
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	public void drawImage(Image srcImage, double x, double y) {
		// 按当前缩放比例调整图像尺寸, 绘制后恢复原尺寸
		double width = srcImage.getWidth();
		double height = srcImage.getHeight();
		srcImage.setWidth(width*this.zoomX);
		srcImage.setHeight(height*this.zoomY);
		engine.drawImage(srcImage, x*this.zoomX + this.translateX, y*this.zoomY + this.translateY);
		srcImage.setWidth(width);
		srcImage.setHeight(height);
	}

	/**
	 * 绘制图像
	 * 
	 * @param srcRect
	 *            原始区域
	 * @param desRect
	 *            需要显示图像的区域
	 * @param image
	 */
	public void drawImage(Image image, Rectangle srcRect, Rectangle desRect) {
		desRect = zoomRect(desRect.x, desRect.y, desRect.width, desRect.height);
		engine.drawImage(image, srcRect.getX(), srcRect.getY(), srcRect.getWidth(), srcRect.getHeight(), desRect.getX(), desRect.getY(), desRect.getWidth(), desRect.getHeight());
	}

	/**
	 * 绘制直线
	 * 
	 * @param x1
	 *            开始坐标X
	 * @param y1
	 *            开始坐标Y
	 * @param x2
	 *            结束坐标X
	 * @param y2
	 *            结束坐标Y
	 */
	public void drawLine(double x1, double y1, double x2, double y2) {
		// A pen width of zero or less draws nothing.
		if(this.currentState.pen.getWidth() > 0){
			engine.drawLine((x1*this.zoomX + this.translateX), (y1*this.zoomY + this.translateY), (x2*this.zoomX + this.translateX), (y2*this.zoomY) + this.translateY);
		}
	}

	/**
	 * 绘制直线
	 * 
	 * @param p1
	 *            开始坐标点
	 * @param p2
	 *            结束坐标点
	 */
	public void drawLine(Point p1, Point p2) {
		if(this.currentState.pen.getWidth() > 0){
			engine.drawLine(p1.getX()*this.zoomX + this.translateX, p1.getY()*this.zoomY + this.translateY, p2.getX()*this.zoomX + this.translateX, p2.getY()*this.zoomY + this.translateY);
		}
	}

	/**
	 * 绘制路径
	 * 
	 * @param path
	 */
	public void drawPath(Path path) {
		engine.drawPath(path);
	}

	/**
	 * 绘制单点
	 * 
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 */
	public void drawPoint(double x, double y) {
		engine.drawPoint(x, y);
	}

	/**
	 * 绘制单个点（未实现）
	 * 
	 * @param p
	 *            坐标点
	 */
	public void drawPoint(Point p) {
	}

	/**
	 * 绘制点集合（未实现）
	 * 
	 * @param points
	 *            点集合
	 */
	public void drawPoints(Point[] points) {
	}

	/**
	 * 绘制矩形
	 * 
	 * @param x1
	 *            X坐标
	 * @param y1
	 *            Y坐标
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 */
	
	public void drawRect(double x1, double y1, double w, double h) {
		Rectangle rect = this.zoomRect(x1, y1, w, h);
		engine.drawRect(rect.getX(), rect.getY(), rect.getWidth(),
				rect.getHeight());
	}

	/**
	 * 绘制矩形
	 * 
	 * @param rect
	 *            矩形对象
	 */
	public void drawRect(Rectangle rect) {
		rect = this.zoomRect(rect.getX(), rect.getY(), rect.getWidth(),
				rect.getHeight());
		engine.drawRect(rect.getX(), rect.getY(), rect.getWidth(),
				rect.getHeight());
	}

	/**
	 * 绘制多个矩形
	 * 
	 * @param rectangles
	 *            多个矩形
	 */
	public void drawRects(Rectangle[] rectangles) {
		for (int index = 0; index < rectangles.length; index++) {
			Rectangle rect = this.zoomRect(rectangles[index].getX(),
					rectangles[index].getY(), rectangles[index].getWidth(),
					rectangles[index].getHeight());
			engine.drawRect(rect.getX(), rect.getY(), rect.getWidth(),
					rect.getHeight());
		}
	}

	/**
	 * 绘制圆角矩形
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param ellipseWidth
	 * @param ellipseHeight
	 */
	public void drawRoundRect(double x, double y, double width, double height, double ellipseWidth, double ellipseHeight) {
		engine.drawRoundRect(x, y, width, height, ellipseWidth, ellipseHeight);

	}

	/**
	 * 绘制圆角矩形
	 * 
	 * @param rect
	 * @param ellipseWidth
	 * @param ellipseHeight
	 */
	public void drawRoundRect(Rectangle rect, double ellipseWidth, double ellipseHeight) {
		engine.drawRoundRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), ellipseWidth, ellipseHeight);
	}

	/**
	 * 绘制文字
	 * 
	 * @param s
	 *            文本
	 * @param x
	 * @param y
	 */
	public void drawText(String s, double x, double y) {
		// Width and height are measured with the current font at its unzoomed size; only the
		// position is mapped, and the font is not zoomed as in drawTextItem.
		TextItem ti = new TextItem(getFont(), s);
		FontMetrics fm = FontMetrics.getMetrics(this.getFont(), this.getLengthUnit());
		ti.setWidth(fm.getStringWidth(s));
		ti.setHeight(fm.getFontHeight());
		ti.setHorizonAlignment(XG.LEFT);
		ti.setVerticalAlignment(XG.CENTER);
		engine.drawTextItem(x*this.zoomX + this.translateX, y*this.zoomY + this.translateY, ti);
	}

	/**
	 * 绘制文本
	 * 
	 * @param p
	 *            左上角的坐标点
	 * @param ti
	 *            文本项对象
	 */
	public void drawTextItem(Point p, TextItem ti) {
		// Null or empty text returns before anything is changed; the item's font, width and height
		// are zoomed for drawing and put back at the end, and p is left as it is.
		if (ti.getText() == null || ti.getText().equals("")) {
			return;
		}
		Font origenFont = ti.getFont();
		double origenWidth = ti.getWidth();
		double origenHeight = ti.getHeight();
		Font font = zoomFontSize(ti.getFont());
		ti.setFont(font);
		Rectangle zoomRect = this.zoomRect(p.x, p.y, ti.getWidth(),ti.getHeight());
		p = new Point(zoomRect.x, zoomRect.y);
		ti.setWidth(zoomRect.getWidth());
		ti.setHeight(zoomRect.getHeight());
		String origenText = ti.getText();
		double xStart = 0.0D;
		double yStart = 0.0D;
		// Lines split only on "\r\n"; a lone "\n" stays inside a line, and trailing empty lines
		// are dropped by String.split.
		String[] lines = getLines(ti);
		switch (getTextlayoutDirection()) {
		case XG.LEFT_TO_RIGHT: {// 水平排列
			this.setTextLayoutDirection(XG.LEFT_TO_RIGHT);
			for (int i = 0; i < lines.length; i++) {
				xStart = getHorzXstart(lines[i], ti);
				yStart = getHorzYstart(lines.length, i, ti);
				// Each line is drawn by swapping it into the item, and the full text is put back
				// after every line.
				ti.setText(lines[i]);
				/*
				 * 最后一行若为两端对齐，则改为左对齐绘制
				 */
				if (i < lines.length - 1) {
					engine.drawTextItem(xStart + p.x, yStart + p.y, ti);
				} else {
					if (ti.getHorizonAlignment() != XG.JUSTIFIED) {
						engine.drawTextItem(xStart + p.x, yStart + p.y, ti);
					} else {
						// The alignment is swapped only for the last line's draw and then
						// restored, so the caller's item keeps its value.
						ti.setHorizonAlignment(XG.LEFT);
						engine.drawTextItem(xStart + p.x, yStart + p.y, ti);
						ti.setHorizonAlignment(XG.JUSTIFIED);
					}
				}
				ti.setText(origenText);
			}
		}
			break;
		// Directions RIGHT_TO_LEFT and BOTTOM_TO_TOP only post a message and draw nothing; the exception is caught here,
		// so callers never see it, and any other direction also draws nothing.
		case XG.RIGHT_TO_LEFT:
		case XG.BOTTOM_TO_TOP: {
			try {
				XSeriesMessageMonitor.getMonitor().message("该文本的呈现方式尚未实现", this);
				throw new Exception("该文本的呈现方式尚未实现");
			} catch (Exception e) {
				XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
			}
		}
			break;
		case XG.TOP_TO_BOTTOM: {// 垂直排列
			this.setTextLayoutDirection(XG.TOP_TO_BOTTOM);
			for (int i = 0; i < lines.length; i++) {
				xStart = getVertXstart(lines.length, i, ti);
				yStart = getVertYstart(lines[i], ti);
				ti.setText(lines[i]);
				/*
				 * 最后一行若为两端对齐，则改为左对齐绘制
				 */
				if (i < lines.length - 1) {
					engine.drawTextItem(xStart + p.x, yStart + p.y, ti);
				} else {
					if (ti.getHorizonAlignment() != XG.JUSTIFIED) {
						engine.drawTextItem(xStart + p.x, yStart + p.y, ti);
					} else {
						ti.setHorizonAlignment(XG.LEFT);
						engine.drawTextItem(xStart + p.x, yStart + p.y, ti);
						ti.setHorizonAlignment(XG.JUSTIFIED);
					}
				}
				ti.setText(origenText);
			}
		}
			break;
		}
		ti.setFont(origenFont);
		ti.setWidth(origenWidth);
		ti.setHeight(origenHeight);
	}

	/**
	 * 获得垂直布局排版时每一行的横坐标起点
	 * 
	 * @param lineCount
	 * @param lineIndex
	 * @param ti
	 * @return
	 */
	private double getVertXstart(int lineCount, int lineIndex, TextItem ti) {
		// Lines are laid out across the width, one font height per line. Example: height 10, space
		// 2, 3 lines gives textWidth 34; in a width of 40, case XG.BOTTOM starts lines at 6, 18, 30 and
		// case XG.CENTER at 3, 15, 27.
		double xStart = 0.0D;
		double lineSpace = ti.getLineSpace();
		double charWidth = this.getFontHeight(ti.getFont());
		double textWidth = (charWidth + lineSpace) * lineCount - lineSpace;
		switch (ti.getVerticalAlignment()) {
		case XG.TOP: {
			xStart += lineIndex * (charWidth + lineSpace);
		}
			break;
		case XG.BOTTOM: {
			xStart += (ti.getWidth() - textWidth);
			xStart += lineIndex * (charWidth + lineSpace);
		}
			break;
		case XG.CENTER: {
			xStart += (ti.getWidth() - textWidth) / 2;
			xStart += lineIndex * (charWidth + lineSpace);
		}
			break;
		case XG.SPARSE: {
			double edgeSpace = 0.0D;
			// Spare width is split into lineCount+1 equal gaps. Example above: 6/4 = 1.5, lines at
			// 1.5, 15, 28.5, leaving 1.5 after the last.
			if (ti.getWidth() > textWidth) {
				edgeSpace = (ti.getWidth() - textWidth) / (lineCount + 1);
			}
			xStart += edgeSpace;
			xStart += lineIndex * (charWidth + edgeSpace + lineSpace);
		}
			break;
		case XG.JUSTIFIED: {
			double centerSpace = 0.0D;
			// The lineCount > 1 test avoids dividing by zero; spare width is split between lines
			// only. Example above: 6/2 = 3, lines at 0, 15, 30, last line ending at 40.
			if (lineCount > 1 && ti.getWidth() > textWidth) {
				centerSpace = (ti.getWidth() - textWidth) / (lineCount - 1);
			}
			xStart += lineIndex * (charWidth + centerSpace + lineSpace);
		}
			break;
		}
		// Any other alignment value leaves every line at offset 0, and cases XG.BOTTOM and XG.CENTER
		// give a negative start when the text is larger than the box.
		return xStart;
	}

	/**
	 * 获得垂直布局排版时每一行的纵坐标起点
	 * 
	 * @param string
	 * @return
	 */
	private double getVertYstart(String string, TextItem ti) {
		return 0.0D;
	}

	/**
	 * 获得水平布局排版时每一行的横坐标起点
	 * 
	 * @param string
	 * @return
	 */
	private double getHorzXstart(String string, TextItem ti) {
		return 0.0D;
	}

	/**
	 * 获得水平布局情况下自动换行和手自动换行每一行的纵坐标起点
	 * 
	 * @param lineCount
	 * @param lineIndex
	 * @param ti
	 * @return
	 */
	private double getHorzYstart(int lineCount, int lineIndex, TextItem ti) {
		// Same arithmetic as getVertXstart, applied to item height and lines stacked downward.
		double yStart = 0.0D;
		double lineSpace = ti.getLineSpace();
		double charHeight = this.getFontHeight(ti.getFont());
		double textHeight = (charHeight + lineSpace) * lineCount - lineSpace;
		switch (ti.getVerticalAlignment()) {
		case XG.TOP: {
			yStart +=  lineIndex *(charHeight + lineSpace);
		}
			break;
		case XG.BOTTOM: {
			yStart += (ti.getHeight() - textHeight);
			yStart += lineIndex *(charHeight+lineSpace);
		}
			break;
		case XG.CENTER: {
			yStart += (ti.getHeight() - textHeight) / 2;
			yStart += lineIndex *(charHeight+lineSpace);
		}
			break;
		case XG.SPARSE: {
			double edgeSpace = 0.0D;
			if (ti.getHeight() > textHeight) {
				edgeSpace = (ti.getHeight() - textHeight) / (lineCount + 1);
			}
			yStart += edgeSpace;
			yStart += lineIndex * (charHeight + edgeSpace + lineSpace);
		}
			break;
		case XG.JUSTIFIED: {
			double centerSpace = 0.0D;
			if (lineCount > 1 && ti.getHeight() > textHeight) {
				centerSpace = (ti.getHeight() - textHeight) / (lineCount - 1);
			}
			yStart += lineIndex * (charHeight + centerSpace + lineSpace);
		}
			break;
		}
		return yStart;
	}

	/**
	 * 获得文本中的所有行
	 * 
	 * @param ti
	 * @return
	 */
	private String[] getLines(TextItem ti) {
		return ti.getText().split("\r\n");
	}

	/**
	 * 获得文本中的所有行(按照行换序)
	 * 
	 * @param ti
	 * @return
	 */
	@SuppressWarnings("unused")
	private String[] getLinesInReverseOrder(TextItem ti) {
		String[] lines = getLines(ti);
		String[] results = new String[lines.length];
		for (int i = 0; i < lines.length; i++) {
			results[i] = lines[lines.length - i - 1];
		}
		return results;
	}

	protected ILengthUnit getLengthUnit() {
		// Null before begin has been called.
		return (device != null ? device.getLengthUnit() : null);
	}
	
	private double getFontHeight(Font font){
		// Metrics are looked up on every call, not taken from the cached currentState.fontMetrics.
		return FontMetrics.getMetrics(font,this.getLengthUnit()).getFontHeight();
	}
	private Rectangle zoomRect(double x, double y, double width, double height){
		Rectangle tempRECT = new Rectangle(x, y, width, height);
		tempRECT.x = x*this.zoomX + this.translateX;
		tempRECT.y = y*this.zoomY + this.translateY;
		// Width is the distance between the mapped corners, which equals width*zoomX. Example:
		// x=10, w=20, zoomX=2, translateX=5 gives x=25, width=40.
		tempRECT.width = (x + width)*this.zoomX + this.translateX - tempRECT.x;
		tempRECT.height = (y + height)*this.zoomY + this.translateY - tempRECT.y;
		return tempRECT;
		
	}
	private Font zoomFontSize(Font font){
		double fontSize = font.getSize();
		// The smaller zoom factor sets the size, e.g. zoomX=2, zoomY=1.5, size 10 gives 15; at a
		// factor of exactly 1 the same Font is returned, otherwise a clone, so the caller's font
		// is not resized.
		if(this.zoomX >= this.zoomY){
			if(Double.compare(this.zoomY, 1) == 0){
				return font;
			}
			font = font.clone();
			font.setSize(fontSize*this.zoomY);
			return font;
		}else{
			if(Double.compare(this.zoomX, 1) == 0){
				return font;
			}
			font = font.clone();
			font.setSize(fontSize*this.zoomX);
			return font;
		}
	}
	/**
	 * 结束图形操作
	 */
	public boolean end() {
		return engine.end();
	}

	/**
	 * 擦除矩形区域（未实现）
	 * 
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 */
	public void eraseRect(double x, double y, double w, double h) {
	}

	/**
	 * 擦除矩形（未实现）
	 * 
	 * @param rect
	 *            矩形
	 */
	public void eraseRect(Rectangle rect) {
	}

	/**
	 * 填充路径（未实现）
	 * 
	 * @param path
	 *            路径
	 * @param brush
	 *            填充笔刷
	 */
	public void fillPath(Path path, Brush brush) {
	}

	/**
	 * 填充矩形（未实现）
	 * 
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 * @param brush
	 *            填充笔刷
	 */
	public void fillRect(double x, double y, double w, double h, Brush brush) {
	}

	/**
	 * 获取是否剪切
	 * 
	 * @return
	 */
	public boolean hasClipping() {
		return this.currentState.hasClipping;
	}

	/**
	 * 获取背景模式
	 * 
	 * @return 背景模式
	 */
	public int getBackgroundMode() {
		return currentState.bgMode;
	}

	/**
	 * 获取笔刷
	 * 
	 * @return 笔刷
	 */
	public Brush getBrush() {
		return currentState.brush;
	}

	/**
	 * 获得剪切矩形区域
	 * 
	 * @return 矩形区域对象
	 */
	public Rectangle getClipRect() {
		return currentState.clipRect;
	}

	/**
	 * 获得图形设备对象
	 * 
	 * @return 图形设备对象
	 */
	public IGraphicalDevice getDevice() {
		return this.device;
	}

	/**
	 * 获得字体对象
	 * 
	 * @return 字体对象
	 */
	public Font getFont() {
		return currentState.font;
	}

	/**
	 * 获取字体测量对象
	 * 
	 * @return 字体测量对象
	 */
	public FontMetrics getFontMetrics() {
		// Computed lazily; setFont, begin and init clear it.
		if (currentState.fontMetrics == null) {
			currentState.fontMetrics = FontMetrics.getMetrics(this.getFont(), this.getLengthUnit());
		}
		return currentState.fontMetrics;
	}

	/**
	 * 获得图形引擎对象
	 * 
	 * @return 图形引擎对象
	 */
	public IGraphicalEngine getGraphicsEngine() {
		return engine;
	}

	/**
	 * 获取透明度
	 * 
	 * @return 透明度
	 */
	public double getOpacity() {
		return currentState.opacity;
	}

	/**
	 * 获得画笔对象
	 * 
	 * @return 画笔对象
	 */
	public Pen getPen() {
		return currentState.pen;
	}

	/**
	 * 获得文本排列方式
	 * 
	 * @return 文本排列方式
	 */
	public int getTextlayoutDirection() {
		return currentState.textLayoutDirection;
	}

	/**
	 * 获得图形变换对象
	 * 
	 * @return 变换对象
	 */
	public Transform getTransform() {
		return currentState.transform;
	}

	/**
	 * 判断图形是否处于活动状态
	 * 
	 * @return 状态
	 */
	public boolean isActive() {
		return engine.isActive();
	}

	/**
	 * 从栈中弹出一个对象
	 */
	public void popState() {
		// Must pair with an earlier pushState; with nothing pushed, stack.get(-1) throws
		// IndexOutOfBoundsException.
		stackPointer--;
		restoreState(stack.get(stackPointer));
	}

	/**
	 * 从栈中给当前状态赋值
	 * 
	 * @param s
	 *            状态
	 */
	private void restoreState(State s) {
		this.setTransform(transform = s.transform);
		this.setBackgroundMode(s.bgMode);
		this.setBrush(s.brush);
		this.setFont(s.font);
		this.setOpacity(s.opacity);
		this.setPen(s.pen);
		this.setTextLayoutDirection(s.textLayoutDirection);
		this.setViewTransformEnabled(s.enabled);
		if (s.clipRect != null) {
			// The stored clip is already mapped, so it goes to the engine as it is.
			applyMappedClip(new Rectangle(s.clipRect));
		} else {
			currentState.clipRect = null;
			// An empty rectangle tells the engine that no clip is in force.
			engine.setClipRect(0, 0, 0, 0);
		}
		// Translation and zoom are restored straight into the fields, since drawing reads them
		// rather than the state.
		currentState.dx = this.translateX = s.dx;
		currentState.dy = this.translateY = s.dy;
		currentState.zoomX = this.zoomX = s.zoomX;
		currentState.zoomY = this.zoomY = s.zoomY;
	}

	/**
	 * Entries above stackPointer are kept after a pop and refilled by copyFrom on the next push.
	 */
	private List<State> stack = new ArrayList<Graphics.State>();
	private int stackPointer = 0;

	/**
	 * 将当前状态入栈
	 */
	public void pushState() {
		try {
			// Translation and zoom are copied in first so the snapshot carries them; the transform
			// is cloned so later translate or scale calls do not reach the saved copy.
			currentState.dx = this.translateX;
			currentState.dy = this.translateY;
			currentState.zoomX = this.zoomX;
			currentState.zoomY = this.zoomY;
			currentState.transform = transform.clone();
			if (stack.size() > stackPointer) {
				State s = stack.get(stackPointer);
				s.copyFrom(currentState);
			} else {
				stack.add((State) currentState.clone());
			}
			stackPointer++;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 图形变换（比例变换）
	 * 
	 * @param s
	 *            比例
	 */
	public void scale(double s) {
		scale(s, s);
	}

	/**
	 * 图形变换（比例变换）
	 * 
	 * @param sx
	 *            比例X
	 * @param sy
	 *            比例Y
	 */
	public void scale(double sx, double sy) {
		initTransform(true);
		transform.scale(sx, sy);
		setTransform(transform);
		// Zoom accumulates: scale(2) then scale(1.5) gives 3.
		double oldZoom = Math.min(this.zoomX, this.zoomY);
		this.zoomX *= sx;
		this.zoomY *= sy;
		// The current font is resized to follow the smaller cumulative zoom, e.g. size 10
		// with zoomX=2, zoomY=3 becomes 20; the clip rectangle is scaled only by this call's factors.
		// The font is copied first, so the caller's Font keeps its size.
		this.setFont(currentState.font.clone());
		double fontSize = currentState.font.getSize();
		currentState.font.setSize(fontSize * Math.min(this.zoomX, this.zoomY) / oldZoom);
		if (currentState.clipRect != null) {
			currentState.clipRect.scale(sx, sy);
		}
	}

	private void initTransform(boolean force) {
		// The zero-translation early return applies only when force is false; translation is reset
		// to zero only when no transform is set.
		if (!force) {
			if (this.translateX == 0 && this.translateY == 0) {
				return;
			}
		}
		Transform transform = currentState.transform;
		if (transform == null) {
			transform = new Transform();
			transform.translate(this.translateX, this.translateY);
			this.translateX = 0;
			this.translateY = 0;
		}
	}

	/**
	 * 设置背景模式
	 * 
	 * @param mode
	 *            背景模式
	 */
	public void setBackgroundMode(int mode) {
		currentState.bgMode = mode;
	}

	/**
	 * 设置笔刷
	 * 
	 * @param brush
	 *            笔刷
	 */
	public void setBrush(Brush brush) {
		currentState.brush = brush;
	}

	/**
	 * 设置剪切
	 * 
	 * @param enable
	 *            是否剪切
	 */
	public void setClipping(boolean enable) {
		currentState.hasClipping = enable;
	}

	/**
	 * 
	 * @param rect
	 *            需要设置能被显示的区域
	 */
	public void setClipRect(Rectangle rect) {
		// The stored clip is the mapped rectangle, not the one passed in; rect must be non-null.
		applyMappedClip(this.zoomRect(rect.x, rect.y, rect.width,rect.height));
	}

	private void applyMappedClip(Rectangle mapped) {
		currentState.clipRect = mapped;
		engine.setClipRect(mapped.x(), mapped.y(), mapped.width(), mapped.height());
	}

	/**
	 * 设置剪切矩形
	 * 
	 * @param rect
	 *            矩形对象
	 * @param combineMode
	 *            合并方式
	 */
	public void setClipRect(Rectangle rect, int combineMode) {
		Rectangle combinedRect = getCombineRect(rect, combineMode);
		setClipRect(combinedRect);
	}

	/**
	 * 设置剪切矩形
	 * 
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void setClipRect(double x, double y, double width, double height) {
		Rectangle tempRECT = new Rectangle(x, y, width, height);
		setClipRect(tempRECT);
	}

	/**
	 * 设置剪切矩形
	 * 
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @param op
	 *            合并方式
	 */
	public void setClipRect(double x, double y, double width, double height,
			int op) {
		Rectangle tempRECT = new Rectangle(x, y, width, height);
		Rectangle combinedRect = getCombineRect(tempRECT, op);
		setClipRect(combinedRect);
	}

	private Rectangle getCombineRect(Rectangle rect, int combineMode) {
		Rectangle result = null;
		// The stored clip is mapped; it is taken back to the caller's coordinates, where rect is,
		// since setClipRect maps the result.
		Rectangle clip = currentState.clipRect;
		if (clip != null) {
			clip = new Rectangle((clip.x - this.translateX) / this.zoomX, (clip.y - this.translateY) / this.zoomY,
					clip.width / this.zoomX, clip.height / this.zoomY);
		}
		// Modes INTERSECT and UNION fall back to the new rectangle when no clip is set; any unknown mode
		// replaces the clip.
		switch (combineMode) {
		case XG.CLIP_COMBINE_MODE_INTERSECT: // 与当前剪切区域求交集
			if (clip != null) {
				result = clip.getIntersection(rect);
			} else {
				result = rect;
			}
			break;
		case XG.CLIP_COMBINE_MODE_REPLACE: // 直接替换
			result = rect;
			break;
		case XG.CLIP_COMBINE_MODE_UNION: // 与当前剪切区域求并集
			if (clip != null) {
				result = clip.getUnion(rect);
			} else {
				result = rect;
			}
			break;
		default:
			result = rect;
			break;
		}
		return result;
	}

	/**
	 * 设置字体
	 * 
	 * @param f
	 *            字体
	 */
	public void setFont(Font f) {
		currentState.font = f;
		// Cached metrics belong to the old font, so they are cleared.
		currentState.fontMetrics = null;
	}

	/**
	 * 设置透明度
	 * 
	 * @param opacity
	 *            透明度
	 */
	public void setOpacity(double opacity) {
		currentState.opacity = opacity;
	}

	/**
	 * 设置画笔
	 * 
	 * @param pen
	 *            画笔
	 */
	public void setPen(Pen pen) {
		currentState.pen = pen;
	}

	/**
	 * 设置文本排列模式
	 * 
	 * @param op
	 *            排列模式
	 */
	public void setTextLayoutDirection(int op) {
		currentState.textLayoutDirection = op;
	}

	/**
	 * 设置变换
	 * 
	 * @param transform
	 *            图形变换对象
	 */
	public void setTransform(Transform transform) {
		this.currentState.transform = transform;
	}

	/**
	 * 设置视口变换
	 * 
	 * @param enabled
	 *            是否允许
	 */
	public void setViewTransformEnabled(boolean enabled) {
		currentState.enabled = enabled;
	}

	/**
	 * 描绘路径（未实现）
	 * 
	 * @param path
	 * @param pen
	 */
	public void strokePath(Path path, Pen pen) {
	}

	/**
	 * 移动
	 * 
	 * @param dx
	 *            X方向位移
	 * @param dy
	 *            Y方向位移
	 */
	public void translate(double dx, double dy) {
		initTransform(true);
		this.transform.translate(dx, dy);
		currentState.transform = this.transform;
		// The offset is scaled by the current zoom before it is added. Example: zoomX=2,
		// translateX=5, translate(10, 0) gives 25.
		this.translateX = (dx*this.zoomX + this.translateX);
		this.translateY = (dy*this.zoomY + this.translateY);
		
	}

	/**
	 * Snapshot for pushState and popState; pen, brush, font, transform and clip rectangle are
	 * copied, while fontMetrics is shared.
	 */
	protected static class State implements Cloneable {
		private boolean enabled;
		private int bgMode;
		private double opacity;
		private double dx;
		private double dy;
		private Transform transform;
		private Pen pen;
		private Brush brush;
		private Font font;
		private FontMetrics fontMetrics;
		private int textLayoutDirection;
		private double zoomX;
		private double zoomY;
		private Rectangle clipRect = new Rectangle(0.0, 0.0, 0.0, 0.0);
		private boolean hasClipping;

		public Object clone() throws CloneNotSupportedException {
			State clone = (State) super.clone();
			clone.enabled = this.enabled;
			clone.pen = this.pen.clone();
			clone.brush = this.brush.clone();
			clone.font = this.font.clone();
			clone.transform = this.transform.clone();
			clone.opacity = this.opacity;
			clone.bgMode = this.bgMode;
			clone.dx = this.dx;
			clone.dy = this.dy;
			clone.fontMetrics = this.fontMetrics;
			clone.textLayoutDirection = this.textLayoutDirection;
			clone.zoomX = this.zoomX;
			clone.zoomY = this.zoomY;
			clone.clipRect = this.clipRect == null ? null : new Rectangle(this.clipRect);
			clone.hasClipping = this.hasClipping;
			return clone;
		}

		/**
		 * Same deep copy as clone, used to refill an existing stack entry without allocating.
		 */
		public void copyFrom(State state) {
			this.pen = state.pen.clone();
			this.brush = state.brush.clone();
			this.font = state.font.clone();
			this.transform = state.transform.clone();
			this.enabled = state.enabled;
			this.opacity = state.opacity;
			this.bgMode = state.bgMode;
			this.dx = state.dx;
			this.dy = state.dy;
			this.fontMetrics = state.fontMetrics;
			this.textLayoutDirection = state.textLayoutDirection;
			this.zoomX = state.zoomX;
			this.zoomY = state.zoomY;
			this.clipRect = state.clipRect == null ? null : new Rectangle(state.clipRect);
			this.hasClipping = state.hasClipping;
		}
	}
}
