package com.cyvonia.xg.print;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.IPageDrawer;
import com.cyvonia.xg.draw2d.IPrintDevice;
import com.cyvonia.xg.print.util.PrintProcessUtil;
import com.cyvonia.xg.process.GraphicalFactoryManager;
import com.cyvonia.xg.process.IContentStream;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IPaintInteractor;
import com.cyvonia.xg.process.IPrintDrawManager;
import com.cyvonia.xg.process.IProcessMonitor;

/**
 * 打印绘图管理器：从内容流读取绘图页, 用性质的绘图上下文绘制到打印设备. 设备刷新时分批绘制,
 * 内容流读完后结束图形.
 */
public class PrinterDrawManager implements IPrintDrawManager, IPageDrawer {
	private final String nature;
	private final Graphics graphics;
	private IContentStream[] streams = new IContentStream[0];
	private int current;
	private IPaintInteractor interactor;
	private IPrintDevice device;
	private IProcessMonitor monitor;
	private IPaintContext context;

	public PrinterDrawManager(String nature, Graphics graphics) {
		this.nature = nature;
		this.graphics = graphics;
	}

	/**
	 * Keeps what the pages are painted with, then flushes the device, which draws the pages through
	 * drawPages.
	 */
	public void print(IContentStream[] contentStreams, IPaintInteractor interactor, IPrintDevice printDevice,
			IProcessMonitor monitor) {
		this.streams = contentStreams;
		this.interactor = interactor;
		this.device = printDevice;
		this.monitor = monitor;
		this.context = GraphicalFactoryManager.getPaintFactory(nature).getPaintContext();
		reset();
		printDevice.flush();
	}

	/**
	 * Paints up to count more pages; when the streams run out, the graphics is ended.
	 */
	public void drawPages(int count) {
		for (int i = 0; i < count; i++) {
			IDrawPage page = nextPage();
			if (page == null) {
				graphics.end();
				return;
			}
			PrintProcessUtil.paint(page, graphics, device, interactor, context, monitor);
		}
	}

	private IDrawPage nextPage() {
		while (current < streams.length) {
			IDrawPage page = (IDrawPage) streams[current].read(monitor);
			if (page != null) {
				return page;
			}
			current++;
		}
		return null;
	}

	/**
	 * Starts again from the first content stream.
	 */
	public void reset() {
		current = 0;
	}
}
