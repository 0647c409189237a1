/*
 * Holds the selected edit parts and focus for a viewer; internalInitialize hands it the viewer, a
 * starting selection list and a Runnable named notifySelectionChanged, and internalUninstall
 * detaches it.
 */
package com.cyvonia.xg.gef;

import java.util.List;

/**
 * 选择管理器接口，用于处理选择状态的设置
 */
public interface ISelectionManager {

    void appendSelection(IEditPart editPart);

    void deselect(IEditPart editPart);

    void deselectAll();

    List<IEditPart> getSelection();


    void internalUninstall();


    void internalInitialize(IEditPartViewer viewer,List<IEditPart> selection,Runnable notifySelectionChanged);

    void setFocus(IEditPart newEditPart);

    void setSelection(List<IEditPart> selection);
}
