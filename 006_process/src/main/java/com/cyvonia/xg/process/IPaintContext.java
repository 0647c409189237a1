/*
 * Creates painters for draw pages and plotters for draw elements under a given nature string.
 */
package com.cyvonia.xg.process;

public interface IPaintContext {
	IPainter createPainter(IDrawPage page);

	IPlotter createPlotter(IDrawElement element);

	String getNature();

	void setNature(String nature);
}
