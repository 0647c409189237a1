/*
 * Holds a column or row size with auto and hidden flags, and serializes them to a JSON object.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

public class AbstractColRowInfo {
    protected final String PROPERTY_SIZE = "size";
    protected final String PROPERTY_AUTO = "auto";
    protected final String PROPERTY_HIDDEN = "hidden";
    protected final String PROPERTY_CLIENT_SIZE = "clientSize";

    /**
     * Defaults to 0 when the no-arg constructor is used.
     */
    int size;
    boolean auto = false;
    boolean hidden = false;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public AbstractColRowInfo() {
        super();
    }
    
    public AbstractColRowInfo(int size) {
        super();
        this.size = size;
    }

    public JSONObject getJSONData(){
        JSONObject colrow =new JSONObject();
        try {
            colrow.put(PROPERTY_SIZE, getSize());
            // clientSize always mirrors size here, so a size of 30 gives both keys the value 30.
            colrow.put(PROPERTY_CLIENT_SIZE, getSize());
            colrow.put(PROPERTY_AUTO, isAuto());
            colrow.put(PROPERTY_HIDDEN, isHidden());
        } catch (JSONException e) {
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e,null),this);
        }
        return colrow;
    }
}
