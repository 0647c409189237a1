/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.cyvonia.xlib.IDataProvider2;

/**
 * The process-wide resource registry: resource manager factories by nature, and resource managers
 * by name, which the host registers.
 */
public final class ResourceManagers {
	private static final Map<String, IResourceManagerFactory> factories = new ConcurrentHashMap<String, IResourceManagerFactory>();
	private static final Map<String, IResourceManager> managers = new ConcurrentHashMap<String, IResourceManager>();

	/**
	 * Looks up keys[0] as a manager name and hands each later key on with its resource (null when
	 * the manager or the resource is missing).
	 */
	private static final IDataProvider2<String, String, IResource> provider = (context, requestor, keys) -> {
		IResourceManager manager = managers.get(keys[0]);
		for (int i = 1; i < keys.length; i++) {
			requestor.accept(keys[i], manager == null ? null : manager.getResource(keys[i]));
		}
	};

	private ResourceManagers() {
	}

	public static void register(String nature, IResourceManagerFactory factory) {
		factories.put(nature, factory);
	}

	/**
	 * @return the factory, or null when the nature is unknown
	 */
	public static IResourceManagerFactory getFactory(String nature) {
		return factories.get(nature);
	}

	public static void registerManager(String name, IResourceManager manager) {
		managers.put(name, manager);
	}

	public static IDataProvider2<String, String, IResource> getResourceProvider() {
		return provider;
	}
}
