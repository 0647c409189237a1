/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * An object that hands out adaptors of other types.
 */
public interface IAdaptable {
	/**
	 * @return an object of the requested type, or null
	 */
	public <T> T getAdaptor(Class<T> adaptorType);
}
