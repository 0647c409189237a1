/*
 * A template page that holds template elements and narrows its parent type to a template document.
 */
package com.cyvonia.xg.process;

public interface ITemplatePage extends ITemplateElementContainer, IGraphicalPage {
	void setParent(ITemplateDocument parent);

	ITemplateDocument getParent();
}
