/*
 * A template element typed by its data source and linked to the template element container that
 * holds it.
 */
package com.cyvonia.xg.process;

public interface ITemplateElement<TDataSource> extends ITemplateObject, IGraphicalElement {
	void setParent(ITemplateElementContainer parent);

	ITemplateElementContainer getParent();
}
