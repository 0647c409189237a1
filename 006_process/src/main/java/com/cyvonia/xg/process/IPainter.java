/*
 * Paints one draw page: prepare supplies the page, interactor, graphics, print device and context,
 * and paint then draws it while reporting to a monitor.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.IPrintDevice;

public interface IPainter {
	void prepare(IDrawPage document, IPaintInteractor interactor, Graphics graphics, IPrintDevice printDevice, IPaintContext context);

	void paint(IPaintContext context, IProcessMonitor monitor);
}
