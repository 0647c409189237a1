package com.cyvonia.xg.examples;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import com.cyvonia.xg.pdf.util.PDFPrintUtil;
import com.cyvonia.xg.process.GraphicalFactoryManager;
import com.cyvonia.xg.process.IContentStream;
import com.cyvonia.xg.process.PaginateContentStream;
import com.cyvonia.xg.process.barcode.impl.BarcodePaginateFactory;
import com.cyvonia.xg.process.barcode.impl.BarcodePaintFactory;
import com.cyvonia.xg.process.barcode.obj.BarcodeDrawObjectFactory;
import com.cyvonia.xg.process.barcode.obj.BarcodeTemplateObjectFactory;
import com.cyvonia.xg.process.obj.DocumentDrawObject;
import com.cyvonia.xg.process.obj.DocumentTemplateObject;

/**
 * Prints a template or a draw document's XML to PDF: PrintExample template|draw|stream document.xml out.pdf
 * <p>
 * stream prints a draw document through a content stream over it, which lays its pages out on larger
 * sheets when the document's properties ask for it (layout RowLayout, draw paper, draw_paper_margins
 * and draw orientation).
 */
public class PrintExample {
	/** The nature the documents in examples/data name. */
	static final String NATURE = "basic";

	public static void main(String[] args) throws Exception {
		// the basic kinds and barcode
		GraphicalFactoryManager.registerTemplateObjectFactory(NATURE, new BarcodeTemplateObjectFactory(NATURE));
		GraphicalFactoryManager.registerDrawObjectFactory(NATURE, new BarcodeDrawObjectFactory(NATURE));
		GraphicalFactoryManager.registerPaginateFactory(NATURE, new BarcodePaginateFactory(NATURE));
		GraphicalFactoryManager.registerPaintFactory(NATURE, new BarcodePaintFactory(NATURE));

		String xml = Files.readString(Path.of(args[1]));
		try (OutputStream out = new FileOutputStream(args[2])) {
			if (args[0].equals("draw")) {
				DocumentDrawObject doc = new DocumentDrawObject();
				doc.deserialize(xml);
				PDFPrintUtil.printPDF(doc, out);
			} else if (args[0].equals("stream")) {
				DocumentDrawObject doc = new DocumentDrawObject();
				doc.deserialize(xml);
				PDFPrintUtil.printPDF(doc.getNature(), new IContentStream[] { new PaginateContentStream(doc) }, out);
			} else {
				DocumentTemplateObject doc = new DocumentTemplateObject();
				doc.deserialize(xml);
				PDFPrintUtil.printPDF(doc, out);
			}
		}
		System.out.println("wrote " + args[2]);
	}
}
