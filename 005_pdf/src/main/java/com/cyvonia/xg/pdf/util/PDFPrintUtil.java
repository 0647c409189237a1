/*
 * Renders template documents, draw documents or content streams to PDF through a new
 * PDFPrintDevice that wraps the given output stream. The template and stream paths bind a
 * PrinterDrawManager to a Graphics on that device and let it print, while the draw-document path
 * paints each page itself between graphics.begin and graphics.end. The shorter overloads only
 * supply default interactors before delegating.
 */
package com.cyvonia.xg.pdf.util;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.IPrintDevice;
import com.cyvonia.xg.pdf.PDFPrintDevice;
import com.cyvonia.xg.print.PrinterDrawManager;
import com.cyvonia.xg.print.SimplePaintInteractor;
import com.cyvonia.xg.print.SimplePreviewPaginateInteractor;
import com.cyvonia.xg.print.util.PrintProcessUtil;
import com.cyvonia.xg.process.GraphicalFactoryManager;
import com.cyvonia.xg.process.IContentStream;
import com.cyvonia.xg.process.IDrawDocument;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IGraphicalPage;
import com.cyvonia.xg.process.IPaginateInteractor;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IPaintFactory;
import com.cyvonia.xg.process.IPaintInteractor;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.ITemplateDocument;
import com.cyvonia.xg.process.NullProcessMonitor;
import com.cyvonia.xg.process.SimpleProcessMonitor;
import com.cyvonia.xg.process.util.ProcessUtil;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.io.OutputStream;

public class PDFPrintUtil extends PrintProcessUtil {

	/**
	 * 处理模版文档
	 * 
	 * @param tmplDoc
	 * @param paginateInteractor
	 * @param paintInteractor
	 * @param out
	 */
	public static void printPDF(ITemplateDocument tmplDoc, IPaginateInteractor paginateInteractor,
			IPaintInteractor paintInteractor, OutputStream out) {
		String nature = tmplDoc.getNature();
		PDFPrintDevice device = new PDFPrintDevice(out);
		Graphics g = new Graphics(device);
		// The draw manager and the device share the one Graphics built on that device.
		PrinterDrawManager drawManager = new PrinterDrawManager(nature, g);
		device.setDrawManager(drawManager);

		/* 设置模板的凭据内容 */
		device.setProperty(3, tmplDoc.getID());

		// flush() draws the pages through this drawer.
		device.setPageDrawer(drawManager);
		// Pagination runs outside the try, so its exceptions reach the caller without being
		// reported or closing the device.
		IContentStream[] streams = ProcessUtil.getPaginateContentStreams(nature, tmplDoc, paginateInteractor, null);
		try{
			// All three channels of the progress monitor write to System.err.
			drawManager.print(streams, paintInteractor, device,
					new SimpleProcessMonitor(System.err, System.err, System.err));
		}catch(Exception e){
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), null);
			// The document is closed here only when printing throws, and the caller gets the failure.
			device.close();
			// The method declares no checked exceptions, so this rethrow compiles only because the
			// try body can throw nothing but unchecked exceptions.
			throw e;
		}
	}

	public static void printPDF(ITemplateDocument document, OutputStream out) {
		// The defaults are a preview paginate interactor and a simple paint interactor.
		IPaginateInteractor interactor = new SimplePreviewPaginateInteractor();
		IPaintInteractor paintInteractor = new SimplePaintInteractor();
		printPDF(document, interactor, paintInteractor, out);
	}

	/**
	 * 输出draw document
	 * 
	 * @param drawDoc
	 * @param out
	 */
	public static void printPDF(IDrawDocument drawDoc, OutputStream out) {
		printPDF(drawDoc, new SimplePaintInteractor(), out);
	}

	/**
	 * 打印draw document
	 * 
	 * @param drawDoc
	 * @param paintInteractor
	 * @param out
	 */
	public static void printPDF(IDrawDocument drawDoc, IPaintInteractor paintInteractor, OutputStream out) {
		String nature = drawDoc.getNature();
		IPrintDevice device = new PDFPrintDevice(out);
		Graphics graphics = new Graphics(device);
		/* 设置模板的凭据内容 */
		device.setProperty(3, drawDoc.getID());

		graphics.begin(device);
		// One paint context from the factory for this nature is shared by every page of the
		// document.
		IPaintFactory dpFactory = GraphicalFactoryManager.getPaintFactory(nature);
		IPaintContext context = dpFactory.getPaintContext();
		for (IGraphicalPage drawPage : drawDoc) {
			// Each page gets its own monitor that discards progress.
			IProcessMonitor monitor = new NullProcessMonitor();
			// Every page of the draw document must be an IDrawPage, or this cast throws
			// ClassCastException.
			paint((IDrawPage) drawPage, graphics, device, paintInteractor, context, monitor);
		}
		graphics.end();
	}

	public static void printPDF(String nature, IContentStream[] streams, OutputStream out) {
		IPaintInteractor paintInteractor = new SimplePaintInteractor();
		printPDF(nature, streams, paintInteractor, out);
	}

	public static void printPDF(String nature, IContentStream[] streams, IPaintInteractor paintInteractor,
			OutputStream out) {
		PDFPrintDevice device = null;
		device = new PDFPrintDevice(out);
		Graphics g = new Graphics(device);
		PrinterDrawManager drawManager = new PrinterDrawManager(nature, g);
		// No page drawer is set here, so the device's getPageDrawer falls back to this draw
		// manager.
		device.setDrawManager(drawManager);
		// As in the template overload, exceptions from print reach the caller; the device is not
		// closed here.
		drawManager.print(streams, paintInteractor, device,
				new SimpleProcessMonitor(System.err, System.err, System.err));
	}
}
