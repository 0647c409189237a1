/*
 * Holds one block of cell rows with begin and end bounds, and turns it into a JSON object with
 * keys begin, end and data. data is a two-dimensional array with one inner array per row. Each
 * cell is serialized with no default style and false as the second argument, while InitHelper
 * passes true.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.List;

public class LazyLoadBlock {
	
	/**
	 * These keys are instance constants, not static ones, so each block carries its own copy.
	 */
	protected final String PROPERTY_BEGIN = "begin";
	protected final String PROPERTY_END = "end";
	protected final String PROPERTY_DATA = "data";
	
	/**
	 * The constructor fixes the bounds only. setCells must be called before getJSONData, since the
	 * cells are iterated without a null check.
	 */
	public LazyLoadBlock(int begin, int end) {
		this.begin = begin;
		this.end = end;
	}
	
	private int begin;
	
	private int end;
	
	private List<List<CellData>> cells;

	public int getBegin() {
		return begin;
	}

	public int getEnd() {
		return end;
	}

	public List<List<CellData>> getCells() {
		return cells;
	}

	public void setCells(List<List<CellData>> cells) {
		this.cells = cells;
	}
	
	/**
	 * Walks the rows in order and serializes each cell with getJSONInitData(null, false). A null
	 * row or cell would throw here.
	 */
	private JSONArray getJSONData_property() {
		JSONArray data = new JSONArray();
		for(int i = 0; i < cells.size(); i++) {
			List<CellData> rowCells = cells.get(i);
			JSONArray rowcellsJSON = new JSONArray();
			for(int k = 0; k < rowCells.size(); k++) {
				CellData cell = rowCells.get(k);
				JSONObject cellJSON = cell.getJSONInitData(null, false);
				rowcellsJSON.put(cellJSON);
			}
			data.put(rowcellsJSON);
		}
		return data;
	}
	
	public JSONObject getJSONData() {
		JSONObject block = new JSONObject();
		try {
			block.put(PROPERTY_BEGIN, getBegin());
			block.put(PROPERTY_END, getEnd());
			block.put(PROPERTY_DATA, getJSONData_property());
		} catch (JSONException e) {
			// A failed put is reported to the monitor, and the keys already added are still
			// returned.
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		}
		return block;
	}
}
