/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * Takes data pushed to it by a provider.
 */
public interface IDataRequestor<K, V> {
	/**
	 * @return true when the data was taken
	 */
	public boolean accept(K key, V data);
}
