/*
 * Holds one string and returns it from getTransferData whatever type is requested, so a single
 * value answers every transfer format.
 */
package com.cyvonia.xg.gef.util;

import com.cyvonia.xlib.transfer.ITransferable;

public class StringTransferable implements ITransferable<String, Object> {

    private final String str;
    
    public StringTransferable(String str) {
        super();
        this.str = str;
    }

    public String getStr() {
        return str;
    }

    @Override
    public String getTransferData(String type) {
        return str;
    }

}
