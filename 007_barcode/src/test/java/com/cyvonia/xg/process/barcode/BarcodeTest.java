/*
 * Tests the barcode module: raster images from ImageBarcodeUtil decoded back with ZXing, image
 * size against the asked width and resolution, images made on two threads at once, message
 * settings kept through XML, a generator for every CODE_TYPE_ constant, and a full run from
 * template XML through pagination and draw XML into a PDF. Two decode helpers share the ZXing
 * path: one reads an image, the other first paints a draw object's bars into one.
 */
package com.cyvonia.xg.process.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.cyvonia.xg.pdf.util.PDFPrintUtil;
import com.cyvonia.xg.print.SimplePreviewPaginateInteractor;
import com.cyvonia.xg.process.GraphicalFactoryManager;
import com.cyvonia.xg.process.IContentStream;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.barcode.impl.BarcodePaginateFactory;
import com.cyvonia.xg.process.barcode.internal.Barcode;
import com.cyvonia.xg.process.barcode.impl.BarcodePaintFactory;
import com.cyvonia.xg.process.barcode.obj.BarcodeDrawObject;
import com.cyvonia.xg.process.barcode.obj.BarcodeDrawObjectFactory;
import com.cyvonia.xg.process.barcode.obj.BarcodeTemplateObject;
import com.cyvonia.xg.process.barcode.obj.BarcodeTemplateObjectFactory;
import com.cyvonia.xg.process.barcode.obj.LogicBar;
import com.cyvonia.xg.process.obj.DocumentDrawObject;
import com.cyvonia.xg.process.obj.DocumentTemplateObject;
import com.cyvonia.xg.process.util.ProcessUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.itextpdf.text.pdf.PdfReader;

class BarcodeTest {
	private static String decode(BufferedImage image) throws Exception {
		// All pixels go in as packed RGB ints; the reader picks the format itself and throws when
		// it finds no code.
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
	}

	@Test
	void rasterImagesForOneDimensionalTypeAndQr() throws Exception {
		// Chinese text in a QR checks that the message's encoding survives into the symbol.
		assertEquals("发票 42", decode(ImageBarcodeUtil.getBarcodeImage("发票 42", IGraphicalBarcode.CODE_TYPE_QR,
				ImageBarcodeUtil.RESOLUTION_PRINT)));
		assertEquals("XG-12345", decode(ImageBarcodeUtil.getBarcodeImage("XG-12345", "code128", ImageBarcodeUtil.RESOLUTION_PRINT)));
	}

	/** The element's bars drawn 20 pixels a millimetre on white. */
	private static String decode(BarcodeDrawObject code) throws Exception {
		// 1200 pixels at 20 a millimetre is 60 mm square; the 5 mm shift leaves white before the
		// first bar, so the bars must fit within 55 mm or be cut off.
		BufferedImage image = new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 1200, 1200);
		g.setColor(Color.BLACK);
		g.scale(20, 20);
		for (LogicBar bar : code.getBarList()) {
			g.fill(new Rectangle2D.Double(bar.getX() + 5, bar.getY() + 5, bar.getWidth(), bar.getHeight()));
		}
		return decode(image);
	}

	@Test
	void imageHasTheAskedWidthAndResolution() {
		// 50 mm at 250 dots an inch is 50 / 25.4 * 250, about 492 pixels, allowed 3 percent either
		// way, with the quiet zone inside that width.
		BufferedImage sized = ImageBarcodeUtil.getBarcodeImage("XG-12345", "code128", 50, 15, 250);
		assertEquals(50 / 25.4 * 250, sized.getWidth(), 50 / 25.4 * 250 * 0.03, "quiet zone counted in the width");
		int low = ImageBarcodeUtil.getBarcodeImage("XG-12345", "code128", 96).getWidth();
		int high = ImageBarcodeUtil.getBarcodeImage("XG-12345", "code128", 192).getWidth();
		// Doubling the resolution must double the width, within 2 pixels.
		assertEquals(2 * low, high, 2);
	}

	@Test
	void imagesMadeAtOnceInTwoThreadsEachCarryTheirOwnMessage() throws Exception {
		// Forty jobs on two threads: XG-0, XG-10, XG-20 and XG-30 become code128 and the rest QR;
		// each result pairs the message with its decoded text, so a mixed-up message fails the
		// compare.
		java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(2);
		try {
			java.util.List<java.util.concurrent.Future<String>> made = new java.util.ArrayList<>();
			for (int i = 0; i < 40; i++) {
				String message = "XG-" + i;
				made.add(pool.submit(() -> message + " " + decode(ImageBarcodeUtil.getBarcodeImage(message,
						message.endsWith("0") ? "code128" : IGraphicalBarcode.CODE_TYPE_QR, ImageBarcodeUtil.RESOLUTION_PRINT))));
			}
			for (java.util.concurrent.Future<String> image : made) {
				String[] both = image.get().split(" ");
				assertEquals(both[0], both[1]);
			}
		} finally {
			// In finally, so a failed assertion does not leave the pool's threads running.
			pool.shutdown();
		}
	}

	@Test
	void messageTextSettingsSurviveSaveAndLoad() throws Exception {
		BarcodeTemplateObject code = new BarcodeTemplateObject();
		code.setShowMessage(true);
		code.setMessagePosition(code.BOTTOM);
		org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		BarcodeTemplateObject read = new BarcodeTemplateObject();
		// Show-message and position must survive serialize and deserialize, the position reading
		// back as the string bottom.
		read.deserialize(code.serialize(doc));
		assertTrue(read.isShowMessage());
		assertEquals("bottom", read.getMessagePosition());
	}

	@Test
	void everyCodeTypeResolves() throws Exception {
		// Every public CODE_TYPE_ constant must resolve, since setCodeType leaves the generator
		// null when resolution fails; the field name labels any failure.
		for (java.lang.reflect.Field f : IGraphicalBarcode.class.getFields()) {
			if (f.getName().startsWith("CODE_TYPE_")) {
				Barcode barcode = new Barcode();
				barcode.setCodeType((String) f.get(null));
				assertNotNull(barcode.getBarcodeGenerator(), f.getName());
			}
		}
	}

	@Test
	void barcodeElementIsPaginatedAndPaintedIntoPdf() throws Exception {
		// The barcode factories replace the basic ones under the same nature, so the streams below
		// create barcode transformers and draw objects.
		GraphicalFactoryManager.registerTemplateObjectFactory("basic", new BarcodeTemplateObjectFactory("basic"));
		GraphicalFactoryManager.registerDrawObjectFactory("basic", new BarcodeDrawObjectFactory("basic"));
		GraphicalFactoryManager.registerPaginateFactory("basic", new BarcodePaginateFactory("basic"));
		GraphicalFactoryManager.registerPaintFactory("basic", new BarcodePaintFactory("basic"));
		DocumentTemplateObject template = new DocumentTemplateObject();
		// The code128 element becomes an EAN-13 whose check digit is valid, and the QR message
		// becomes Chinese text.
		template.deserialize(Files.readString(Path.of("../examples/data/template.xml"))
				.replace("codeType=\"code128\" message=\"XG-12345\"", "codeType=\"ean-13\" message=\"5901234123457\"")
				.replace("https://example.org/xg", "发票 42"));

		IContentStream[] streams = ProcessUtil.getPaginateContentStreams("basic", template,
				new SimplePreviewPaginateInteractor(), null);
		IDrawPage page = (IDrawPage) streams[0].read(null);
		BarcodeDrawObject code = (BarcodeDrawObject) Arrays.stream(page.getDrawElements())
				.filter(e -> e instanceof BarcodeDrawObject).findFirst().orElseThrow();
		// The bars of the paginated draw objects must decode to the EAN-13 number and to the QR
		// text.
		assertEquals("5901234123457", decode(code));
		assertEquals("发票 42", decode((BarcodeDrawObject) Arrays.stream(page.getDrawElements())
				.filter(e -> e instanceof BarcodeDrawObject qr && "qr".equals(qr.getCodeType())).findFirst().orElseThrow()));
		int bars = code.getBarList().size();
		assertTrue(bars > 10, "bars: " + bars);
		DocumentDrawObject read = new DocumentDrawObject();
		// The draw document is written and read back; the bar count must match, as the bars are
		// rebuilt from XML.
		read.deserialize(((DocumentDrawObject) page.getParent()).serialize());
		BarcodeDrawObject readCode = (BarcodeDrawObject) Arrays.stream(read.getPages()[0].getDrawElements())
				.filter(e -> e instanceof BarcodeDrawObject).findFirst().orElseThrow();
		assertEquals(bars, readCode.getBarList().size(), "bars rebuilt from XML");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PDFPrintUtil.printPDF(template, out);
		// ISO-8859-1 maps each content byte to one char; lines ending in l are PDF line-to
		// operators, and there must be more of them than bars.
		String content = new String(new PdfReader(out.toByteArray()).getPageContent(1), "ISO-8859-1");
		long strokes = content.lines().filter(l -> l.endsWith(" l")).count();
		assertTrue(strokes > bars, "lines drawn: " + strokes);
	}
}
