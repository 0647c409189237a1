/*
 * Reads the index and the new location of a moved connection endpoint from idx, loc_x and loc_y.
 * The coordinates are converted through the length unit when one is set.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.display.Point;
import com.cyvonia.xlib.measure.ILengthUnit;

/**
 * 关系连线端点事件。
 * <ul>
 * <li>事件名：{@link #TYPE}</li>
 * <li><code>idx</code>：变更端点的序号</li>
 * <li><code>loc_x/loc_y</code>：端点的位置</li>
 * </ul>
 */
public class EndpointIncident extends AbstractNormalIncident{

	
	/**
	 * 端点事件的事件名。
	 */
	public static final String TYPE = "moveEP";
	
	/**
	 * 构造函数。
	 * <p>
	 * @param inc 事件
	 */
	public EndpointIncident(Incident inc, ILengthUnit unit) {
		super(inc, unit);
	}

	
    /**
     * 获得端点位于绘图板逻辑空间中的位置。
     * 
     * @return 获得端点位于绘图板逻辑空间中的位置。
     */
    public Point getLocation() {
    	double x = getArgumentAsMeasure("loc_x", 0);
    	double y = getArgumentAsMeasure("loc_y", 0);
		
		return new Point(x,y);
    }
    
    
    /**
     * 获取移动的连线端点的索引
     */
    public int getIndex(){
    	// Defaults to 0 when idx is absent, unlike BendpointIncident.getIndex, which defaults to
    	// -1, so a missing index here cannot be told apart from index 0.
    	return getArgumentAsInteger("idx",0);
    }
}
