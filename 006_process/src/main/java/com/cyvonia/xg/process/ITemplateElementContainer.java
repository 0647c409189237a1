/*
 * Holds an ordered list of template elements. Elements can be added singly, at an index or in
 * bulk, looked up by index, located with indexOf and removed.
 */
package com.cyvonia.xg.process;

import java.util.Collection;

public interface ITemplateElementContainer extends ITemplateObject, IGraphicalElementContainer {
	boolean addAllElements(Collection<? extends ITemplateElement<?>> elements);

	boolean add(ITemplateElement<?> element);

	void add(int index, ITemplateElement<?> element);

	ITemplateElement<?> getTemplateElement(int index);

	ITemplateElement<?>[] getTemplateElements();

	int indexOf(ITemplateElement<?> element);

	boolean remove(ITemplateElement<?> element);
}
