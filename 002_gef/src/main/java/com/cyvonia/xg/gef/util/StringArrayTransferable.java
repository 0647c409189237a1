/*
 * Wraps a fixed string array as transfer data, returning the same stored array from both the
 * getter and getTransferData whatever type is requested.
 */
package com.cyvonia.xg.gef.util;

import com.cyvonia.xlib.transfer.ITransferable;

public class StringArrayTransferable implements ITransferable<String, Object> {

    private final String[] strs;
    
    public StringArrayTransferable(String[] strs) {
        super();
        this.strs = strs;
    }

    public String[] getStrs() {
        return strs;
    }

    @Override
    public String[] getTransferData(String type) {
        return strs;
    }

}
