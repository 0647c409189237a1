/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.resource;

import java.util.Collection;

/**
 * A set of resources by name.
 */
public interface IResourceManager {
	public boolean hasResource(String name);

	/**
	 * @return the resource, or null if there is none of that name
	 */
	public IResource getResource(String name);

	public Collection<String> getResourceNames();

	public IResource createResource(int kind, String name, String local, byte[] data);

	public IResource createResource(int kind, String name, String local, IInputStreamFactory factory);

	/**
	 * @return the base URL of the resources
	 */
	public String getURL();

	public void dispose();
}
