/*
 * Builds painters for draw pages and plotters for draw elements of one nature, and exposes its
 * paint context.
 */
package com.cyvonia.xg.process;

public interface IPaintFactory {
	IPainter create(IDrawPage page);

	IPlotter create(IDrawElement element);

	String getNature();

	IPaintContext getPaintContext();
}
