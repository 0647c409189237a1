/*
 * Abstract edit part for a free line segment, which a subclass completes by supplying its point
 * list. It registers the line's edit policies and queues every line property key on
 * reloadSyncData. getProperty answers each key by calling an overridable getter, scaling lengths
 * and coordinates through transfer and truncating them to int. Where a getter returns null, the
 * property is not sent at all. Apart from getPoints, each getter returns a fixed default that a
 * subclass can override.
 */
package com.cyvonia.xg.gef.editparts;

import com.cyvonia.xg.gef.AbstractEditPart;
import com.cyvonia.xg.gef.ConnectionConstants;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.display.Point;
import com.cyvonia.xlib.display.PointList;

/**
 *<p>
 *描述：该类表示线段的抽象编辑对象； 
 */
public abstract class FreelineEditPart extends AbstractEditPart implements ConnectionConstants {
	
	/**对象类别*/
	public static final String KIND = "freeline";
	
	/**对象来源类型*/
	public static final String SOURCE_TYPE = "editpart_freeline";

	/**线段位置属性名*/
	public static final String PROPERTY_POINTS	= "points"; 
	/**线段颜色属性名*/
	public static final String PROPERTY_COLOR = "color";

	/**线段粗细属性名*/
	public static final String PROPERTY_THICKNESS = "thickness";
	/**线段透明度属性名*/
	public static final String PROPERTY_ALPHA = "a";
	/**线段像素微调属性名*/
	public static final String PROPERTY_PIXEL_HINTING = "pxht";
	/**线段缩放模式属性名*/
	public static final String PROPERTY_SCALE_MODE = "scm";
	/**线段未端样式属性名*/
	public static final String PROPERTY_CAPS = "caps";
	/**线段无接点样式属性名*/
	public static final String PROPERTY_JOINTS = "jts";
	/**线段锐出限制属性名*/
	public static final String PROPERTY_MITERLIMIT = "mtlt";
	
	/**线型样式属性名*/
	public static final String PROPERTY_LINE_STYLE = "style";

	/**虚线长度属性名*/
	public static final String PROPERTY_DASHLEN = "dashlen";
	/**虚线间隙长度属性名*/
	public static final String PROPERTY_GAPLEN = "gaplen";
	/**圆滑半径属性名*/
	public static final String PROPERTY_ROUND_RADIUS = "radius";

	/**线段起点属性名*/
	public static final String PROPERTY_START_POINT = "sp";
	/**线段终点属性名*/
	public static final String PROPERTY_END_POINT = "ep";
	/**线段虚线样式属性名*/
	public static final String PROPERTY_DASH_PATTERN = "dp";
	/**包含在该线段中的贯穿效果样式属性名*/
	public static final String PROPERTY_STRESS_EFFECT_STYLE = "ses";
	/**包含在该线段中的贯穿效果颜色属性名*/
	public static final String PROPERTY_STRESS_EFFECT_COLOR = "seo";

	/**实线*/
	public static final int LINE_STYLE_SOLID = 0;
	/**虚线*/
	public static final int LINE_STYLE_DASHED = 1;
	/**圆滑线*/
	public static final int LINE_STYLE_ROUND = 2;

	/**拖拽线段端点修改线段路径的编辑策略*/
	public static final short EDITPOLICY_ENDPOINTS = 0x0002;
	/**拖拽移动或缩放带断点线段的编辑策略*/
	public static final short EDITPOLICY_FREELINE_MOVE = 0x0004;
	/**动画效果的编辑策略*/
	public static final short EDITPOLICY_ANIMAL = 0x0100;
	
	/**贯穿效果编辑策略*/
	public static final short EDITPOLICY_STRESS = 0x0040;

	/**圆滑线段半径默认值*/
	public static final int DEFAULT_ROUND_RADIUS = 20;
	
	/**线段贯穿效果样式 -- 无效果[0]*/
	public static final int STRESS_EFFECT_STYLE_NONE = 0;
	/**线段贯穿效果样式 -- 自动[1]*/
	public static final int STRESS_EFFECT_STYLE_AUTO = 1;
	/**线段贯穿效果样式 -- 浅色[2]*/
	public static final int STRESS_EFFECT_STYLE_LIGHT = 2;
	
	/**
	 * 构造器,创建一个线段对象
	 */
	public FreelineEditPart(String id) {
		super(id);
	}

	/**
	 * 在编辑策略改变时，创建处理器方法。
	 * 在改变时，会创建移动、缩放、修改端点类型的处理器。
	 */
	@Override
	protected void createEditHandlers() {
		//添加贯穿效果编辑策略
		addEditPolicy(EDITPOLICY_STRESS);
		//添加移动、修改端点类型的处理器
		addEditPolicy(EDITPOLICY_ENDPOINTS);
		// Each policy is added one at a time with addEditPolicy, unlike GraphicalEditPart, which
		// replaces its whole policy set through setEditPolicies.
		addEditPolicy(EDITPOLICY_FREELINE_MOVE);
		addEditPolicy(EDITPOLICY_ANIMAL);
	}


	/**
	 * 重写同步数据方法，加载自身支持的属性。
	 */
	@Override
	public void reloadSyncData() {
		// The superclass keys are queued first, then every line key, so the next sync sends each
		// line property once; each key appended here has a matching branch in getProperty.
		super.reloadSyncData();
		appendChange(PROPERTY_POINTS);
		appendChange(PROPERTY_COLOR);
		appendChange(PROPERTY_THICKNESS);
		appendChange(PROPERTY_LINE_STYLE);
		appendChange(PROPERTY_DASHLEN);
		appendChange(PROPERTY_GAPLEN);
			
		appendChange(PROPERTY_ROUND_RADIUS);
		appendChange(PROPERTY_START_POINT);
		appendChange(PROPERTY_END_POINT);
		appendChange(PROPERTY_STRESS_EFFECT_STYLE);
		appendChange(PROPERTY_STRESS_EFFECT_COLOR);
		appendChange(PROPERTY_DASH_PATTERN);
		
		appendChange(PROPERTY_ALPHA);
		appendChange(PROPERTY_PIXEL_HINTING);
		appendChange(PROPERTY_SCALE_MODE);
		appendChange(PROPERTY_CAPS);
		appendChange(PROPERTY_JOINTS);
		appendChange(PROPERTY_MITERLIMIT);
	}


	/**
	 * 重写获取属性方法，获取本对象独有的属性。<br>
	 * 点列表，颜色，粗细，样式，起点，终点，虚线模式等。
	 */
	@Override
	public void getProperty(String property, ISyncRequestor requestor)
	{
		//若属性名为位置属性，则不向前端返回Bounds数据
		if (!"x".equals(property) && !"y".equals(property)) {
			// Requests for x or y skip this whole block and get no reply, not even from super, so
			// a line never reports bounds; its position travels only in the points array.
			if (PROPERTY_POINTS.equals(property)) {
				PointList pl = getPoints();
				if (pl == null)return;
				// Each entry of the flat double array is passed through transfer and cast to int,
				// so any fraction left after transfer is dropped (a transferred 12.9 is sent as
				// 12); the loop runs backward but writes the same index, so order is kept.
				double[] points = pl.toDoubleArray();
				Object[] ps = new Object[points.length];
				for (int i = points.length - 1; i >= 0; i--) {
					ps[i] = (int)transfer(points[i]);
				}
				requestor.accept(PROPERTY_POINTS,ps);
			}else if (PROPERTY_COLOR.equals(property)) {
				Integer color = getColor();
				if (color == null)return;
				requestor.accept(PROPERTY_COLOR,color);
			}else if (PROPERTY_THICKNESS.equals(property)) {
				Double thickness = getThickness();
				if(thickness == null)return;
				// Thickness is a Double but is sent as a truncated int after transfer, so sub-unit
				// thickness changes may not reach the client.
				requestor.accept(PROPERTY_THICKNESS,(int)transfer(thickness.doubleValue()));
			}else if (PROPERTY_LINE_STYLE.equals(property)) {
				Integer lineStyle = getLineStyle();
				if(lineStyle == null)return;
				requestor.accept(PROPERTY_LINE_STYLE,lineStyle);
			}else if (PROPERTY_DASHLEN.equals(property)) {
				Integer dashlen = getDashLen();
				if(dashlen == null)return;
				requestor.accept(PROPERTY_DASHLEN,(int)transfer(dashlen));
			}else if (PROPERTY_GAPLEN.equals(property)) {
				Integer gaplen = getGapLen();
				if(gaplen == null)return;
				requestor.accept(PROPERTY_GAPLEN,(int)transfer(gaplen));
			}else if (PROPERTY_ROUND_RADIUS.equals(property)) {
				Integer radius = getRoundRaius();
				if(radius == null)return;
				// Dash length, gap length and radius all go through transfer like coordinates,
				// while colour and style codes are sent unchanged.
				requestor.accept(PROPERTY_ROUND_RADIUS,(int)transfer(radius));
			}else if (PROPERTY_START_POINT.equals(property)) {
				if(property == null)return;
				Point p = getStartPoint();
				if(p == null)return;
				// A point is sent as one "x,y" string of truncated values; for example, a
				// transferred (3.7, 8.2) becomes "3,8".
				requestor.accept(PROPERTY_START_POINT,(int)transfer(p.x) + "," + (int)transfer(p.y));
			}else if (PROPERTY_END_POINT.equals(property)) {
				if(property == null)return;
				Point p = getEndPoint();
				if(p == null)return;
				requestor.accept(PROPERTY_END_POINT,(int)transfer(p.x) + "," + (int)transfer(p.y));
			}else if (PROPERTY_STRESS_EFFECT_STYLE.equals(property)) {
				Integer style = getStressEffectStyle();
				if (style == null)return;
				requestor.accept(PROPERTY_STRESS_EFFECT_STYLE,style);
			}else if (PROPERTY_STRESS_EFFECT_COLOR.equals(property)) {
				Integer color = getStressEffectColor();
				if (color == null)return;
				requestor.accept(PROPERTY_STRESS_EFFECT_COLOR,color);
			}else if (PROPERTY_DASH_PATTERN.equals(property)) {
				// A null or empty pattern turns into null and nothing is sent; otherwise the
				// values are joined with commas.
				String dashPattern = toDashPatternString(getDashPattern());
				if(dashPattern == null) return;
				requestor.accept(PROPERTY_DASH_PATTERN,dashPattern);
			}else if (PROPERTY_ALPHA.equals(property)) {
				// Alpha, pixel hinting, scale mode, caps and miter limit are sent on every request
				// with no null check, so they always reach the client, using the defaults below
				// unless a subclass overrides them.
				requestor.accept(PROPERTY_ALPHA, getAlpha());
			}else if (PROPERTY_PIXEL_HINTING.equals(property)) {
				requestor.accept(PROPERTY_PIXEL_HINTING, getPixelHinting());
			}else if (PROPERTY_SCALE_MODE.equals(property)) {
				requestor.accept(PROPERTY_SCALE_MODE, getScaleMode());
			}else if (PROPERTY_CAPS.equals(property)) {
				requestor.accept(PROPERTY_CAPS, getCaps());
			}else if (PROPERTY_JOINTS.equals(property)) {
				// Joints are sent only when non-null, and the default getJoints returns null, so
				// jts is omitted unless a subclass overrides it.
				if(getJoints() == null)return;
				requestor.accept(PROPERTY_JOINTS, getJoints());
			}else if (PROPERTY_MITERLIMIT.equals(property)) {
				requestor.accept(PROPERTY_MITERLIMIT, getMiterLimit());
			}else {
				// Any other name falls to AbstractEditPart.
				super.getProperty(property, requestor);
			}
		}
	}
	
	@Override
	public String getKind() {
		return KIND;
	}

	public String getSourceType() {
		return SOURCE_TYPE;
	}

	/**
	 * <p>
	 * 取得线段对应模型的点列表数据。
	 * </p> 
	 * @return PointList 线段点列表
	 */
	public abstract PointList getPoints();
	
	/**
	 * <p>
	 * 取得线段对应模型的颜色数据。
	 * </p> 
	 * @return Integer 线段颜色
	 */
	public Integer getColor(){
		// With this default, color is never sent unless a subclass overrides it.
		return null;
	}

	/**
	 * <p>
	 * 取得线段对应模型的粗细数据。
	 * </p> 
	 * @return Double 线段粗细
	 */
	public Double getThickness(){
		return null;
	}

	/**
	 * <p>
	 * 取得线段对应模型的样式数据。
	 * </p> 
	 * @return Integer 线型样式
	 */
	public Integer getLineStyle(){
		// Solid style (0) is the default, so style is sent as 0.
		return LINE_STYLE_SOLID;
	}

	/**
	 * <p>
	 * 取得线段对应模型的虚线间隙数据。
	 * </p> 
	 * @return Integer 线段虚线间隙
	 */
	public Integer getGapLen(){
		return null;
	}

	/**
	 * <p>
	 * 取得线段对应模型的虚线长度数据。
	 * </p> 
	 * @return Integer 线段虚线长度
	 */
	public Integer getDashLen(){
		return null;
	}
	
	/**
	 * <p>
	 * 取得线段对应模型是否圆滑线段的模型数据。
	 * </p> 
	 * @return Integer 
	 */
	public Integer getRoundRaius(){
		// The default of 20 means radius is sent even for non-round lines, after transfer.
		return DEFAULT_ROUND_RADIUS;
	}
	
	/**
	 * <p>
	 * 获取线段是否可见。
	 * </p> 
	 * @return boolean true
	 */
	public boolean getVisible() {
		return true;
	}

	/**
	 * <p>
	 * 展示线段起点。
	 * </p> 
	 * @return Point 需要显示的起点
	 */
	public Point getStartPoint(){
		// A null start point makes getProperty skip sp; the same holds for ep below.
		return null;
	}
	
	/**
	 * <p>
	 * 展示线段终点。
	 * </p> 
	 * @return Point 需要显示的终点
	 */
	public Point getEndPoint(){
		return null;
	}
	
	/**
	 * 获取<code>dashPattern</code>数组的字符串描述<br>
	 * 格式如：dp"4.0,4.0"
	 * @return 返回<code>dashPattern</code>数组的字符串描述
	 */ 
	private String toDashPatternString(double[] dashPattern){
		// Returning null for both a null and an empty array lets getProperty treat both as nothing
		// to send.
		if(dashPattern==null || dashPattern.length == 0){
			return null;
		}
		// String.valueOf keeps the ".0" of whole doubles, so {4.0, 4.0} becomes "4.0,4.0".
		String result = String.valueOf(dashPattern[0]);
		for(int i = 1; i < dashPattern.length; i++){
			result += ("," + dashPattern[i]);
		}
		return result;
	}

	/**
	 * 获取虚线线段的虚线间隔百分比描述
	 * <code>dashPattern</code>数组的偶数元素表示线段部分，奇数元素表示间隙部分。<br>
	 * 例如：
	 * <li><code>dashPattern[]={5.0，5.0}</code>:表示线段部分长度占5%，其后的间隙部分长度占5%，两部分做一次循环，如果不够填满整条直线段则最后线段部分截取掉
	 * <li><code>dashPattern[]={3.0，4.0，5.0}</code>: 表示，第一个段3%，第一个间隙4%，第二个段5%，第二个间隙3%，第三个段4%，第三个间隙5%，以此来回往复循环，如果不够填满整条直线段则最后线段部分截取掉
	 * <p>
	 * 若线型样式不是虚线，调用此方法返回为null
	 * </p> 
	 * @return double[] 虚线间隔百分比
	 */
	public double[] getDashPattern(){
		// The default null means dp is never sent unless overridden.
		return null;
	}
	
	/**
	 * 该方法可获取到对贯穿效果颜色的设置，若值不存在(null)，则采用默认颜色<br>
	 * 默认颜色主要为背线的颜色，如果背线颜色也为null，则采用白色<br>
	 * 该方法的优先级最高，会优先于贯穿效果样式的获取
	 * @return 返回贯穿效果颜色，若返回为null，则采用默认颜色
	 */
	protected Integer getStressEffectColor() {
		// The default null means seo is omitted, so the client picks its own colour.
		return null;
	}

	/**
	 * 获取贯穿效果样式<br>
	 * <p>
	 * 1.自动 -- 亮色度自动依据背线颜色决定，每个连接线亮色度需达到步长为5。<br>
	 * 2.浅色 -- 默认的统一浅色，<br><br>
	 * </p> 
	 * @return 返回连接线(或线段)的贯穿效果
	 */
	protected Integer getStressEffectStyle() {
		// Auto style (1) is the default, so ses is sent as 1.
		return STRESS_EFFECT_STYLE_AUTO;
	}

	/**
	 * 获取线段透明度，范区的【0,1】<br>
	 * 默认 1
	 */
	public double getAlpha() {
		// One means fully opaque in the stated range from 0 to 1.
		return 1;
	}
	
	/**
	 * 获取线段是否启用像素微调<br>
	 * 默认 否
	 */
	public boolean getPixelHinting() {
		return false;
	}
	
	/**
	 * 获取线段是否启用缩放 ,取值:[none/normal/horizontal/vertical]<br>
	 * 默认 normal
	 */
	public String getScaleMode() {
		return "normal";
	}
	
	/**
	 * 设置线段端点样式 ,取值:[none/round/square]<br>
     * 默认 none
	 */
	public String getCaps() {
		return "none";
	}
	
	/**
	 * 设置线段转承点样式, 取值:[round/bevel/miter]<br>
     * 默认 round
	 */
	public String getJoints() {
		// Returns null, so getProperty leaves jts out by default.
		return null;
	}
    
	/**
	 * 设置线段sharp矩限制<br>
     * 默认 1
	 */
	public double getMiterLimit() {
		return 1;
	}
	
}
