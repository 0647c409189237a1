package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.measure.ILengthUnit;

/**
 * 带关系连线的绘制部件创建事件。
 * <p>
 * 在逻辑空间绘图板中建立绘制部件并同时建立关系连线，可以用该事件描述。
 * <p>
 * 该事件属于“普通”分类。
 * <p>
 * 事件的构成说明：
 * <ul>
 * <li>事件名：{@link #TYPE}</li> 
 * <li>参数：<code>x</code>,<code>y</code>,<code>w</code>,<code>h</code>,<code>creType</code>,<code>oid</code></li>
 * </ul>
 * 说明：
 * <ul>
 * <li>参数<code>x</code>,<code>y</code>,<code>w</code>,<code>h</code>用于描述新建的绘制部件的位置和尺寸。</li>
 * <li>参数<code>creType</code>是新建绘制部件的类型，相等于一个编码值。</li>
 * <li>参数<code>oid</code>是新建的绘制部件另一端相连的绘制部件的ID。</li>
 * </ul>
 */
public class CreateWithConnectionIncident extends AbstractNormalIncident {

	/**
     * 带关系连线的绘制部件创建事件name。
     */
    public final static String TYPE = "graCreateWC";

    /**
     * 构造函数。
     * <p>
     * @param inc 事件
     */
    public CreateWithConnectionIncident (Incident inc, ILengthUnit unit){
    	super(inc, unit);
    }
    
    /**
     * 获取创建绘制部件的类型，该类型相当于一个编码值。
     * @return 创建绘制部件的类型编码值。
     */
    public String getCreationType() {
    	if(arguments == null) {
    		return null;
    	}
    	// creType must be a String or absent. Any other type throws ClassCastException here.
    	return (String)arguments.get("creType");
    }
    
    /**
     * 获取创建绘制部件的X坐标。
     * 
     * @return 创建绘制部件的X坐标。
     */
    public double getX() {
		// A missing x gives 0 without unit conversion, and the same holds for y, w and h.
		return getArgumentAsMeasure("x", 0);
	}

	/**
     * 获取创建绘制部件的Y坐标。
     * 
     * @return 创建绘制部件的Y坐标。
     */
	public double getY() {
		return getArgumentAsMeasure("y",0);
	}

	/**
     * 获取创建绘制部件的宽度。
     * 
     * @return 创建绘制部件的宽度。
     */
	public double getWidth() {
		return getArgumentAsMeasure("w",0);
	}

	/**
     * 获取创建绘制部件的高度。
     * 
     * @return 创建绘制部件的高度。
     */
	public double getHeight() {
		return getArgumentAsMeasure("h",0);
	}

	 /**
     * 获取创建的绘制部件的另一端相连绘制部件的ID。
     * 
     * @return 创建的绘制部件的另一端相连绘制部件的ID。
     */
	public String getOtherPartID() {
		// Returns null when oid is absent. Other types come back through toString.
		return getArgumentAsString("oid", null);
	}

}
