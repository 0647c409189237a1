/*
 * Row metadata that adds the row's background color, under the color key, to the column/row JSON
 * built by the base class.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

public class RowInfo extends AbstractColRowInfo {
	protected final String PROPERTY_COLOR = "color";
	private String color; /*行背景色*/

	public RowInfo(){
		// A row built without arguments gets a size of 20.
		this(20);
	}
	
	public RowInfo(int size){
		super(size);
	}
	
	/**
	 * Copies the size and the auto and hidden flags only; the new row's color starts unset.
	 */
	public RowInfo(RowInfo row){
		super(row.getSize());
		this.setAuto(row.auto);
		this.setHidden(row.hidden);
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@Override
	public JSONObject getJSONData() {
		JSONObject row = super.getJSONData();
		try {
			row.put(PROPERTY_COLOR, this.getColor());
		} catch (JSONException e) {
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils
                    .getStackTrace(e, null), this);
		}
		return row;
	}

	
}
