/*
 * Template-side document holding ordered template pages, a resource manager, a title and a nature
 * string that selects the template-object factory. A new instance gets a fresh GUID id and a
 * SimpleResourceManager. deserialize(String) parses the XML itself with DOCTYPE declarations
 * refused, takes nature from the root, looks up the factory and hands the root to the element
 * overload, which reads pages, resources and title. serialize writes pages, the resource manager
 * when it names resources, then the title and nature attributes.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.process.GraphicalFactoryManager;
import com.cyvonia.xg.process.IGraphicalPage;
import com.cyvonia.xg.process.ITemplateDocument;
import com.cyvonia.xg.process.ITemplateObjectFactory;
import com.cyvonia.xg.process.ITemplatePage;
import com.cyvonia.xg.process.util.SerializeUtil;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.resource.SimpleResourceManager;
import com.cyvonia.xlib.utils.ExceptionUtils;
import com.cyvonia.xlib.utils.GUID;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocumentTemplateObject extends AbstractTemplateObject implements
		ITemplateDocument, Cloneable {
	private List<IGraphicalPage> pageList;

	private IResourceManager resourceManager;

	private String title = ""; //$NON-NLS-1$

	private String nature;

	public DocumentTemplateObject() {
		pageList = new ArrayList<IGraphicalPage>();
		id = GUID.newGUID();
		setResourceManager(new SimpleResourceManager());
	}

	public boolean add(ITemplatePage page) {
		page.setParent(this);
		boolean isAdded = pageList.add(page);
		firePropertyChange("pages", null, page);
		return isAdded;
	}

	public boolean addAll(Collection<? extends ITemplatePage> c) {
		boolean result = pageList.addAll(c);
		firePropertyChange("pages", null, null);
		return result;
	}

	public void clear() {
		this.pageList.clear();
		firePropertyChange("pages", null, null);
	}

	@Override
	public DocumentTemplateObject clone() {
		DocumentTemplateObject clone = new DocumentTemplateObject();
		clone.id = id;
		clone.title = title;
		clone.propertyData = propertyData;
		// Shallow copy: pages, propertyData and the resource manager are shared, and the id is
		// copied over the constructor's new GUID.
		clone.pageList.addAll(pageList);
		clone.resourceManager = resourceManager;
		return clone;
	}

	public void deserialize(Element element, ITemplateObjectFactory factory) {
		super.deserialize(element);
		if (factory == null) {
			// A nature that is already set wins over the element's attribute; only a null nature
			// is read from the root.
			if (nature == null)
				nature = element.getAttribute("nature");
			factory = GraphicalFactoryManager.getTemplateObjectFactory(nature);
		}
		// Page elements are matched at any depth, in document order.
		NodeList pageNodes = element.getElementsByTagName("page");
		for (int index = 0; index < pageNodes.getLength(); index++) {
			Node n = pageNodes.item(index);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				Element pageElement = (Element) n;
				ITemplatePage iPage = (ITemplatePage) factory
						.create(pageElement.getNodeName());
				// The factory must return a PageTemplateObject for "page", and the same factory is
				// passed on to it.
				if (iPage != null) {
					((PageTemplateObject) iPage).deserialize(pageElement,
							factory);
					pageList.add(iPage);
					iPage.setParent(this);
				}
			}
		}
		if (resourceManager != null) {
			NodeList resNodes = element
					.getElementsByTagName("resourceManager");
			// Only the first resourceManager element anywhere in the subtree is read.
			Element resElement = (Element) resNodes.item(0);
			resourceManager = SerializeUtil
					.deserialize(resElement, resourceManager);
		}
		// A missing title reads as the empty string.
		title = element.getAttribute("title"); //$NON-NLS-1$
	}

	public String getKind() {
		return "document"; //$NON-NLS-1$
	}

	@Override
	public ITemplatePage getPage(int index) {
		return (ITemplatePage) pageList.get(index);
	}

	@Override
	public int getPageCount() {
		return pageList.size();
	}

	@Override
	public ITemplatePage[] getPages() {
		return pageList.toArray(new ITemplatePage[0]);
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

	public boolean remove(ITemplatePage page) {
		boolean isRemoved = pageList.remove(page);
		firePropertyChange("pages", page, null);
		return isRemoved;
	}

	public Element serialize(Document ownerDocument) {
		Element element = super.serialize(ownerDocument);
		for (IGraphicalPage iPage : pageList) {
			PageTemplateObject pageDrawObject = (PageTemplateObject) iPage;
			element.appendChild(pageDrawObject.serialize(ownerDocument));
		}
		// An empty manager writes no resourceManager element.
		if (resourceManager != null
				&& resourceManager.getResourceNames() != null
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
		// The manager change is followed by a validate change from false to true.
		firePropertyChange("resourceManger", old, manager);
		firePropertyChange("validate", false, true);
	}

	@Override
	public void setTitle(String title) {
		String old = this.title;
		// title must not be null; an equal title returns without events.
		if (title.equals(getTitle())) {
			return;
		}
		this.title = title;
		firePropertyChange("title", old, title);
		firePropertyChange("validate", false, true);
	}

	public void deserialize(String xml) {
		Element ele = null;
		// This local shadows the field until the parse has succeeded.
		String nature = null;
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory
					.newInstance();
			// reject DOCTYPE declarations so no external entities are resolved
			builderFactory.setFeature(
					"http://apache.org/xml/features/disallow-doctype-decl",
					true);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			Document doc = builder.parse(new InputSource(new StringReader(xml)));
			// The root element, past any comment or processing instruction before it.
			ele = doc.getDocumentElement();
			// A missing nature attribute yields the empty string.
			nature = ele.getAttribute("nature");
		} catch (Exception e) {
			// Any parse failure is reported through the monitor and rethrown, as there is nothing
			// to load.
			XSeriesMessageMonitor
					.getMonitor()
					.message(
							ExceptionUtils.getStackTrace(e, null)
							,this);
			// The cause is kept, and the nature field stays unchanged because the failure exits
			// before it is assigned.
			throw new IllegalArgumentException(e);
		}
		// The root's nature, even an empty one, picks the factory.
		this.nature = nature;
		// If this lookup yields null, the element overload repeats it with the same nature, since
		// the field is already set.
		ITemplateObjectFactory factory = GraphicalFactoryManager
				.getTemplateObjectFactory(nature);
		deserialize(ele, factory);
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
