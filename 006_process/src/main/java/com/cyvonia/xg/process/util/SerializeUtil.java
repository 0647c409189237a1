package com.cyvonia.xg.process.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.cyvonia.xg.process.IGraphicalObject;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.transfer.IXmlSerializable;

/**
 * XML 序列化工具: 属性, 资源和整个文档.
 */
public class SerializeUtil {

	/**
	 * @return &lt;propertyHolder&gt; with one &lt;property name value/&gt; a property
	 */
	public static Element serialize(IGraphicalObject object, Document ownerDocument) {
		Element holder = ownerDocument.createElement("propertyHolder");
		for (String name : object.getPropertyNames()) {
			holder.appendChild(property(ownerDocument, name, object.getProperty(name)));
		}
		return holder;
	}

	private static Element property(Document ownerDocument, String name, Object value) {
		Element property = ownerDocument.createElement("property");
		property.setAttribute("name", name);
		property.setAttribute("value", String.valueOf(value));
		return property;
	}

	/**
	 * Sets each property of the &lt;propertyHolder&gt; on the object; a null element sets none.
	 */
	public static void deserialize(Element holder, IGraphicalObject object) {
		if (holder == null) {
			return;
		}
		NodeList properties = holder.getElementsByTagName("property");
		for (int i = 0; i < properties.getLength(); i++) {
			Element property = (Element) properties.item(i);
			object.setProperty(property.getAttribute("name"), property.getAttribute("value"));
		}
	}

	/**
	 * @return &lt;resourceManager&gt; with one &lt;resource name local kind&gt; a resource, holding
	 *         its properties and its bytes in Base64
	 */
	public static Element serialize(IResourceManager manager, Document ownerDocument) {
		Element element = ownerDocument.createElement("resourceManager");
		for (String name : manager.getResourceNames()) {
			IResource res = manager.getResource(name);
			Element resElement = ownerDocument.createElement("resource");
			resElement.setAttribute("name", name);
			if (res.getLocal() != null) {
				resElement.setAttribute("local", res.getLocal());
			}
			resElement.setAttribute("kind", String.valueOf(res.getKind()));
			for (String property : res.getPropertyNames()) {
				resElement.appendChild(property(ownerDocument, property, res.getProperty(property)));
			}
			Element data = ownerDocument.createElement("data");
			data.setTextContent(Base64.getEncoder().encodeToString(res.getBytes()));
			resElement.appendChild(data);
			element.appendChild(resElement);
		}
		return element;
	}

	/**
	 * Creates the resources of the &lt;resourceManager&gt; in the manager.
	 *
	 * @return the manager; a null element adds nothing
	 */
	public static IResourceManager deserialize(Element element, IResourceManager manager) {
		if (element == null) {
			return manager;
		}
		NodeList resources = element.getElementsByTagName("resource");
		for (int i = 0; i < resources.getLength(); i++) {
			Element resElement = (Element) resources.item(i);
			String data = resElement.getElementsByTagName("data").item(0).getTextContent();
			IResource res = manager.createResource(Integer.parseInt(resElement.getAttribute("kind")),
					resElement.getAttribute("name"),
					resElement.hasAttribute("local") ? resElement.getAttribute("local") : null,
					Base64.getMimeDecoder().decode(data));
			NodeList properties = resElement.getElementsByTagName("property");
			for (int k = 0; k < properties.getLength(); k++) {
				Element property = (Element) properties.item(k);
				res.setProperty(property.getAttribute("name"), property.getAttribute("value"));
			}
		}
		return manager;
	}

	/**
	 * The whole object as an XML string. The object is serialized before its element becomes the
	 * root, because fonts and papers pass through the owner document's root while they are written.
	 */
	public static String serialize(IXmlSerializable object) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = object.serialize(doc);
			doc.appendChild(root);
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the root element of the XML string; DOCTYPE declarations are refused
	 */
	public static Element parse(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
