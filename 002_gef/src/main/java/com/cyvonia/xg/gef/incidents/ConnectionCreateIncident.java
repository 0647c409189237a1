/*
 * Reads the source and target part IDs of a new connection from the src and tar arguments; a
 * missing value gives null, and any other value is turned into a string.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.measure.ILengthUnit;

/**
 * 关系连线创建事件。
 */
public class ConnectionCreateIncident extends AbstractNormalIncident {
	
	/**
	 * 事件类型名
	 */
    public final static String TYPE = "connCreate";
    
    /**
     * 构造函数，根据事件
     * <p>
     *@param inc 事件
     */
    public ConnectionCreateIncident (Incident inc, ILengthUnit unit){
    	super(inc, unit);
    }
    
    /**
     * 获取目标绘制部件的ID。
     * 
     * @return 目标绘制部件的ID。
     */
    public String getTargetPartID() {
		if(arguments == null) {
			return null;
		}
		return getArgumentAsString("tar", null);
	}

	/**
     * 获取起始绘制部件的ID。
     * @return 起始绘制部件的ID。
     */
	public String getSourcePartID() {
		if(arguments == null) {
			return null;
		}
		return getArgumentAsString("src", null);
	}

}
