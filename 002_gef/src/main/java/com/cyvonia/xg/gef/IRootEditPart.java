/*
 * Top edit part that links a viewer to its contents part and holds the connection router name as a
 * string.
 */
package com.cyvonia.xg.gef;

/**
 * 根编辑器
 */
public interface IRootEditPart extends IEditPart {

	IEditPart getContents();

	@Override
	IEditPartViewer getViewer();

	void setContents(IEditPart editPart);

	void setViewer(IEditPartViewer viewer);

	String getRouter();

	void setRouter(String router);

}
