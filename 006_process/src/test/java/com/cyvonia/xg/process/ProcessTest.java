/*
 * Tests the process module against the example template XML: template and draw documents are read
 * and written back, a template page is paginated over several passes under an interactor that
 * vetoes objects, and a draw page is painted onto recording proxies. The four basic factories are
 * registered once under the nature "basic", and every loading, paginating and streaming path here
 * looks them up by that nature.
 */
package com.cyvonia.xg.process;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.IGraphicalEngine;
import com.cyvonia.xg.draw2d.IPrintDevice;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.impl.BasicPaginateFactory;
import com.cyvonia.xg.process.impl.BasicPaintFactory;
import com.cyvonia.xg.process.obj.BasicDrawObjectFactory;
import com.cyvonia.xg.process.obj.BasicTemplateObjectFactory;
import com.cyvonia.xg.process.obj.ClippingContainerTemplateObject;
import com.cyvonia.xg.process.obj.DocumentDrawObject;
import com.cyvonia.xg.process.obj.DocumentTemplateObject;
import com.cyvonia.xg.process.obj.TextDrawObject;
import com.cyvonia.xg.process.obj.TextTemplateObject;

class ProcessTest {
	/**
	 * Names of the engine calls made while painting, filled by the engine proxy; as an instance
	 * field it starts empty in each test under JUnit's default per-method instance.
	 */
	private final List<String> drawn = new ArrayList<>();

	/**
	 * Runs once before any test, so every lookup of the "basic" nature finds the template, draw,
	 * paginate and paint factories.
	 */
	@BeforeAll
	static void registerNature() {
		GraphicalFactoryManager.registerTemplateObjectFactory("basic", new BasicTemplateObjectFactory("basic"));
		GraphicalFactoryManager.registerDrawObjectFactory("basic", new BasicDrawObjectFactory("basic"));
		GraphicalFactoryManager.registerPaginateFactory("basic", new BasicPaginateFactory("basic"));
		GraphicalFactoryManager.registerPaintFactory("basic", new BasicPaintFactory("basic"));
	}

	static DocumentTemplateObject template() throws Exception {
		DocumentTemplateObject doc = new DocumentTemplateObject();
		// The path is relative to the working directory, so the tests must run from a module
		// folder whose parent holds examples.
		doc.deserialize(Files.readString(Path.of("../examples/data/template.xml")));
		return doc;
	}

	/** Accepts every object in scope and drops those whose template id, or id@page, is in reject. */
	static IPaginateInteractor interactor(List<String> asked, String... reject) {
		return new IPaginateInteractor() {
			public boolean adjustment(ITemplateObject t, IDrawObject d, int index) {
				// Rejects by plain ID on every page or by id@index on one page: with reject
				// "logo@2", logo is dropped on page index 2 only.
				return !Arrays.asList(reject).contains(t.getID()) && !Arrays.asList(reject).contains(t.getID() + "@" + index);
			}

			public boolean isWithinDrawScope(ITemplateObject t, int page) {
				// Logs each query as id@page before answering, so a test can see that rejected
				// objects were still asked about.
				asked.add(t.getID() + "@" + page);
				return true;
			}

			public <T> T getDataSource(ITemplateElement<T> e) {
				return null;
			}
		};
	}

	/**
	 * Shares one draw document and context across passes but makes a fresh paginater per pass, so
	 * the second pass continues the numbering instead of restarting it.
	 */
	static List<IDrawPage> paginate(ITemplatePage page, IPaginateInteractor interactor, int passes, int pagesPerPass) {
		IDrawDocument drawDoc = (IDrawDocument) GraphicalFactoryManager.getDrawObjectFactory("basic").create("document");
		drawDoc.setNature("basic");
		IPaginateFactory factory = GraphicalFactoryManager.getPaginateFactory("basic");
		IPaginateContext context = factory.getPaginateContext();
		// The context must hold the draw factory and draw document before any paginater is
		// prepared against it.
		context.setDrawObjectFactory(GraphicalFactoryManager.getDrawObjectFactory("basic"));
		context.setDrawDocument(drawDoc);
		List<IDrawPage> pages = new ArrayList<>();
		for (int pass = 0; pass < passes; pass++) {
			IPaginater paginater = factory.create(page);
			// With passes 2 and pagesPerPass 2, pass 0 starts at 0 and pass 1 at 2, giving page
			// numbers 0 to 3.
			paginater.setAccumulatePageCount(pass * pagesPerPass);
			paginater.setPageCount(pagesPerPass);
			paginater.prepare(page, interactor, context);
			pages.addAll(paginater.paginate(context, new NullProcessMonitor()));
		}
		return pages;
	}

	@Test
	void templateDocumentFromXmlAndBack() throws Exception {
		DocumentTemplateObject doc = template();
		assertEquals("basic", doc.getNature());
		assertEquals("xg", doc.getProperty("author"));
		ITemplatePage p1 = doc.getPage(0);
		assertEquals(Paper.A4_PAPER.getName(), p1.getPaper().getName());
		// The expected values restate the example template: orientation 512 on the first page and
		// 256 on the second tell the pages apart, and element 7 is a clipping container with one
		// nested child.
		assertEquals(512, p1.getOrientation());
		assertArrayEquals(new double[] { 10, 10, 15, 15 }, p1.getMargins());
		assertEquals("one", p1.getProperty("section"));
		assertEquals(256, doc.getPage(1).getOrientation());
		assertEquals("Hello, template", ((TextTemplateObject) p1.getTemplateElement(0)).getContent());
		assertTrue(p1.getTemplateElement(0).getBorder().isTopBorderVisible());
		ClippingContainerTemplateObject box = (ClippingContainerTemplateObject) p1.getTemplateElement(7);
		assertEquals(1, box.getTemplateElements().length, "nested children are loaded");
		assertEquals("clipped", box.getTemplateElement(0).getID());

		DocumentTemplateObject again = new DocumentTemplateObject();
		// The round trip must be exact: serializing the reloaded document gives the same string,
		// so any change in what the writer emits, or in its order, shows up here.
		String xml = doc.serialize();
		assertTrue(xml.contains("nature=\"basic\""), xml);
		again.deserialize(xml);
		assertEquals(xml, again.serialize());
		// The logo resource survives through the resourceManager element, its bytes carried as
		// Base64.
		assertNotNull(again.getResourceManager().getResource("logo"));
	}

	@Test
	void templateXmlAfterACommentLoadsAndMalformedXmlIsRefused() throws Exception {
		String xml = Files.readString(Path.of("../examples/data/template.xml"));
		DocumentTemplateObject doc = new DocumentTemplateObject();
		// A comment before the root element must not stop loading; both pages are still read.
		doc.deserialize(xml.replaceFirst("<document", "<!-- saved by hand -->\n<document"));
		assertEquals(2, doc.getPageCount());
		assertThrows(IllegalArgumentException.class, () -> new DocumentTemplateObject().deserialize(xml.substring(0, 200)));
	}

	@Test
	void containerMovesElementsAddedInBulkAndAnEmptyRowLayoutGivesNoPages() {
		DrawElementContainer container = new DrawElementContainer();
		container.setX(100);
		container.setY(50);
		TextDrawObject text = new TextDrawObject();
		text.setX(10);
		text.setY(5);
		// Adding in bulk offsets each child by the container position: 10 + 100 gives x 110 and 5
		// + 50 gives y 55.
		container.addAllElements(List.of(text));
		assertEquals(110, text.getX());
		assertEquals(55, text.getY());

		IDrawDocument doc = (IDrawDocument) GraphicalFactoryManager.getDrawObjectFactory("basic").create("document");
		doc.setNature("basic");
		doc.setProperty(XG.DRAW_LAYOUT, "RowLayout");
		doc.setProperty(XG.DRAW_PAPER, Paper.A4_PAPER.toString());
		doc.setProperty(XG.DRAW_ORIENTATION, "512");
		// A draw document with layout, paper and orientation but no pages yields nothing: the
		// first read returns null.
		assertNull(new PaginateContentStream(doc).read(null));
	}

	@Test
	void clippingFlagIsReadFromXml() throws Exception {
		// Switching the attribute to false checks that the flag is taken from the XML rather than
		// from a default.
		String xml = Files.readString(Path.of("../examples/data/template.xml")).replace("isClipping=\"true\"",
				"isClipping=\"false\"");
		DocumentTemplateObject doc = new DocumentTemplateObject();
		doc.deserialize(xml);
		assertFalse(((ClippingContainerTemplateObject) doc.getPage(0).getTemplateElement(7)).isClipping());
	}

	@Test
	void drawDocumentFromXmlAndBack() throws Exception {
		DocumentDrawObject drawDoc = (DocumentDrawObject) firstDrawPage(template()).getParent();
		String xml = drawDoc.serialize();
		DocumentDrawObject read = new DocumentDrawObject();
		// Whitespace is inserted between every pair of tags, yet the reloaded document must
		// serialize to the same string.
		read.deserialize(xml.replace("><", ">\n  <"));
		assertEquals(drawDoc.getPageCount(), read.getPageCount());
		IDrawPage page = read.getPages()[0];
		TextDrawObject zh = (TextDrawObject) page.getDrawElement(1);
		// Element 1 is the wrapped text; autoWrap joins its broken lines with CRLF.
		assertTrue(zh.getContent().contains("\r\n"), "auto-wrapped: " + zh.getContent());
		Rectangle client = zh.getClientArea();
		// The client area is 2 narrower than the element, compared within 1e-9.
		assertEquals(zh.getWidth() - 2, client.width, 1e-9);
		assertEquals(xml, read.serialize());
	}

	/** The first draw page of each template page, through the streams the printing path uses. */
	private static IDrawPage firstDrawPage(DocumentTemplateObject doc) {
		// A null draw document makes getPaginateContentStreams create one and share it between the
		// two streams, one per template page.
		IContentStream[] streams = com.cyvonia.xg.process.util.ProcessUtil.getPaginateContentStreams("basic", doc,
				interactor(new ArrayList<>()), null);
		assertEquals(2, streams.length);
		// For this template each stream yields one draw page and then null.
		IDrawPage first = (IDrawPage) streams[0].read(null);
		assertNotNull(streams[1].read(null));
		assertNull(streams[0].read(null));
		return first;
	}

	@Test
	void pagesCarryTheirNumberAndAdjustmentDropsObjects() throws Exception {
		List<String> asked = new ArrayList<>();
		// dash is rejected on every page and logo only at page index 2; two passes of two pages
		// give four pages.
		List<IDrawPage> pages = paginate(template().getPage(0), interactor(asked, "dash", "logo@2"), 2, 2);
		// Page IDs end in the running page number, so pass 1 continues at p1_2.
		assertEquals(Arrays.asList("p1_0", "p1_1", "p1_2", "p1_3"), pages.stream().map(IDrawPage::getID).toList());
		// Rejection comes after the scope query: dash@3 is still asked about.
		assertTrue(asked.containsAll(List.of("title@0", "title@1", "title@2", "title@3", "dash@3")), asked.toString());
		for (IDrawPage page : pages) {
			// Draw element IDs carry a trailing _number, stripped here to compare with template
			// IDs.
			List<String> ids = Arrays.stream(page.getDrawElements()).map(e -> e.getID().replaceFirst("_\\d+$", "")).toList();
			assertFalse(ids.contains("dash"), ids.toString());
			assertTrue(ids.containsAll(List.of("title", "zh", "solid", "dot", "box")), ids.toString());
			// an image rejected on one page of a pass stays on the next
			assertEquals(!page.getID().equals("p1_2"), ids.contains("logo"), page.getID() + ": " + ids);
		}
	}

	@Test
	void drawPageIsPaintedThroughPainter() throws Exception {
		IDrawPage page = firstDrawPage(template());
		// Logs each method name, adding the TextItem text (argument 2) for drawTextItem, and
		// answers true for boolean results and null otherwise.
		IGraphicalEngine engine = (IGraphicalEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IGraphicalEngine.class }, (p, m, a) -> {
					drawn.add(m.getName() + (m.getName().equals("drawTextItem") ? " " + ((com.cyvonia.xg.draw2d.text.TextItem) a[2]).getText() : ""));
					return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
				});
		// Hands out the engine and the default length unit; other methods return true or 0 for
		// boolean and int results, since a proxy returning null for a primitive result throws
		// NullPointerException.
		IPrintDevice device = (IPrintDevice) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IPrintDevice.class }, (p, m, a) -> switch (m.getName()) {
				case "getGraphicalEngine" -> engine;
				case "getLengthUnit" -> XG.DEFAULT_LENGTH_UNIT;
				default -> m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null;
				});
		IPaintContext context = GraphicalFactoryManager.getPaintFactory("basic").getPaintContext();
		IPainter painter = context.createPainter(page);
		// The paint interactor keeps every object and paints nothing extra behind or over it.
		painter.prepare(page, new IPaintInteractor() {
			public boolean adjustment(IDrawObject o) {
				return true;
			}

			public void paintBackground(IDrawObject o, Rectangle r, Graphics g) {
			}

			public void paintForeground(IDrawObject o, Rectangle r, Graphics g) {
			}
		}, new Graphics(device), device, context);
		painter.paint(context, null);
		// Both texts, the clipped one included, must reach drawTextItem, with at least four
		// drawLine calls and a drawImage.
		assertTrue(drawn.contains("drawTextItem Hello, template"), drawn.toString());
		assertTrue(drawn.contains("drawTextItem Clipped text that runs past the box"), drawn.toString());
		assertTrue(drawn.stream().filter("drawLine"::equals).count() >= 4, drawn.toString());
		assertTrue(drawn.contains("drawImage"), drawn.toString());
	}
}
