package com.cyvonia.xg.process.util;

import java.util.ArrayList;
import java.util.List;

import com.cyvonia.xg.process.GraphicalFactoryManager;
import com.cyvonia.xg.process.IContentStream;
import com.cyvonia.xg.process.IDrawDocument;
import com.cyvonia.xg.process.IGraphicalDocument;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.IGraphicalElementContainer;
import com.cyvonia.xg.process.IGraphicalPage;
import com.cyvonia.xg.process.IPaginateInteractor;
import com.cyvonia.xg.process.ITemplateDocument;
import com.cyvonia.xg.process.ITemplatePage;
import com.cyvonia.xg.process.PaginateContentStream;

/**
 * 处理流程工具.
 */
public class ProcessUtil {

	/**
	 * @return the document of the page that holds the element, through any containers; null when
	 *         the element is not on a page of a document
	 */
	public static IGraphicalDocument getGraphicalDocument(IGraphicalElement element) {
		IGraphicalElementContainer parent = element.getParent();
		while (parent instanceof IGraphicalElement) {
			parent = ((IGraphicalElement) parent).getParent();
		}
		return parent instanceof IGraphicalPage ? ((IGraphicalPage) parent).getParent() : null;
	}

	/**
	 * One initialized content stream a template page. The draw pages go to the draw document; when
	 * it is null, a new one of the nature is made.
	 */
	public static IContentStream[] getPaginateContentStreams(String nature, ITemplateDocument tmplDoc,
			IPaginateInteractor interactor, IDrawDocument drawDoc) {
		if (drawDoc == null) {
			drawDoc = (IDrawDocument) GraphicalFactoryManager.getDrawObjectFactory(nature).create("document");
			drawDoc.setNature(nature);
		}
		List<IContentStream> streams = new ArrayList<IContentStream>();
		for (ITemplatePage page : tmplDoc.getPages()) {
			PaginateContentStream stream = new PaginateContentStream(nature, drawDoc, page, interactor);
			stream.init(null);
			streams.add(stream);
		}
		return streams.toArray(new IContentStream[0]);
	}
}
