/*
 * Exposes the arguments of a bendpoint create, delete or move incident: the bendpoint index, its
 * location, and its relative sizes to the first and second attached parts. Every length is read
 * through the inherited measure reader. One class serves all three type names, and getType tells
 * them apart.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.display.Dimension;
import com.cyvonia.xlib.display.Point;
import com.cyvonia.xlib.measure.ILengthUnit;

/**
 * 关系连线拐点事件。
 * <p>
 * 该事件属于“普通”分类。
 * <p>
 * 该事件下共有三种事件：
 * <ul>
 * <li>拐点创建事件：{@link #TYPE_CREATE}</li>
 * <li>拐点删除事件：{@link #TYPE_DELETE}</li>
 * <li>拐点移动事件：{@link #TYPE_MOVE}</li>
 * </ul>
 * <p>
 * 参数说明：
 * <ul>
 * <li><code>idx</code>：拐点的序号</li>
 * <li><code>loc_x/loc_y</code>：拐点的位置</li>
 * <li><code>fr_w/fr_h</code>：拐点相对第一个子部件的尺寸位置</li>
 * <li><code>sr_w/sr_h</code>：拐点相对第二个子部件的尺寸位置</li>
 * </ul>
 */
public class BendpointIncident extends AbstractNormalIncident {

	/**
	 * 建立关系连线的拐点
	 */
	public static final String TYPE_CREATE = "createBP";
	
	/**
	 * 删除关系连线的拐点
	 */
	public static final String TYPE_DELETE = "deleteBP";
	
	/**
	 * 移动关系连线的拐点
	 */
	public static final String TYPE_MOVE = "moveBP";
	
    /**
     * 构造函数。
     * <p>
     * @param inc 事件
     */
	public BendpointIncident(Incident inc, ILengthUnit unit) {
		super(inc,unit);
	}

    /**
     * 获取拐点的索引
     */
    public int getIndex() {
    	// Returns -1 when idx is absent, so callers can tell a missing index from index 0.
    	return getArgumentAsInteger("idx",-1);
    }
    
    
	/**
     * 获得拐点位于绘图板逻辑空间中的位置。
     * 
     * @return 获得拐点位于绘图板逻辑空间中的位置。
     */
    public Point getLocation() {
    	// Missing coordinates become 0, so a location with no loc arguments is the point (0,0).
    	double x = getArgumentAsMeasure("loc_x", 0);
    	double y = getArgumentAsMeasure("loc_y", 0);
		
		return new Point(x,y);
    }
    
    
    /**
     * 返回拐点在连接的第一个子绘图组件的相对尺寸位置
     */
    public Dimension getFirstRelativeDimension(){
    	double x = getArgumentAsMeasure("fr_w", 0);
    	double y = getArgumentAsMeasure("fr_h", 0);
    	return new Dimension(x,y);
    }
    
    /**
     * 返回拐点在连接的第二个子绘图组件的相对尺寸位置
     */
    public Dimension getSecondRelativeDimension(){
    	// Unlike getFirstRelativeDimension, this returns null when there is no argument map,
    	// rather than a zero Dimension.
    	if(arguments == null) {
    		return null;    		
    	}
    	
    	double x = getArgumentAsMeasure("sr_w", 0);
    	double y = getArgumentAsMeasure("sr_h", 0);
		
		return new Dimension(x,y);
    }
}
