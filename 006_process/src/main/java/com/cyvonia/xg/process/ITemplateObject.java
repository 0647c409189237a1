/*
 * Adds a draw scope value to the graphical objects that serve as templates.
 */
package com.cyvonia.xg.process;

public interface ITemplateObject extends IGraphicalObject {
	public static final String PROPERTY_DRAW_SCOPE = "drawScope";

	int getDrawScope();

	void setDrawScope(int vaule);
}
