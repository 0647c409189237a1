/*
 * Describes a merged cell area by the column and row of its top-left cell and by how many columns
 * and rows it spans. getJSONData writes it as a JSON object with the keys col, row, colSpan and
 * rowSpan.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * 合并单元格区域：左上角的列和行, 以及跨的列数和行数.
 */
public class CellField {
    protected final String PROPERTY_COL = "col";
    protected final String PROPERTY_ROW = "row";
    protected final String PROPERTY_COL_SPAN = "colSpan";
    protected final String PROPERTY_ROW_SPAN = "rowSpan";

    private int col;
    private int row;
    private int colSpan;
    private int rowSpan;

    public CellField(int col, int row, int colSpan, int rowSpan) {
        this.col = col;
        this.row = row;
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
    }

    /**
     * If a put fails, the failure is sent to the message monitor and the partly filled object is
     * returned rather than thrown. A full result looks like {col:0,row:0,colSpan:2,rowSpan:1}.
     */
    public JSONObject getJSONData() {
        JSONObject field = new JSONObject();
        try {
            field.put(PROPERTY_COL, col);
            field.put(PROPERTY_ROW, row);
            field.put(PROPERTY_COL_SPAN, colSpan);
            field.put(PROPERTY_ROW_SPAN, rowSpan);
        } catch (JSONException e) {
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
        }
        return field;
    }
}
