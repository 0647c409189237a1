/*
 * Empty IViewerListener implementation; extend it and override only the callbacks needed, such as
 * editPartClicked.
 */
package com.cyvonia.xg.gef;

public class ViewerListenerStub implements IViewerListener{

	@Override
	public void editPartClicked(IEditPart editPart, boolean double_click) {
		
	}

	@Override
	@Deprecated
	public void editPartAdded(IEditPart editPart) {
		
	}

	@Override
	@Deprecated
	public void editPartDeleted(IEditPart editPart) {
		
	}

}
