/*
 * Reads the creation type code and the position and size of a new drawing part from the creType,
 * x, y, w and h arguments. Lengths go through the inherited measure reader, so a pixel argument is
 * converted when a length unit is set. Missing values give 0, or null for the type.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.measure.ILengthUnit;

/**
 * 绘图板创建绘图组件事件。
 * <p>
 * 用于描述在逻辑空间的绘图板中创建绘图组件的操作。
 * <p>
 * 该事件属于“普通”分类。
 */
public class CreateIncident extends AbstractNormalIncident{
	
	 /**
     * 绘制部件创建事件name。
     */
    public final static String TYPE = "graCreate";

    /**
     * 构造函数。
     * <p>
     * @param inc 事件
     */
    public CreateIncident (Incident inc, ILengthUnit unit){
    	super(inc, unit);
    }
    
    /**
     * 获取创建绘制部件的类型，该类型相当于一个编码值。
     * @return 创建绘制部件的类型编码值。
     */
    public String getCreationType() {
    	// With no argument map the result is null, the same as the default passed to
    	// getArgumentAsString.
    	if(arguments == null) {
    		return null;
    	}
    	return getArgumentAsString("creType", null);
    }
    
    /**
     * 获取创建绘制部件的X坐标。
     * 
     * @return 创建绘制部件的X坐标。
     */
    public double getX() {
    	if(arguments == null) {
    		return 0;
    	}
    	// For example, x = "120" with no length unit parses to 120.0 and is returned as it is.
    	return getArgumentAsMeasure("x", 0);
	}

	/**
     * 获取创建绘制部件的Y坐标。
     * 
     * @return 创建绘制部件的Y坐标。
     */
	public double getY() {
		if(arguments == null) {
    		return 0;
    	}
		return getArgumentAsMeasure("y",0);
	}

	/**
     * 获取创建绘制部件的宽度。
     * 
     * @return 创建绘制部件的宽度。
     */
	public double getWidth() {
		if(arguments == null) {
    		return 0;
    	}
		return getArgumentAsMeasure("w",0);
	}

	/**
     * 获取创建绘制部件的高度。
     * 
     * @return 创建绘制部件的高度。
     */
	public double getHeight() {
		if(arguments == null) {
    		return 0;
    	}
		return getArgumentAsMeasure("h",0);
	}
}
