/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Resources held in memory by name. With a base URL, each resource's URL is the base URL joined
 * with its local path (or, without one, its name).
 */
public class SimpleResourceManager implements IResourceManager {
	private final Map<String, IResource> resources = new LinkedHashMap<String, IResource>();
	private final String url;

	public SimpleResourceManager() {
		this(null);
	}

	public SimpleResourceManager(String url) {
		this.url = url;
	}

	public boolean hasResource(String name) {
		return resources.containsKey(name);
	}

	public IResource getResource(String name) {
		return resources.get(name);
	}

	public Collection<String> getResourceNames() {
		return new ArrayList<String>(resources.keySet());
	}

	public IResource createResource(int kind, String name, String local, byte[] data) {
		SimpleDataResource res = new SimpleDataResource(name, local, kind, data);
		if (url != null) {
			res.setURL((url.endsWith("/") ? url : url + "/") + (local != null ? local : name));
		}
		resources.put(name, res);
		return res;
	}

	public IResource createResource(int kind, String name, String local, IInputStreamFactory factory) {
		try (InputStream in = factory.createInputStream()) {
			return createResource(kind, name, local, in.readAllBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getURL() {
		return url;
	}

	public void dispose() {
		for (IResource res : resources.values()) {
			res.dispose();
		}
		resources.clear();
	}
}
