/*
 * Tests the draw2d graphics layer against an engine that only records calls, so each assertion
 * reads the device-space arguments that Graphics passed on. It also checks font measuring against
 * AWT metrics, XML round trips of fonts and insets, a colour constant, and that scaling or drawing
 * under zoom leaves caller-owned fonts, images and text items unchanged.
 */
package com.cyvonia.xg.draw2d;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xlib.measure.LengthUnits;

class Draw2dTest {
	/**
	 * The recording engine fills this list in call order, and the tests read the last entry to see
	 * the latest engine call.
	 */
	private final List<String> calls = new ArrayList<>();

	/** A device whose engine records each call as "name args". */
	private IGraphicalDevice device() {
		// Logs each engine method as its name plus its argument array. Boolean methods answer true
		// so that callers carry on, and every other method returns null.
		IGraphicalEngine engine = (IGraphicalEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IGraphicalEngine.class }, (p, m, a) -> {
					calls.add(m.getName() + " " + (a == null ? "" : Arrays.toString(a)));
					return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
				});
		// The device hands out the recording engine and reports millimetres as its length unit.
		// Other boolean queries answer false and everything else returns null.
		return (IGraphicalDevice) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IGraphicalDevice.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getGraphicalEngine":
						return engine;
					case "getLengthUnit":
						return LengthUnits.getDefault().getUnit(XG.MILLIMETER);
					default:
						return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}

	@Test
	void measuresTextInMillimetres() {
		Font font = new Font("Dialog", 10, 0, 0);
		FontMetrics fm = FontMetrics.getMetrics(font, XG.DEFAULT_LENGTH_UNIT);
		// measured at twice the pixel size, then halved
		java.awt.FontMetrics awt = new java.awt.image.BufferedImage(1, 1, 2).createGraphics()
				.getFontMetrics(new java.awt.Font("Dialog", 0, (int) Math.round(10 * 96 / 25.4 * 2)));
		// The expected width comes from AWT measuring at twice the pixel size: 10 mm is
		// round(10*96/25.4*2) = round(75.59) = 76 px. That width is halved and then converted back
		// at 25.4/96 mm per pixel.
		assertEquals(awt.stringWidth("Hello") / 2.0 * 25.4 / 96, fm.getStringWidth("Hello"), 1e-9);
		assertEquals(awt.getHeight() / 2.0 * 25.4 / 96, fm.getFontHeight(), 1e-9);
	}

	@Test
	void underlineKeepsItalicWhenMeasuring() throws Exception {
		FontMetrics fm = FontMetrics.getMetrics(new Font("Serif", 10, 0, Font.ITALIC | Font.UNDERLINE));
		fm.getStringWidth("text");
		// Reads the private metricsCache field by reflection, to see which AWT font was actually
		// used for measuring.
		java.lang.reflect.Field cache = FontMetrics.class.getDeclaredField("metricsCache");
		cache.setAccessible(true);
		assertTrue(((java.awt.FontMetrics) cache.get(fm)).getFont().isItalic());
	}

	@Test
	void fontAndInsetsRoundTripThroughXml() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = (Element) doc.appendChild(doc.createElement("text"));
		Font font = new Font("Serif", 12.5, Color.CORAL.getColor(), Font.BOLD | Font.STRIKEOUT);
		Element fe = (Element) root.appendChild(font.serialize(doc));
		Font read = new Font();
		read.deserialize(fe);
		assertEquals(font, read);
		// Finding the deserialized copy in a HashSet checks that hashCode agrees with equals.
		assertTrue(new java.util.HashSet<>(List.of(font)).contains(read));
		assertTrue(read.isBold() && read.hasStrikeout() && !read.isItalic());

		Insets insets = new Insets(1, 2, 3, 4);
		Insets back = new Insets();
		back.deserialize(insets.serialize(doc));
		assertEquals(insets, back);
	}

	@Test
	void drawsThroughEngineWithPushAndPopOfState() {
		Graphics g = new Graphics(device());
		g.getPen().setWidth(0.5);
		g.pushState();
		g.translate(10, 20);
		g.scale(2);
		g.drawRect(1, 1, 5, 5);
		g.drawEllipse(1, 1, 5, 5);
		g.popState();
		g.drawLine(0, 0, 3, 4);
		// With a translation of (10,20) and a scale of 2, the rectangle (1,1,5,5) reaches the
		// engine as (1*2+10, 1*2+20, 5*2, 5*2) = (12,22,10,10).
		assertTrue(calls.contains("drawRect [12.0, 22.0, 10.0, 10.0]"), calls.toString());
		assertTrue(calls.contains("drawEllipse [12.0, 22.0, 10.0, 10.0]"), calls.toString());
		// After popState the transform in force before the push applies again, so the line passes
		// through unchanged.
		assertTrue(calls.contains("drawLine [0.0, 0.0, 3.0, 4.0]"), calls.toString());
	}

	@Test
	void popRestoresClipSetBeforePush() {
		Graphics g = new Graphics(device());
		g.translate(10, 10);
		g.setClipRect(0, 0, 50, 50);
		g.pushState();
		g.setClipRect(5, 5, 10, 10);
		g.popState();
		// popState re-sends the clip set before the push. That clip is (0,0,50,50) shifted by the
		// translation (10,10).
		assertEquals("setClipRect [10.0, 10.0, 50.0, 50.0]", calls.get(calls.size() - 1));
		// combining works in the caller's coordinates, as the new rectangle is given
		g.setClipRect(20, 20, 50, 50, 2);
		// The extra argument 2 combines the new clip with the current one. (20,20,50,50)
		// translated becomes (30,30,50,50), and intersecting it with (10,10,50,50) leaves
		// (30,30,30,30).
		assertEquals("setClipRect [30.0, 30.0, 30.0, 30.0]", calls.get(calls.size() - 1));
	}

	@Test
	void zoomedDrawsLeaveTheCallersObjectsAsGiven() {
		Graphics g = new Graphics(device());
		g.scale(2);
		Image image = new Image();
		image.setWidth(10);
		g.drawImage(image, 0, 0);
		g.drawImage(image, 0, 0);
		// Two draws in a row at scale 2 must not scale the caller's image, either once or twice.
		assertEquals(10, image.getWidth());
		com.cyvonia.xg.draw2d.text.TextItem item = new com.cyvonia.xg.draw2d.text.TextItem(new Font(), "a", 20, 10);
		g.drawTextItem(new com.cyvonia.xg.draw2d.geometry.Point(1, 1), item);
		g.drawTextItem(new com.cyvonia.xg.draw2d.geometry.Point(1, 1), item);
		// The item keeps the font size and width it was built with, even after two draws at scale
		// 2.
		assertEquals(9, item.getFont().getSize());
		assertEquals(20, item.getWidth());
	}

	@Test
	void scaleDoesNotCompoundFontSize() {
		Graphics g = new Graphics(device());
		g.getFont().setSize(10);
		g.scale(2);
		// The font is sized from its base size times the overall scale, so sizes do not compound.
		// Size 10 becomes 20 at scale 2, stays 20 after scale(1), and returns to 10 after
		// scale(0.5).
		assertEquals(20, g.getFont().getSize());
		g.scale(1);
		assertEquals(20, g.getFont().getSize());
		g.scale(0.5);
		assertEquals(10, g.getFont().getSize());
		Font own = new Font();
		g.setFont(own);
		g.scale(2);
		// A font the caller passes to setFont is not resized by a later scale.
		assertEquals(Font.DefaultFontSize, own.getSize());
	}

	@Test
	void ghostWhiteIsF8F8FF() {
		assertEquals(0xF8F8FF, Color.GHOSTWHITE.getColor());
	}
}
