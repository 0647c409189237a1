/*
 * Types the "lzld" incident and adds no readers beyond the inherited ones. Its constructor is
 * protected, so convert in this package can create it.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.measure.ILengthUnit;

/**
 * 绘图板懒加载事件。
 * <p>
 * 该事件属于“普通”分类。
 */
public class LazyLoadIncident extends AbstractNormalIncident {

	/**
	 * 懒加载事件的事件名。
	 */
	public static final String TYPE = "lzld";
	
	protected LazyLoadIncident(Incident inc, ILengthUnit unit) {
		super(inc, unit);
	}

}
