/*
 * A titled, ordered set of tool entries in a toolbox; entries are made from an id and a kind and
 * moved by setEntryIndex.
 */
package com.cyvonia.xg.gef;

public interface IToolGroup {
    String getID();

    IToolBox getParent();

    String getTitle();

    void setTitle(String title);

    IToolEntry[] getEntrys();

    IToolEntry newEntry(String id, String kind);

    IToolEntry getEntry(String id);

    IToolEntry deleteEntry(String id);

    boolean setEntryIndex(String id, int index);
}
