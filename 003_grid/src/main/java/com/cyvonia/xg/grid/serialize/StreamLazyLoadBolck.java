/*
 * Lazy-load block that carries the row metadata for its range. getJSONData takes the base block's
 * JSON and adds a rows array holding each RowInfo's JSON in list order. A JSON failure is reported
 * to the message monitor.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.List;

public class StreamLazyLoadBolck extends LazyLoadBlock{
    protected final String PROPERTY_ROWS = "rows";

	private List<RowInfo> rows; /*行信息 */

	/**
	 * The constructor leaves rows null, so setRows must be called before getJSONData, or
	 * getRowsJSON fails on rows.size().
	 */
	public StreamLazyLoadBolck(int begin,int end){
		super(begin,end);
	}
	
	public List<RowInfo> getRows() {
		return rows;
	}

	public void setRows(List<RowInfo> rows) {
		this.rows = rows;
	}
	
	private JSONArray getRowsJSON(){
		JSONArray data = new JSONArray();
		for(int i = 0; i < rows.size(); ++i){
			data.put(rows.get(i).getJSONData());
		}
		return data;
	}

	@Override
	public JSONObject getJSONData() {
		JSONObject block = super.getJSONData();
		try {
			block.put(PROPERTY_ROWS, this.getRowsJSON());
		} catch (JSONException e) {
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils
                    .getStackTrace(e, null), this);
		}
		return block;
	}

}
