/*
 * Paints one draw page. The paint context creates a painter for the page, the painter is prepared
 * with the interactor, graphics, device and context, and then it paints with the monitor. The
 * shorter overload passes a new SimplePaintInteractor, so every object is drawn with no extra
 * background or foreground.
 */
package com.cyvonia.xg.print.util;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.IPrintDevice;
import com.cyvonia.xg.print.SimplePaintInteractor;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IPaintInteractor;
import com.cyvonia.xg.process.IPainter;
import com.cyvonia.xg.process.IProcessMonitor;

/**
 * 打印流程工具：将绘图页绘制到打印设备.
 */
public class PrintProcessUtil {

	public static void paint(IDrawPage page, Graphics graphics, IPrintDevice device, IPaintContext context,
			IProcessMonitor monitor) {
		paint(page, graphics, device, new SimplePaintInteractor(), context, monitor);
	}

	public static void paint(IDrawPage page, Graphics graphics, IPrintDevice device, IPaintInteractor interactor,
			IPaintContext context, IProcessMonitor monitor) {
		IPainter painter = context.createPainter(page);
		painter.prepare(page, interactor, graphics, device, context);
		painter.paint(context, monitor);
	}
}
