/*
 * Reads a child part's ID and its new bounds from the child, loc_x, loc_y, sz_w and sz_h
 * arguments, with every length converted through the length unit when one is set. getBounds,
 * getNewLocation and getNewSize each read the same arguments again, so their results agree, and
 * missing values become 0.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.display.Dimension;
import com.cyvonia.xlib.display.Point;
import com.cyvonia.xlib.display.Rectangle;
import com.cyvonia.xlib.measure.ILengthUnit;

public class ResizeChildrenIncident extends AbstractNormalIncident {

	public final static String TYPE = "childResize";
	
	public ResizeChildrenIncident(Incident inc,ILengthUnit unit){
		super(inc,unit);
	}

	 /**
     * 获取变更的部件ID。
     * 
     * @return  变更的部件ID。
     */
    public String getChildID(){
		return getArgumentAsString("child", null);
    }
    
    /**
     * 获得新的范围
     */
    public Rectangle getBounds(){
    	// For example, loc_x=10, loc_y=20, sz_w=100 and sz_h=50 with no unit pass 10, 20, 100 and
    	// 50 to Rectangle in that order.
    	double locX = getArgumentAsMeasure("loc_x", 0);
    	double locY = getArgumentAsMeasure("loc_y", 0);
    	double szW = getArgumentAsMeasure("sz_w", 0);
    	double szH = getArgumentAsMeasure("sz_h", 0);
    	return new Rectangle(locX,locY,szW,szH);
    }
    
    /**
     * Uses the same loc arguments as getBounds, without the size.
     */
    public Point getNewLocation(){
    	double locX = getArgumentAsMeasure("loc_x", 0);
    	double locY = getArgumentAsMeasure("loc_y", 0);
    	return new Point(locX,locY);
    }
	
    public Dimension getNewSize(){
    	double szW = getArgumentAsMeasure("sz_w", 0);
    	double szH = getArgumentAsMeasure("sz_h", 0);
    	return new Dimension(szW,szH);
    }
    
}
