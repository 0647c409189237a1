/*
 * Reads the connection being reattached and its new target part from the conn and tar arguments.
 * Unlike the source variant, the values are cast to String directly and not read through
 * getArgumentAsString. A value stored as some other type therefore throws ClassCastException
 * instead of being turned into a string.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.measure.ILengthUnit;

/**
 * 重连目标绘图板部件事件。
 * <p>
 * 参数<code>conn</code>为连接线ID，<code>tar</code>为目标绘图部件ID。
 */
public class ReconnectTargetIncident extends AbstractNormalIncident {

	public final static String TYPE = "recoTarget";

	public ReconnectTargetIncident(Incident inc, ILengthUnit unit) {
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
		return (String)arguments.get("conn");
    }
	
	/**
	 * 获取重连的绘图组件ID
	 */
	public String getTargetPartID(){
		if(arguments == null) {
			return null;
		}
		return (String)arguments.get("tar");
	}

}
