/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.resource;

import java.util.Map;

public interface IResourceManagerFactory {
	public IResourceManager create(String id, Object owner, Map<String, Object> args);
}
