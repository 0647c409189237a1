/*
 * A draw object that holds an ordered list of children, keeps itself set as the parent of each
 * child, and offers its own bounds as a clip rectangle. The public methods that add, remove, move
 * or clear children fire an "elements" event. serialize nests each child's element inside the
 * container's element; deserialize needs a factory to turn child element names back into objects
 * and recurses into nested containers.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IDrawObjectFactory;
import com.cyvonia.xg.process.IGraphicalClippingContainer;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.layout.IGraphicalLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClippingContainerDrawObject extends AbstractDrawObject implements IDrawElement, IDrawElementContainer,
        IGraphicalClippingContainer {
	/**
	 * Declared as graphical elements but filled with draw elements by the add methods;
	 * getDrawElement casts back when reading.
	 */
	private List<IGraphicalElement> eleList = new ArrayList<IGraphicalElement>();
	private IGraphicalLayout layout;
	private IDrawElementContainer parent;
	/**
	 * True for new objects, but deserialize reads it from the isClipping attribute, where a
	 * missing value gives false.
	 */
	private boolean isClipping = true;

	@Override
	public String getKind() {
		return "clippingContainer";
	}

	/**
	 * 添加一个内容元素对象
	 * 
	 * @param element
	 *            一个指定的内容元素对象
	 * @return 如果添加成功返回true, 否则返回false
	 */
    @Override
	public boolean add(IDrawElement element) {
		// The parent is set before insertion, so the child already points here when the event
		// fires.
		element.setParent(this);
		boolean isAdded = eleList.add(element);
		this.firePropertyChange("elements", null, element);
		return isAdded;
	}

	/**
	 * 在指定的索引点插入一个内容对象
	 * 
	 * @param index
	 *            指定一个索引点
	 * @param element
	 *            一个指定的内容对象
	 */
    @Override
	public void add(int index, IDrawElement element) {
		element.setParent(this);
		eleList.add(index, element);
		this.firePropertyChange("elements", null, element);
	}

	/**
	 * 向当前容器增加一组内容元素对象
	 * 
	 * @param c
	 *            一个指定的集合对象
	 * @return 如果当前对象因添加一个集合而改变了，则返回true,否则返回false
	 */
    @Override
	public boolean addAllElements(Collection<? extends IDrawElement> c) {
		// The whole collection is added in one step, and a single event with null values is fired
		// rather than one per child.
		boolean result = eleList.addAll(c);
		for (IDrawElement e : c) {
			e.setParent(this);
		}
		this.firePropertyChange("elements", null, null);
		return result;
	}

	/**
	 * Children read here are appended to the current list without clearing it first and without
	 * firing events; a child element whose name the factory does not recognise yields null and is
	 * skipped.
	 */
	public void deserialize(Element element, IDrawObjectFactory factory) {
		super.deserialize(element);

		isClipping = Boolean.parseBoolean(element.getAttribute("isClipping"));

		NodeList nodeList = element.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			// 跳过文本等非元素节点
			if (!(nodeList.item(i) instanceof Element))
				continue;
			Element child = (Element) nodeList.item(i);
			IDrawObject dObj = factory.create(child.getNodeName());
			if (dObj != null) {
				// Nested containers need this factory-aware overload to restore their own
				// children; the inherited one-argument deserialize would read only their
				// attributes.
				if (dObj instanceof ClippingContainerDrawObject)
					((ClippingContainerDrawObject) dObj).deserialize(child, factory);
				else
					((AbstractDrawObject) dObj).deserialize(child);
				eleList.add((IGraphicalElement) dObj);
				((IDrawElement) dObj).setParent(this);
			}
		}
	}

	/**
	 * 通过指定的索引取得一个元素
	 * 
	 * @param index 指定的索引
	 * @return 返回相应的元素
	 */
    @Override
	public IDrawElement getDrawElement(int index) {
		return (IDrawElement) eleList.get(index);
	}

	/**
	 * 取得当前容器的内容元素对象列表
	 * 
	 * @return 当前容器的内容元素对象列表
	 */
    @Override
	public IDrawElement[] getDrawElements() {
		return this.eleList.toArray(new IDrawElement[0]);
	}

	/**
	 * 找到一内容对象的索引
	 * 
	 * @param element
	 *            一个指定的内容对象
	 * @return 返回指定内容对象的索引
	 */
    @Override
	public int indexOf(IDrawElement element) {
		return eleList.indexOf(element);
	}

	/**
	 * 从当前容器中删除一内容对象
	 * 
	 * @param element
	 *            一个指定的内容对象
	 * @return 如果删除成功返回true, 否则返回false
	 */
    @Override
	public boolean remove(IDrawElement element) {
		// The parent is cleared even when the element is not in this list.
		element.setParent(null);
		boolean returnValue = eleList.remove(element);
		this.firePropertyChange("elements", element, null);
		return returnValue;
	}

	/**
	 * 清除当前容器中的所有内容对象
	 */
    @Override
	public void clear() {
		IDrawElement element = null;
		// Children are detached one at a time from the front, and a single event is fired at the
		// end.
		while (!this.eleList.isEmpty()) {
			element = (IDrawElement) this.eleList.get(0);
			element.setParent(null);
			this.eleList.remove(0);
		}
		this.firePropertyChange("elements", null, null);
	}

	@Override
	public IGraphicalElement getGraphicalElement(int index) {
		return eleList.get(index);
	}

	@Override
	public IGraphicalElement[] getGraphicalElements() {
		return this.eleList.toArray(new IGraphicalElement[0]);
	}

	@Override
	public IGraphicalLayout getLayout() {
		return layout;
	}

	@Override
	public int indexOf(IGraphicalElement element) {
		return eleList.indexOf(element);
	}

	@Override
	public void move(int fromIndex, int toIndex) {
		IGraphicalElement element = eleList.remove(fromIndex);
		// After the removal the list is one shorter: with [a,b,c], move(0,2) leaves [b,c], and
		// since 2 equals the size, a is appended, giving [b,c,a]; move(2,0) gives [c,a,b].
		if (toIndex != eleList.size()) {
			eleList.add(toIndex, element);
		} else {
			eleList.add(element);
		}
		this.firePropertyChange("elements", null, element);
	}

	@Override
	public Element serialize(Document ownerDocument) {
		Element element = super.serialize(ownerDocument);

		element.setAttribute("isClipping", Boolean.toString(isClipping));

		for (IGraphicalElement graEle : eleList) {
			// Every child must be an AbstractDrawObject; each child writes itself, so nested
			// containers recurse through their own serialize.
			element.appendChild(((AbstractDrawObject) graEle).serialize(ownerDocument));
		}

		return element;
	}

	@Override
	public void setLayout(IGraphicalLayout layout) {
		// The layout is held in memory only; serialize and deserialize neither write nor restore
		// it.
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
	public IDrawElementContainer getParent() {
		return this.parent;
	}

	@Override
	public Rectangle getClipRect() {
		// A new rectangle is built on each call from this object's position and size, so changing
		// it has no effect on the container.
		return new Rectangle(x, y, width, height);
	}

	@Override
	public boolean isClipping() {
		return isClipping;
	}

	@Override
	public void setClipping(boolean isClipping) {
		boolean old = this.isClipping;
		if (old == isClipping)
			return;
		this.isClipping = isClipping;

		firePropertyChange("isClipping", old, isClipping);
	}

	@Override
	public void setParent(IDrawElementContainer parent) {
		this.parent = parent;
	}
}
