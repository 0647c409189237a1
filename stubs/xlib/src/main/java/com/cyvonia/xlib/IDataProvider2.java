/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * Finds the data named by keys and pushes each hit to a requestor.
 */
public interface IDataProvider2<C, K, V> {
	@SuppressWarnings("unchecked")
	public void getData(C context, IDataRequestor<K, V> requestor, K... keys);
}
