/*
 * Plots a container element and then each of its child elements, optionally clipping the children
 * to the container's bounds. prepare also creates and prepares a plotter for every child, and plot
 * draws the container's frame and background before the children and its foreground after them.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IPaintInteractor;
import com.cyvonia.xg.process.IPlotter;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.obj.ClippingContainerDrawObject;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * 截断容器绘图对象绘图器。
 *
 */
public class ClippingContainerPlotter extends AbstractPlotter {
	/**
	 * 绘图对象。
	 */
	private ClippingContainerDrawObject drawContainer;

	@Override
	public void prepare(IDrawElement element, IPaintInteractor interactor, Graphics graphics, IPaintContext context) {
		super.prepare(element, interactor, graphics, context);
		drawContainer = (ClippingContainerDrawObject)element;

		for (IGraphicalElement drawEl : drawContainer) {
			IPlotter plotter = context.createPlotter((IDrawElement)drawEl);
			plotter.prepare((IDrawElement)drawEl, interactor, graphics, context);
		}
	}

	@Override
	public void plot(IPaintContext context, IProcessMonitor monitor) {
		try {
			monitor.enter(getClass(), getClass().getSimpleName(), "plot");
			monitor.beginTask("执行截断容器绘图对象的绘图处理过程", 100D);

			// When the interactor rejects the element nothing is drawn, but the finally block
			// still closes the monitor task; exceptions are only reported, not rethrown.
			if (interactor.adjustment(element)) {
				initialize();
				plotBackground();
				performPlot(context, monitor);
				plotForeground();
			}
		} catch (Exception e) {
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		} finally {
			monitor.finishTask();
			monitor.exit(getClass(), getClass().getSimpleName(), "plot");
		}
	}

	/**
	 * 执行绘图处理。
	 *
	 * @param context 绘图上下文环境。
	 * @param monitor 处理监视器。
	 */
	private void performPlot(IPaintContext context, IProcessMonitor monitor) {
		if (drawContainer.isClipping()) {
			graphics.setClipping(true);
			// The clip is set after initialize, so x, y is the client-area origin, and it stays in
			// force for every child drawn below.
			graphics.setClipRect(x, y, drawContainer.getWidth(), drawContainer.getHeight());
		}

		for (IGraphicalElement element : drawContainer) {
			IPlotter plotter = context.createPlotter((IDrawElement)element);
			// Each child draws inside its own saved state, so its translations and scaling do not
			// shift the next sibling.
			graphics.pushState();
			plotter.plot(context, monitor);
			graphics.popState();
		}
	}
}
