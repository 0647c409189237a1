/*
 * A template document that holds template pages and a nature string. It can be turned into a
 * string with serialize and rebuilt from one with deserialize.
 */
package com.cyvonia.xg.process;

import java.util.Collection;

public interface ITemplateDocument extends ITemplateObject, IGraphicalDocument {
	boolean add(ITemplatePage page);

	boolean addAll(Collection<? extends ITemplatePage> pages);

	void deserialize(String document);

	String getNature();

	ITemplatePage getPage(int index);

	ITemplatePage[] getPages();

	boolean remove(ITemplatePage page);

	String serialize();

	void setNature(String vaule);
}
