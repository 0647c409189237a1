/*
 * A titled, showable palette of tool groups that are created, fetched, deleted and reordered by
 * id, and it tracks one selected tool entry through getSelection and setSelection.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xlib.IPropertySource;

/**
 * 工具箱,和桌面的工具栏不同
 */
public interface IToolBox extends IPropertySource {
    String PROPERTY_SELECTION = "sltn";

    String getID();

    boolean isVisible();

    void setVisible(boolean visible);

    String getTitle();

    void setTitle(String title);

    IToolGroup[] getGroups();

    IToolGroup newGroup(String id);

    IToolGroup getGroup(String id);

    IToolGroup deleteGroup(String id);

    boolean setGroupIndex(String id, int index);

    IToolEntry findEntry(String idOrKind);

    void show();

    void close();

    IToolEntry getSelection();

    void setSelection(IToolEntry entry);
}
