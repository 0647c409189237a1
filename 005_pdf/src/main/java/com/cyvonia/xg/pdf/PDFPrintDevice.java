package com.cyvonia.xg.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.cyvonia.xg.draw2d.IGraphicalEngine;
import com.cyvonia.xg.draw2d.IPageDrawer;
import com.cyvonia.xg.draw2d.IPrintDevice;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.print.PrinterDrawManager;
import com.cyvonia.xg.process.Paper;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.measure.LengthUnits;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Print device that renders into an iText Document. Most metric, DPI and page-range getters return
 * 0 or null; page settings come only from values given to setProperty.
 */
public class PDFPrintDevice implements IPrintDevice {

	public PDFPrintDevice() {
		this(null);
	}

	/**
	 * The output may be null. In that case open() still builds a Document but never opens it or
	 * creates a PdfWriter.
	 */
	public PDFPrintDevice(OutputStream output) {
		margins = new double[] { 0d, 0d, 0d, 0d };
		this.document = null;
		this.paper = Paper.A4_PAPER;

		this.output = output;
		this.engine = new PDFGraphicalEngine();
		// 纵向
		this.orientation = XG.VERTICAL;
	}

	/**
	 * 注册字体目录
	 * 
	 * @param path
	 *            字体目录, 支持多层结构。
	 */
	public static void registFontDirectory(String path) {
		// A null path is ignored; true makes iText scan subdirectories too.
		if (path != null) {
			FontFactory.registerDirectory(path, true);
		}
	}

	public static void initSystemFontForPDFExport() {
		FontFactory.registerDirectories();
	}

	private double[] margins;

	public double[] getMargins() {
		return margins;
	}

	public void setMargins(double[] margins) {
		this.margins = margins;
	}

	private Document document;

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	private OutputStream output;

	public OutputStream getOutput() {
		return output;
	}

	public void setOutput(OutputStream output) {
		this.output = output;
	}

	private Paper paper;

	public Paper getPaper() {
		return paper;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}

	@Override
	public boolean newPage() {
		// Page settings are read from property ids: PPK_PAPER_SIZE is the paper, falling back to
		// PPK_CUSTOM_PAPERSIZE when it is absent, and the last paper stays when both are;
		// PPK_PAGE_MARGINS holds the margins (millimetres, in XG.MARGIN_* order) and PPK_ORIENTATION
		// the orientation. Both must be set before each call. Missing margins throw at the margins
		// access, and a missing orientation throws when unboxed.
		Paper newPaper = (Paper) propertyMap.get(XG.PPK_PAPER_SIZE);
		if (newPaper == null)
			newPaper = (Paper) propertyMap.get(XG.PPK_CUSTOM_PAPERSIZE);
		if (newPaper != null)
			paper = newPaper;
		margins = (double[]) propertyMap.get(XG.PPK_PAGE_MARGINS);
		orientation = (Integer) propertyMap.get(XG.PPK_ORIENTATION);

		// A new page starts with no clip.
		engine.setClipRect(0, 0, 0, 0);
		// iText applies the page size and margins to the next page it starts, so both must be set
		// before document.newPage().
		document.setPageSize(getPaperSize());
		document.setMargins(pt(margins[XG.MARGIN_LEFT]), pt(margins[XG.MARGIN_RIGHT]),
				pt(margins[XG.MARGIN_TOP]), pt(margins[XG.MARGIN_BOTTOM]));
		document.newPage();

		// 写入占位内容，使新页面不为空
		try {
			document.add(new Phrase(" "));
		} catch (DocumentException e) {
			// The error is only reported; the page still counts as started and true is returned.
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		}
		return true;
	}

	@Override
	public int getDepth() {
		return 0;
	}

	private IGraphicalEngine engine;

	@Override
	public IGraphicalEngine getGraphicalEngine() {
		return this.engine;
	}

	@Override
	public double getHeight() {
		return 0;
	}

	@Override
	public int getLogicalDpiX() {
		return 0;
	}

	@Override
	public int getLogicalDpiY() {
		return 0;
	}

	@Override
	public double getMetric(int id) {
		return 0;
	}

	@Override
	public int getNumColors() {
		return 0;
	}

	@Override
	public int getPhysicalDpiX() {
		return 0;
	}

	@Override
	public int getPhysicalDpiY() {
		return 0;
	}

	@Override
	public double getWidth() {
		return 0;
	}

	@Override
	public boolean isAbsoluteCoordinate() {
		return true;
	}

	@Override
	public boolean isGraphicsActive() {
		return engine.isActive();
	}

	@Override
	public boolean abort() {
		return false;
	}

	private PrinterDrawManager drawManager;

	private IPageDrawer pageDrawer;

	@Override
	public void flush() {
		try {
			// The manager draws up to 20 pages per call until the engine turns inactive.
			// A page drawer or draw manager must be set first, or the call fails into the catch below.
			if (!isGraphicsActive()) {
				engine.end();
			}
			while (isGraphicsActive()) {
				getPageDrawer().drawPages(20);
			}
			engine.end();
		} catch (Exception e) {
			// Failures are reported and the engine is ended, then rethrown to the caller.
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
			if (engine != null)
				engine.end();
			throw e;
		}
	}

	@Override
	public IPageDrawer getPageDrawer() {
		return pageDrawer != null ? pageDrawer : drawManager;
	}

	@Override
	public int getPrinterState() {
		return 0;
	}

	@Override
	public Object getProperty(int id) {
		return null;
	}

	@Override
	public void setPageDrawer(IPageDrawer drawer) {
		this.pageDrawer = drawer;
	}

	/**
	 * Values are read only by newPage(); getProperty() always returns null regardless of this map.
	 */
	protected Map<Integer, Object> propertyMap = new HashMap<Integer, Object>();

	@Override
	public void setProperty(int id, Object value) {
		propertyMap.put(id, value);
	}

	public void open() throws DocumentException {
		// iText takes margins in points in the order left, right, top, bottom.
		document = new Document(getPaperSize(), pt(margins[XG.MARGIN_LEFT]), pt(margins[XG.MARGIN_RIGHT]),
				pt(margins[XG.MARGIN_TOP]), pt(margins[XG.MARGIN_BOTTOM]));
		if (output == null)
			return;
		pdfWriter = PdfWriter.getInstance(document, this.output);
		document.open();
	}

	private float pt(double length) {
		return (float) getLengthUnit().toPoint(length);
	}

	public void close() {
		if (document != null)
			document.close();
	}

	private Rectangle getPaperSize() {
		float width, height;
		// Only XG.VERTICAL keeps the paper as given; any other value swaps the sides. For example, a 210
		// by 297 paper becomes a 297 by 210 page, converted to points.
		if (orientation == XG.VERTICAL) {
			width = (float) getLengthUnit().toPoint(paper.getWidth());
			height = (float) getLengthUnit().toPoint(paper.getHeight());
		} else {
			width = (float) getLengthUnit().toPoint(paper.getHeight());
			height = (float) getLengthUnit().toPoint(paper.getWidth());
		}
		return new Rectangle(0f, 0f, width, height);
	}

	public void setGraphicalEngine(IGraphicalEngine engine) {
		this.engine = engine;
	}

	private PdfWriter pdfWriter;

	public void setPdfWriter(PdfWriter pdfWriter) {
		this.pdfWriter = pdfWriter;
	}

	public PdfWriter getPdfWriter() {
		return pdfWriter;
	}

	private IResourceManager resourceManager;

	@Override
	public IResourceManager getResourceManager() {
		return resourceManager;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <TAdaptor> TAdaptor getAdaptor(Class<TAdaptor> clazz) {
		return null;
	}

	public void setDrawManager(PrinterDrawManager printerDrawManager) {
		drawManager = printerDrawManager;
	}

	public PrinterDrawManager getDrawManager() {
		return drawManager;
	}

	@Override
	public int getFromPage() {
		return 0;
	}

	@Override
	public int getPrintRange() {
		return 0;
	}

	@Override
	public int[] getSelectedPageIndexes() {
		return null;
	}

	@Override
	public int getToPage() {
		return 0;
	}

	protected Map<Integer, Object> metricMap = new HashMap<Integer, Object>();

	private ILengthUnit lengthUnit;

	public ILengthUnit getLengthUnit() {
		if (lengthUnit == null)
			lengthUnit = LengthUnits.getDefault().getUnit(1);
		return lengthUnit;
	}

	public void setLengthUnit(ILengthUnit lengthUnit) {
		this.lengthUnit = lengthUnit;
	}

	private int orientation;

	/**
	 * Returns paper units without converting to points. Only XG.HORIZONTAL swaps the sides here, unlike
	 * getPaperSize, which swaps for every value other than XG.VERTICAL.
	 */
	public float getPaperHeight() {
		// 横向
		if (orientation == XG.HORIZONTAL) {
			return (float) getPaper().getWidth();
		}
		return (float) getPaper().getHeight();
	}
}
