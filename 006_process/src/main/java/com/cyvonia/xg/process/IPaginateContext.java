/*
 * Carries the state that one pagination run shares: the paginater, the target draw document, the
 * factory for draw objects and the nature string. It also creates draw objects by kind and
 * transformers for template elements.
 */
package com.cyvonia.xg.process;

public interface IPaginateContext {
	IPaginater getPaginater();

	void setPaginater(IPaginater vaule);

	IDrawDocument getDrawDocument();

	void setDrawDocument(IDrawDocument vaule);

	IDrawObjectFactory getDrawObjectFactory();

	void setDrawObjectFactory(IDrawObjectFactory vaule);

	String getNature();

	void setNature(String vaule);

	IDrawObject createDrawObject(String kind);

	ITransformer createTransformer(ITemplateElement<?> element);
}
