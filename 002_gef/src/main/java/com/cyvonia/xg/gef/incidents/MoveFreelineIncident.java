/*
 * Reads the offset by which a free line is moved from the os_x and os_y arguments, converted
 * through the length unit when one is set. Missing offsets give 0, so no offset arguments yield
 * the point (0,0).
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.display.Point;
import com.cyvonia.xlib.measure.ILengthUnit;

public class MoveFreelineIncident extends AbstractNormalIncident{

	public MoveFreelineIncident(Incident inc, ILengthUnit unit) {
		super(inc, unit);
	}
	
	public Point getOffsetLocation(){
		double offsetX = getArgumentAsMeasure("os_x", 0);
		double offsetY = getArgumentAsMeasure("os_y", 0);
		return new Point(offsetX,offsetY);
	}
	
	
	
	/**
	 * convert maps incidents whose data equals this name to this class.
	 */
	public final static String TYPE = "moveFL";
}
