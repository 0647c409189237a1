/*
 * Draws a line element. After the shared frame and background steps it sets the pen from the
 * line's color, thickness and dash settings and strokes from the line's own point to its other
 * point.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.draw2d.Pen;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.obj.LineDrawObject;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * 线段绘图对象绘图器。
 *
 */
public class LinePlotter extends AbstractPlotter {
	@Override
	public void plot(IPaintContext context, IProcessMonitor monitor) {
		try {
			monitor.enter(getClass(), getClass().getSimpleName(), "plot");
			monitor.beginTask("执行线段绘图对象的绘图处理过程", 100D);
			LineDrawObject line = (LineDrawObject)element;

			if (interactor.adjustment(line)) {
				initialize();
				plotBackground();
				performPlot(line);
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
	 * @param line 线段绘图对象。
	 */
	private void performPlot(LineDrawObject line) {
		// These pen settings override the border pen set during initialize, and the endpoints come
		// from the line object, not from the x and y fields.
		Pen pen = graphics.getPen();
		pen.setColor(new Color(line.getColor()));
		pen.setWidth(line.getThickness());
		pen.setDashOffset(line.getDashOffset());
		pen.setDashPattern(line.getDashPattern());
		graphics.drawLine(line.getX(), line.getY(), line.getAnotherX(), line.getAnotherY());
	}
}
