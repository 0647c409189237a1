/*
 * Reuses CreateIncident's readers for position, size and creation type, under its own name
 * "createFL", which convert matches separately from "graCreate".
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.measure.ILengthUnit;

public class CreateFreelineIncident extends CreateIncident{	
	
	/**
	 * 自由连接线绘制部件创建事件name。
	 */
    public final static String TYPE = "createFL";

	public CreateFreelineIncident(Incident inc, ILengthUnit unit) {
		super(inc, unit);
	}

}
