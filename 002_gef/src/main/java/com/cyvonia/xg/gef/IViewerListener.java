/*
 * Receives edit part clicks, with a flag for double clicks, plus two deprecated add and delete
 * callbacks.
 */
package com.cyvonia.xg.gef;

public interface IViewerListener {
    void editPartClicked(IEditPart editPart, boolean double_click);

    @Deprecated
    void editPartAdded(IEditPart editPart);

    @Deprecated
    void editPartDeleted(IEditPart editPart);
}
