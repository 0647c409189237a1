/*
 * Tests PDF output end to end. A template document, a draw document, paginated content streams and
 * direct Graphics calls are printed to a byte stream, then read back with iText to check page
 * sizes, text, pen and font operators, clipping and sheet layout. Lengths in the assertions are
 * PDF points converted from millimetres at 72/25.4 points per mm, with y measured up from the
 * bottom of the page.
 */
package com.cyvonia.xg.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.draw2d.geometry.Point;
import com.cyvonia.xg.draw2d.text.TextItem;
import com.cyvonia.xg.pdf.util.PDFPrintUtil;
import com.cyvonia.xg.print.SimplePreviewPaginateInteractor;
import com.cyvonia.xg.process.GraphicalFactoryManager;
import com.cyvonia.xg.process.IContentStream;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.PaginateContentStream;
import com.cyvonia.xg.process.Paper;
import com.cyvonia.xg.process.impl.BasicPaginateFactory;
import com.cyvonia.xg.process.impl.BasicPaintFactory;
import com.cyvonia.xg.process.obj.BasicDrawObjectFactory;
import com.cyvonia.xg.process.obj.BasicTemplateObjectFactory;
import com.cyvonia.xg.process.obj.ClippingContainerDrawObject;
import com.cyvonia.xg.process.obj.DocumentDrawObject;
import com.cyvonia.xg.process.obj.DocumentTemplateObject;
import com.cyvonia.xg.process.obj.PageDrawObject;
import com.cyvonia.xg.process.obj.TextDrawObject;
import com.cyvonia.xg.process.obj.TextTemplateObject;
import com.cyvonia.xg.process.util.ProcessUtil;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

class PDFPrintTest {
	@BeforeAll
	static void registerNature() {
		// The basic nature's four factories are registered once before any test, because the print
		// path looks them up by nature name.
		GraphicalFactoryManager.registerTemplateObjectFactory("basic", new BasicTemplateObjectFactory("basic"));
		GraphicalFactoryManager.registerDrawObjectFactory("basic", new BasicDrawObjectFactory("basic"));
		GraphicalFactoryManager.registerPaginateFactory("basic", new BasicPaginateFactory("basic"));
		GraphicalFactoryManager.registerPaintFactory("basic", new BasicPaintFactory("basic"));
	}

	private static DocumentTemplateObject template() throws Exception {
		DocumentTemplateObject doc = new DocumentTemplateObject();
		// Reads the template from the shared examples folder, relative to the module's working
		// directory.
		doc.deserialize(Files.readString(Path.of("../examples/data/template.xml")));
		return doc;
	}

	/** Reads the PDF back: each page's size in points and text. */
	private static String[] pages(ByteArrayOutputStream out) throws Exception {
		// PdfReader numbers pages from 1, hence the i - 1 index. Sizes are rounded to whole
		// points, so A4 reads as 595x842.
		PdfReader reader = new PdfReader(out.toByteArray());
		String[] pages = new String[reader.getNumberOfPages()];
		for (int i = 1; i <= pages.length; i++) {
			com.itextpdf.text.Rectangle size = reader.getPageSize(i);
			pages[i - 1] = Math.round(size.getWidth()) + "x" + Math.round(size.getHeight()) + " "
					+ PdfTextExtractor.getTextFromPage(reader, i);
		}
		return pages;
	}

	@Test
	void templateDocumentToPdf() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PDFPrintUtil.printPDF(template(), out);
		String[] pages = pages(out);
		// The template yields two pages: A4 portrait, then A5 landscape at 595 x 420 points.
		assertEquals(2, pages.length);
		assertTrue(pages[0].startsWith("595x842 "), pages[0]);
		assertTrue(pages[0].contains("Hello, template"), pages[0]);
		// Whitespace is removed first because wrapping splits the sentence across lines; the check
		// is only that no characters are lost.
		assertTrue(pages[0].replaceAll("\\s", "").contains("你好，世界。这是一段会自动换行的中文文本。"), "wrapped whole: " + pages[0]);
		assertTrue(pages[0].contains("Clipped text"), pages[0]);
		assertTrue(pages[1].startsWith("595x420 "), "A5 landscape: " + pages[1]);
		assertTrue(pages[1].contains("Second page"), pages[1]);
	}

	@Test
	void aPrintThatFailsWhileDrawingReachesTheCaller() throws Exception {
		DocumentTemplateObject doc = template();
		// the header goes through, the first page does not
		java.io.OutputStream full = new java.io.OutputStream() {
			int written;

			@Override
			public void write(int b) throws java.io.IOException {
				if (++written > 100) {
					throw new java.io.IOException("disk full");
				}
			}
		};
		// The write failure must come out of printPDF as a RuntimeException rather than being
		// swallowed.
		assertThrows(RuntimeException.class, () -> PDFPrintUtil.printPDF(doc, full));
	}

	@Test
	void aRectangleAndFallbackGlyphsTakeTheirOwnPenAndSize() throws Exception {
		// a Latin font: its text falls back to the Chinese font for Chinese characters
		PDFPrintDevice.registFontDirectory("/usr/share/fonts/truetype/dejavu");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Graphics g = new Graphics(new PDFPrintDevice(out));
		g.getPen().setWidth(1);
		g.getPen().setDashPattern(new double[] { 2, 1 });
		g.drawLine(10, 10, 50, 10);
		g.getPen().setSolid(true);
		g.getPen().setWidth(0.5);
		g.drawRect(10, 20, 40, 10);
		g.drawTextItem(new Point(10, 40), new TextItem(new com.cyvonia.xg.draw2d.Font("DejaVu Sans", 4, 0, 0), "Ab中文", 40, 10));
		g.end();
		PdfReader reader = new PdfReader(out.toByteArray());
		String content = new String(reader.getPageContent(1), "ISO-8859-1");
		// The rectangle must set its own pen after the dashed line. 0.5 mm is 1.42 pt, and an
		// empty dash array means solid. (10,20,40,10) mm becomes x 28.35 and size 113.39 x 28.35,
		// with y flipped to 841.89 - 30*2.8346 = 756.85.
		assertTrue(content.contains("1.42 w\n[] 0 d\n28.35 756.85 113.39 28.35 re"), content);
		PdfDictionary xobjects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		// The text is drawn into a form XObject, so the first XObject's stream is decoded to
		// inspect its font operators.
		String text = new String(PdfReader.getStreamBytes((PRStream) xobjects.getAsStream(xobjects.getKeys().iterator().next())), "ISO-8859-1");
		// Both the Latin run and the fallback Chinese run must use the item's size: 4 mm is
		// 4*72/25.4 = 11.34 pt.
		assertEquals(List.of("11.34", "11.34"), Pattern.compile("/F\\d+ ([\\d.]+) Tf").matcher(text).results().map(m -> m.group(1)).toList());
	}

	/** How many saved graphics states, each holding a clip, are still open at the end of the content. */
	private static long openStates(String content) {
		// Counts lines that are exactly q and lines that are exactly Q.
		return content.lines().filter("q"::equals).count() - content.lines().filter("Q"::equals).count();
	}

	@Test
	void clippingContainerClipsItsChildAndNothingAfterIt() throws Exception {
		String xml = Files.readString(Path.of("../examples/data/template.xml"));
		// Extracts the line element with id solid from the template XML, so that modified copies
		// can be made from it.
		String solid = xml.replaceFirst("(?s).*(<line id=\"solid\".*?</line>).*", "$1");
		// copies of the solid line: one from 62 mm to 150 mm (425.2 pt) in the container that ends at
		// 120 mm, and one after the container
		String over = solid.replace("\"solid\"", "\"over\"").replace("y=\"80\"", "y=\"115\"").replace("x=\"20\"", "x=\"62\"")
				.replace("ax=\"190\"", "ax=\"150\"");
		// The second copy keeps the x positions and moves down to y = 140 mm.
		String after = solid.replace("\"solid\"", "\"after\"").replace("y=\"80\"", "y=\"140\"");
		DocumentTemplateObject doc = new DocumentTemplateObject();
		// Inserts the over line just before the clipped text inside the container, and the after
		// line just after the container closes.
		doc.deserialize(xml.replace("<text id=\"clipped\"", over + "<text id=\"clipped\"")
				.replace("</clippingContainer>", "</clippingContainer>" + after));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PDFPrintUtil.printPDF(doc, out);
		String content = new String(new PdfReader(out.toByteArray()).getPageContent(1), "ISO-8859-1");
		// 425.2 515.91 is the over line's end point: 150 mm is 425.2 pt, and 841.89 - 115*2.8346 =
		// 515.91. The content before that point holds the clips that are in force when the line is
		// drawn.
		String before = content.substring(0, content.indexOf("425.2 515.91 l"));
		// Matches a clip path: a rectangle followed by W and n. The last match before the line is
		// the clip in force, and its x plus its width gives its right edge.
		Matcher clip = Pattern.compile("(?m)^([\\d.]+) [\\d.]+ ([\\d.]+) [\\d.]+ re\nW\nn$").matcher(before);
		double right = 0;
		while (clip.find()) {
			right = Double.parseDouble(clip.group(1)) + Double.parseDouble(clip.group(2));
		}
		// 120 mm is 340.16 pt. The 1 pt tolerance allows for rounding in the printed numbers.
		assertEquals(120 * 72 / 25.4, right, 1, "the clip in force is the container's");
		assertTrue(openStates(before) > 0);
		// Subtracting the tail's count leaves the number of states still open before the after
		// line. Zero means the container's clip state was restored first.
		String last = content.substring(content.lastIndexOf(" l\nS"));
		assertEquals(0, openStates(content) - openStates(last), "the line after the container is drawn with no clip");
	}

	@Test
	void drawDocumentToPdfUsesItsInteractor() throws Exception {
		DocumentDrawObject doc = new DocumentDrawObject();
		doc.deserialize(Files.readString(Path.of("../examples/data/draw.xml")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PDFPrintUtil.printPDF(doc, new com.cyvonia.xg.print.SimplePaintInteractor() {
			@Override
			public boolean adjustment(com.cyvonia.xg.process.IDrawObject o) {
				// Rejecting the object with id title_0 keeps its text out of the PDF while the
				// other objects are still drawn.
				return !"title_0".equals(o.getID());
			}
		}, out);
		String[] pages = pages(out);
		assertEquals(2, pages.length);
		assertFalse(pages[0].contains("Hello, template"), pages[0]);
		assertTrue(pages[0].contains("Clipped text"), pages[0]);
	}

	@Test
	void contentStreamsToPdf() throws Exception {
		DocumentTemplateObject doc = template();
		((TextTemplateObject) doc.getPage(1).getTemplateElement(0)).setDrawScope(XG.DRAW_SCOPE_EVEN_PAGES);
		// Paginates with the preview interactor, which supplies no data source and whose
		// isWithinDrawScope decides for each page whether the even-page text is output.
		IContentStream[] streams = ProcessUtil.getPaginateContentStreams("basic", doc,
				new SimplePreviewPaginateInteractor(), null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PDFPrintUtil.printPDF("basic", streams, out);
		String[] pages = pages(out);
		assertEquals(2, pages.length);
		assertFalse(pages[1].contains("Second page"), "an even-page object is left off page 1: " + pages[1]);
	}

	/**
	 * Builds a 30 x 8 text object at (x, y) whose id and content are both the given string.
	 */
	private static TextDrawObject text(String content, double x, double y) {
		TextDrawObject text = new TextDrawObject();
		text.setID(content);
		text.setContent(content);
		text.setX(x);
		text.setY(y);
		text.setWidth(30);
		text.setHeight(8);
		return text;
	}

	@Test
	void drawPagesLaidOutOnSheetsThroughAContentStream() throws Exception {
		DocumentDrawObject doc = new DocumentDrawObject();
		doc.setNature("basic");
		// A row layout on A4 with zero margins decides how the small pages are placed as cells on
		// each sheet.
		doc.setProperty(XG.DRAW_LAYOUT, "RowLayout");
		doc.setProperty(XG.DRAW_PAPER, Paper.A4_PAPER.toString());
		doc.setProperty(XG.DRAW_PAPER_MARGIN, "[0,0,0,0]");
		doc.setProperty(XG.DRAW_ORIENTATION, "512");
		// The clipping container is added only to page 3, and its child at (25,55) lies inside the
		// container's bounds.
		ClippingContainerDrawObject box = new ClippingContainerDrawObject();
		box.setID("box");
		box.setX(20);
		box.setY(50);
		box.setWidth(60);
		box.setHeight(20);
		box.add(text("inner", 25, 55));
		for (int i = 0; i < 5; i++) {
			PageDrawObject page = new PageDrawObject();
			page.setPaper(Paper.A6_PAPER);
			page.setOrientation(XG.VERTICAL);
			page.setWidth(105);
			page.setHeight(148);
			page.add(text("page" + i, 10, 10));
			if (i == 3) {
				page.add(box);
			}
			doc.add(page);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PDFPrintUtil.printPDF("basic", new IContentStream[] { new PaginateContentStream(doc) }, out);
		String[] pages = pages(out);
		// Four A6 cells fit on one A4 sheet, so five pages need two sheets, with the fifth page on
		// the second.
		assertEquals(2, pages.length, "four 105x148 pages to an A4 sheet");
		assertTrue(pages[0].startsWith("595x842 ") && pages[1].startsWith("595x842 "), pages[1]);
		assertTrue(pages[1].contains("page4"), pages[1]);
		// cells of 105 x 148.5: page 3 is the second column of the second row
		IDrawPage sheet = doc.getPages()[0];
		// Each element is shifted by its cell origin. Page 1 moves by (105,0), page 2 by (0,148.5)
		// and page 3 by (105,148.5), so the box at (20,50) lands at (125,198.5).
		assertEquals(List.of("page0 10.0 10.0", "page1 115.0 10.0", "page2 10.0 158.5", "page3 115.0 158.5", "box 125.0 198.5"),
				Arrays.stream(sheet.getDrawElements()).map(e -> e.getID() + " " + e.getX() + " " + e.getY()).toList());
		// The child at (25,55) is shifted by the same (105,148.5) to (130,203.5), so a container
		// must pass the shift on to its children.
		assertEquals(130, box.getDrawElement(0).getX(), 1e-9, "the nested child moved with its container");
		assertEquals(203.5, box.getDrawElement(0).getY(), 1e-9);
	}

	@Test
	void previewInteractorFollowsDrawScope() {
		SimplePreviewPaginateInteractor interactor = new SimplePreviewPaginateInteractor();
		TextTemplateObject text = new TextTemplateObject();
		// Each row holds a scope, then the expected result, 1 or 0, for page indexes 0, 1 and 2.
		int[][] expected = { { XG.DRAW_SCOPE_ALL_PAGES, 1, 1, 1 }, { XG.DRAW_SCOPE_ODD_PAGES, 1, 0, 1 },
				{ XG.DRAW_SCOPE_EVEN_PAGES, 0, 1, 0 }, { XG.DRAW_SCOPE_FIRST_PAGE, 1, 0, 0 },
				{ XG.DRAW_SCOPE_NONE_PAGE, 0, 0, 0 } };
		for (int[] row : expected) {
			text.setDrawScope(row[0]);
			for (int page = 0; page < 3; page++) {
				assertEquals(row[page + 1] == 1, interactor.isWithinDrawScope(text, page), "scope " + row[0] + " page " + page);
			}
		}
	}
}
