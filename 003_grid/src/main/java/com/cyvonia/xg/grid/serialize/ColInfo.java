/*
 * Describes one grid column: it adds a grab flag to the shared column/row info and writes that
 * flag into the JSON the base class builds. A new column is 100 wide unless a size is given.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * 列描述对象
 */
public class ColInfo extends AbstractColRowInfo{

	public ColInfo(){
		this(100);
	}
	
	public ColInfo(int size){
		super(size);
	}
	
	/**
	 * Copies size, auto, hidden and grab from the given column.
	 */
	public ColInfo(ColInfo col){
		this.setSize(col.getSize());
		this.setAuto(col.isAuto());
		this.setHidden(col.isHidden());
		this.setGrab(col.isGrab());
	}
	
	protected final String PROPERTY_GRAB = "grab";	
	
	private boolean grab = false;
	
	public boolean isGrab() {
		return grab;
	}

	public void setGrab(boolean grab) {
		this.grab = grab;
	}

	@Override
	public JSONObject getJSONData(){
		JSONObject col = super.getJSONData();
		try {
			// Grab is always written, also when false.
			col.put(PROPERTY_GRAB, this.isGrab());
		} catch (JSONException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
		}
		return col;
	}
	
}
