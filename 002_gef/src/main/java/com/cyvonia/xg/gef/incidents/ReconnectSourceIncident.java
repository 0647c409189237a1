/*
 * Reads the connection being reattached and its new source part from the conn and src arguments.
 * Each returns null when absent, and any other value is turned into a string.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.measure.ILengthUnit;

/**
 * 重连源绘图板部件事件。
 * <p>
 * 参数<code>conn</code>为连接线ID，<code>src</code>为源绘图部件ID。
 */
public class ReconnectSourceIncident extends AbstractNormalIncident {

	/**
	 * convert maps incidents whose data equals this name to this class.
	 */
	public final static String TYPE = "recoSource";
	
	/**
	 * 构造函数，根据事件
	 * <p>
	 *@param inc 事件
	 */
	public ReconnectSourceIncident(Incident inc, ILengthUnit unit) {
		super(inc, unit);
	}
	
	/**
     * 获取重连的连接线部件的ID。
     * 
     * @return 重连的连接线部件的ID。
     */
	public String getConnectionPartID(){
    	if(arguments == null) {
			return null;
		}
		return getArgumentAsString("conn",null);
    }
	 /**
     * 获取重连的绘制部件的ID。
     * @return 重连绘制部件的ID。
     */
    public String getSourcePartID() {
    	if(arguments == null) {
			return null;
		}
		return getArgumentAsString("src",null);
	}

}
