/*
 * Decodes only a pixel rectangle of an encoded image. It uses the first ImageIO reader that
 * recognises the stream and sets the rectangle as the source region on that reader's read
 * parameters.
 */
package com.cyvonia.xg.print.pdf.internal;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * 图片剪切：取出编码图片中以像素给定的矩形区域.
 */
public class ImageCliper {
	private final Rectangle region;

	public ImageCliper(int x, int y, int width, int height) {
		this.region = new Rectangle(x, y, width, height);
	}

	/**
	 * @throws IllegalArgumentException
	 *             when the data is no image a reader knows, or the region lies outside it
	 */
	public java.awt.Image cut(InputStream in) throws IOException {
		// try-with-resources closes the image input stream on every path, including when no reader
		// is found.
		try (ImageInputStream imageIn = ImageIO.createImageInputStream(in)) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(imageIn);
			if (!readers.hasNext()) {
				throw new IllegalArgumentException("no image reader for the data");
			}
			ImageReader reader = readers.next();
			try {
				reader.setInput(imageIn);
				ImageReadParam param = reader.getDefaultReadParam();
				param.setSourceRegion(region);
				// Only image 0 is read, so later frames of multi-image formats are ignored. The
				// finally block disposes of the reader even when read throws, for example when the
				// region lies outside the image.
				return reader.read(0, param);
			} finally {
				reader.dispose();
			}
		}
	}
}
