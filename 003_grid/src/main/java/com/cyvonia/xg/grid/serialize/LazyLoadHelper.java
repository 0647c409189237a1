/*
 * Collects lazy-load blocks in insertion order together with a byRow flag and serializes them.
 * getData builds a JSON object whose byRow key holds the flag and whose list key holds each
 * block's getJSONData result in list order, then returns it as a string. A JSON failure is
 * reported to the message monitor, and the partly filled object is still returned.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

public class LazyLoadHelper {
    protected final String PROPERTY_BYROW = "byRow";

    protected final String PROPERTY_LIST = "list";

    private boolean byRow = true;
    
    private List<LazyLoadBlock> blocks; 
    
    public LazyLoadHelper(boolean byRow){
    	this.byRow = byRow;
    	blocks = new ArrayList<LazyLoadBlock>();
    }
    
    public void addLazyLoadBlock(LazyLoadBlock block){
    	blocks.add(block);
    }
    
    public void remove(LazyLoadBlock block){
    	blocks.remove(block);
    }
    
    /**
     * Removes by position and shifts later blocks down one place; an index outside 0 to
     * blockCount()-1 makes the list throw.
     */
    public void remove(int index){
    	blocks.remove(index);
    }
    
    public LazyLoadBlock get(int index){
    	return blocks.get(index);
    }
    
    public int blockCount(){
    	return blocks.size();
    }
    public boolean isByRow() {
        return byRow;
    }

    public void setByRow(boolean byRow) {
        this.byRow = byRow;
    }

    private List<LazyLoadBlock> getBlocks() {
        return blocks;
    }

    /**
     * Keeps the given list by reference, so later add and remove calls change the caller's list.
     */
    public void setBlocks(List<LazyLoadBlock> blocks) {
        this.blocks = blocks;
    }
    
    private JSONArray getList(){
    	JSONArray listJSON = new JSONArray();
    	List<LazyLoadBlock> list = this.getBlocks();
    	for(int i = 0; i < list.size(); i++){
    		listJSON.put(list.get(i).getJSONData());
    	}
    	return listJSON;
    }
    
    public Object getData(){
        JSONObject lazyloadData = new JSONObject();
        try {
        	lazyloadData.put(PROPERTY_BYROW, this.isByRow());
        	lazyloadData.put(PROPERTY_LIST, this.getList());
        }catch (JSONException e) {
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils
                    .getStackTrace(e, null), this);
        }
        return lazyloadData.toString();
    }

}
