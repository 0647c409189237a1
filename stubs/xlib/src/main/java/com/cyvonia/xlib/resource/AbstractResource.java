/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.resource;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named resource with a property map.
 */
public abstract class AbstractResource implements IResource, Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private final String local;
	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	protected AbstractResource(String name, String local) {
		this.name = name;
		this.local = local;
	}

	public String getName() {
		return name;
	}

	public String getLocal() {
		return local;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public String[] getPropertyNames() {
		return properties.keySet().toArray(new String[0]);
	}

	public <T> T getAdaptor(Class<T> adaptorType) {
		return adaptorType.isInstance(this) ? adaptorType.cast(this) : null;
	}
}
