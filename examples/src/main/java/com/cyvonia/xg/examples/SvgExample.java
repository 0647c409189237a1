/*
 * Converts the SVG file named first into an image at the second path, choosing JPEG or PNG from
 * the output file's extension.
 */
package com.cyvonia.xg.examples;

import java.nio.file.Files;
import java.nio.file.Path;

import com.cyvonia.xg.svg.ISVGData;
import com.cyvonia.xg.svg.SVGConverterFactory;
import com.cyvonia.xlib.resource.IResource;

/**
 * Converts an SVG file to PNG or JPEG: SvgExample input.svg output.png|output.jpg
 */
public class SvgExample {
	public static void main(String[] args) throws Exception {
		Path in = Path.of(args[0]);
		Path out = Path.of(args[1]);
		// The lowercased path must match as a whole: out.JPG and out.jpeg choose JPEG, while
		// out.png or any other name chooses PNG.
		int type = out.toString().toLowerCase().matches(".*\\.jpe?g") ? ISVGData.CONVERTE_TYPE_JPEG
				: ISVGData.CONVERTE_TYPE_PNG;
		ISVGData data = (ISVGData) new SVGConverterFactory().create(Files.readAllBytes(in));
		IResource image = data.convert(type);
		Files.write(out, image.getBytes());
		System.out.println("wrote " + out + " (" + image.getContentLength() + " bytes)");
	}
}
