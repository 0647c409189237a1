/*
 * Holds an ordered list of child graphical elements, a layout and a clipping flag, and exposes its
 * own inherited bounds as the clip rectangle. The add paths link each child's parent to this
 * container, and add, addAllElements, remove, clear and move each fire one "elements" property
 * change. serialize writes the flag and then each child in list order, and deserialize rebuilds
 * them through the factory, passing that factory on to nested clipping containers.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.IGraphicalClippingContainer;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateElementContainer;
import com.cyvonia.xg.process.ITemplateObjectFactory;
import com.cyvonia.xg.process.layout.IGraphicalLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClippingContainerTemplateObject extends
		AbstractTemplateObject implements ITemplateElement<Object>,
		ITemplateElementContainer,IGraphicalClippingContainer {

	private ITemplateElementContainer parent;

	/**
	 * Children in insertion order, which serialize keeps; getTemplateElement casts each entry to
	 * ITemplateElement.
	 */
	private List<IGraphicalElement> eleList = new ArrayList<IGraphicalElement>();

	private IGraphicalLayout layout;
	
	/**
	 * Clipping is on for a new container; on load a missing attribute reads as false, since
	 * Boolean.parseBoolean of the empty string DOM returns is false.
	 */
	private boolean isClipping = true;

	@Override
	public String getKind() {
		return "clippingContainer";
	}

	/**
	 * The parent is set before the list changes, so listeners of the event (old null, new the
	 * element) already see the link.
	 */
	public boolean add(ITemplateElement<?> element) {
		element.setParent(this);
		boolean isAdded = eleList.add(element);
		firePropertyChange("elements", null,
				element);
		return isAdded;
	}

	@Override
	public void add(int index, ITemplateElement<?> element) {
		element.setParent(this);
		eleList.add(index, element);
		firePropertyChange("elements", null,
				element);
	}

	@Override
	public boolean addAllElements(
			Collection<? extends ITemplateElement<?>> c) {
		// One event with null values covers the whole batch rather than one per element.
		boolean result = this.eleList.addAll(c);
		for (ITemplateElement<?> element : c) {
			element.setParent(this);
		}
		firePropertyChange("elements", null, null);
		return result;
	}

	/**
	 * factory must not be null; each element child is built by calling create with the child's tag
	 * name.
	 */
	public void deserialize(Element element, ITemplateObjectFactory factory) {
		super.deserialize(element);
		this.isClipping = Boolean.parseBoolean(element
				.getAttribute("isClipping"));
		NodeList nodeList = element.getChildNodes();
		for (int index = 0; index < nodeList.getLength(); index++) {
			// Text and comment nodes among the direct children, such as indentation, are skipped.
			if (!(nodeList.item(index) instanceof Element))
				continue;
			Element e = (Element) nodeList.item(index);
			AbstractTemplateObject templateObject = (AbstractTemplateObject) factory
					.create(e.getNodeName());
			// A tag for which the factory returns null is skipped without error.
			if (templateObject != null) {
				// Nested containers get the factory so that their own children can be built as
				// well.
				if (templateObject instanceof ClippingContainerTemplateObject)
					((ClippingContainerTemplateObject) templateObject).deserialize(e, factory);
				else
					templateObject.deserialize(e);
				// Children go straight into the list, so loading fires no "elements" events.
				this.eleList.add((IGraphicalElement) templateObject);
				((ITemplateElement<?>) templateObject).setParent(this);
			}
		}
	}

	@Override
	public ITemplateElement<?> getTemplateElement(int index) {
		return (ITemplateElement<?>) this.eleList.get(index);
	}

	@Override
	public ITemplateElement<?>[] getTemplateElements() {
		return this.eleList
				.toArray(new ITemplateElement<?>[0]);
	}

	@Override
	public int indexOf(ITemplateElement<?> element) {
		return this.eleList.indexOf(element);
	}

	@Override
	public boolean remove(ITemplateElement<?> element) {
		element.setParent(null);
		boolean isRemoved = this.eleList.remove(element);
		firePropertyChange("elements", element,
				null);
		return isRemoved;
	}

	public void clear() {
		ITemplateElement<?> element = null;
		// Children are removed from the front one at a time so each parent link is cleared, and a
		// single event follows.
		while (!this.eleList.isEmpty()) {
			element = (ITemplateElement<?>) this.eleList.get(0);
			element.setParent(null);
			this.eleList.remove(0);
		}
		firePropertyChange("elements", null, null);
	}

	@Override
	public IGraphicalElement getGraphicalElement(int index) {
		return this.eleList.get(index);
	}

	@Override
	public IGraphicalElement[] getGraphicalElements() {
		return this.eleList
				.toArray(new IGraphicalElement[0]);
	}

	@Override
	public IGraphicalLayout getLayout() {
		return this.layout;
	}

	@Override
	public int indexOf(IGraphicalElement element) {
		return this.eleList.indexOf(element);
	}

	@Override
	public void move(int fromIndex, int toIndex) {
		// toIndex counts positions after the removal: for [A, B, C], move(0, 2) leaves [B, C], and
		// 2 equals the new size, so A is appended to give [B, C, A].
		IGraphicalElement element = this.eleList.remove(fromIndex);
		if (toIndex != this.eleList.size()) {
			this.eleList.add(toIndex, element);
		} else {
			this.eleList.add(element);
		}
		firePropertyChange("elements", null,
				element);
	}

	@Override
	public Element serialize(Document ownerDocument) {
		Element element = super.serialize(ownerDocument);
		element.setAttribute("isClipping",
				Boolean.toString(this.isClipping));
		for (IGraphicalElement child : this.eleList) {
			// The single-argument serialize still reaches a nested container's own override, so
			// the whole tree is written recursively.
			element.appendChild(((AbstractTemplateObject) child)
					.serialize(ownerDocument));
		}
		return element;
	}

	@Override
	public void setLayout(IGraphicalLayout layout) {
		this.layout = layout;
	}

	@Override
	public int size() {
		return this.eleList.size();
	}

	@Override
	public Iterator<IGraphicalElement> iterator() {
		return this.eleList.iterator();
	}

	@Override
	public ITemplateElementContainer getParent() {
		return this.parent;
	}

	@Override
	public void setParent(ITemplateElementContainer parent) {
		this.parent = parent;

	}

	@Override
	public Rectangle getClipRect() {
		return new Rectangle(this.x, this.y, this.width, this.height);
	}

	@Override
	public boolean isClipping() {
		return this.isClipping;
	}

	@Override
	public void setClipping(boolean isClipping) {
		boolean old = this.isClipping;
		// An unchanged value returns without an event.
		if (old == isClipping) {
			return;
		}
		this.isClipping = isClipping;
		firePropertyChange("isClipping",
				old, isClipping);
	}

}
