/*
 * Holds a draw document's ordered pages, its resource manager, a title and a nature string used to
 * look up the draw-object factory. A new instance gets a fresh GUID id and a
 * SimpleResourceManager. serialize writes each page, then the resource manager if it names any
 * resource, then the title and nature attributes. deserialize reads pages back through the
 * factory, fills the existing resource manager and reads the title. Page, title and manager
 * changes fire property-change events.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.process.GraphicalFactoryManager;
import com.cyvonia.xg.process.IDrawDocument;
import com.cyvonia.xg.process.IDrawObjectFactory;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IGraphicalPage;
import com.cyvonia.xg.process.util.SerializeUtil;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.resource.SimpleResourceManager;
import com.cyvonia.xlib.utils.GUID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DocumentDrawObject extends AbstractDrawObject implements
		IDrawDocument, Cloneable {
	private List<IGraphicalPage> pageList;

	private IResourceManager resourceManager;

	private String title = ""; //$NON-NLS-1$

	private String nature;
	
	public DocumentDrawObject() {
		pageList = new ArrayList<IGraphicalPage>();
		id = GUID.newGUID();
		// Going through the setter means a manager is in place before any deserialize, which loads
		// resources only when a manager is present.
		setResourceManager(new SimpleResourceManager());
	}

	public boolean add(IDrawPage page) {
		page.setParent(this);
		boolean isAdded = pageList.add(page);
		firePropertyChange("pages", null, page);
		return isAdded;
	}

	public boolean addAll(Collection<? extends IDrawPage> c) {
		boolean result = pageList.addAll(c);
		firePropertyChange("pages", null, null);
		return result;
	}

	public void clear() {
		this.pageList.clear();
		firePropertyChange("pages", null, null);
	}

	@Override
	public DocumentDrawObject clone() {
		// The copy is shallow: it shares the page objects, propertyData and the resource manager,
		// and keeps this id in place of the new GUID from its constructor.
		DocumentDrawObject clone = new DocumentDrawObject();
		clone.id = id;
		clone.title = title;
		clone.propertyData = propertyData;
		clone.pageList.addAll(pageList);
		clone.resourceManager = resourceManager;
		return clone;
	}

	public void deserialize(Element element, IDrawObjectFactory factory) {
		super.deserialize(element);
		// Without a supplied factory, the root's nature attribute is read into the field and picks
		// the factory; a supplied factory leaves nature untouched.
		if (factory == null) {
			nature = element.getAttribute("nature");
			factory = GraphicalFactoryManager.getDrawObjectFactory(nature);
		}
		// getElementsByTagName matches page elements at any depth in document order, so the tag
		// name passed to create is always "page".
		NodeList pageNodes = element.getElementsByTagName("page");
		for (int index = 0; index < pageNodes.getLength(); index++) {
			Element pageElement = (Element) pageNodes.item(index);
			IDrawPage iPage = (IDrawPage) factory.create(pageElement
					.getNodeName());
			// The factory must return a PageDrawObject for "page", and the same factory is passed
			// on to it.
			if (iPage != null) {
				((PageDrawObject) iPage).deserialize(pageElement, factory);
				pageList.add(iPage);
				iPage.setParent(this);
			}
		}
		if (resourceManager != null) {
			NodeList resNodes = element
					.getElementsByTagName("resourceManager"); //$NON-NLS-1$
			// Only the first resourceManager element anywhere in the subtree is read.
			Element resElement = (Element) resNodes.item(0);
			resourceManager = SerializeUtil
					.deserialize(resElement, resourceManager);
		}
		// A missing title attribute reads as the empty string.
		title = element.getAttribute("title"); //$NON-NLS-1$
	}

	public String getKind() {
		return "document"; //$NON-NLS-1$
	}

	@Override
	public IDrawPage getPage(int index) {
		return (IDrawPage) pageList.get(index);
	}

	@Override
	public int getPageCount() {
		return pageList.size();
	}

	@Override
	public IDrawPage[] getPages() {
		return pageList.toArray(new IDrawPage[0]);
	}

	@Override
	public IResourceManager getResourceManager() {
		return resourceManager;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public Iterator<IGraphicalPage> iterator() {
		return pageList.iterator();
	}

	public boolean remove(IDrawPage page) {
		boolean isRemoved = pageList.remove(page);
		firePropertyChange("pages", page, null);
		return isRemoved;
	}

	public Element serialize(Document ownerDocument) {
		Element element = super.serialize(ownerDocument);
		for (IGraphicalPage iPage : pageList) {
			PageDrawObject pageDrawObject = (PageDrawObject) iPage;
			element
					.appendChild(pageDrawObject
							.serialize(ownerDocument));
		}
		// The manager is written only when it names at least one resource.
		if (resourceManager != null && resourceManager.getResourceNames() != null 
				&& resourceManager.getResourceNames().size() > 0) {
			element.appendChild(SerializeUtil.serialize(resourceManager,
					ownerDocument));
		}
		element.setAttribute("title", title); //$NON-NLS-1$
		element.setAttribute("nature", nature); //$NON-NLS-1$
		return element;
	}

	@Override
	public void setResourceManager(IResourceManager manager) {
		IResourceManager old = resourceManager;
		resourceManager = manager;
		firePropertyChange("resourceManger",old, manager);
		// Each call fires the manager change and then a validate change from false to true.
		firePropertyChange("validate", false, true);
	}

	@Override
	public void setTitle(String title) {
		String old =this.title;
		// title must not be null; an equal title returns without events.
		if (title.equals(getTitle())) {
			return;
		}
		this.title = title;
		firePropertyChange("title", old, title);
		firePropertyChange("validate", false, true);
	}

	public void deserialize(String xml) {
		// Without a nature of its own, the root's nature attribute picks the factory.
		IDrawObjectFactory factory = GraphicalFactoryManager.getDrawObjectFactory(nature);
		deserialize(SerializeUtil.parse(xml), factory);
	}

	public String serialize() {
		return SerializeUtil.serialize(this);
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}
}
