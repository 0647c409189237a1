/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.transfer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface IXmlSerializable {
	public Element serialize(Document ownerDocument);

	public void deserialize(Element element);
}
