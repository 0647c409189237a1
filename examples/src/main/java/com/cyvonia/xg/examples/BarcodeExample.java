package com.cyvonia.xg.examples;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.cyvonia.xg.process.barcode.ImageBarcodeUtil;

/**
 * Writes a barcode image at print resolution, so that a reader takes it: BarcodeExample type message
 * out.png (type e.g. qr, code128, ean-13)
 */
public class BarcodeExample {
	public static void main(String[] args) throws Exception {
		BufferedImage image = ImageBarcodeUtil.getBarcodeImage(args[1], args[0], ImageBarcodeUtil.RESOLUTION_PRINT);
		ImageIO.write(image, "png", new File(args[2]));
		System.out.println("wrote " + args[2] + " (" + image.getWidth() + "x" + image.getHeight() + ")");
	}
}
