/*
 * Checks that a 40 by 30 red SVG converts to both PNG and JPEG with the right kind, size and
 * colour, and that an unknown type code makes convert throw.
 */
package com.cyvonia.xg.svg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.cyvonia.xlib.resource.IResource;

class SVGConverterTest {
	private static final byte[] SVG = ("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='30'>"
			+ "<rect width='40' height='30' fill='red'/></svg>").getBytes(StandardCharsets.UTF_8);

	@Test
	void convertsSvgToPngAndJpeg() throws Exception {
		ISVGData data = (ISVGData) new SVGConverterFactory().create(SVG);
		// Both codes go through the same checks, so the loop fails on the first type whose output
		// is wrong.
		for (int type : new int[] { ISVGData.CONVERTE_TYPE_PNG, ISVGData.CONVERTE_TYPE_JPEG }) {
			IResource image = data.convert(type);
			assertEquals(type, image.getKind(), "tagged as the type asked for");
			BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image.getBytes()));
			assertEquals(40, decoded.getWidth());
			assertEquals(30, decoded.getHeight());
			// The mask keeps only the red channel: pure red is 0xFF0000, and the bound of 0xE00000
			// still passes if lossy JPEG shifts it a little. The pixel at (20, 15) is the centre
			// of the 40 by 30 image.
			assertTrue((decoded.getRGB(20, 15) & 0xFF0000) > 0xE00000, "the red fill is drawn");
		}
	}

	@Test
	void unknownTypeIsRejected() {
		ISVGData data = SVGConverterFactory.createSVGData("x", SVG);
		assertThrows(IllegalStateException.class, () -> data.convert(7));
	}
}
