/*
 * Plots one draw element: prepare supplies the element, interactor, graphics and context, and plot
 * then draws it.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.Graphics;

public interface IPlotter {
	void prepare(IDrawElement drawElement, IPaintInteractor interactor, Graphics graphics, IPaintContext context);

	void plot(IPaintContext context, IProcessMonitor monitor);
}
