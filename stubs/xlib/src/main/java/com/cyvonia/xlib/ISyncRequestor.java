/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * Collects the data of sync sources to send to a client.
 */
public interface ISyncRequestor {
	/**
	 * Sets the identity of the current object; it does not count as data.
	 */
	public void identify(String key, String id);

	public void accept(String property, Object value);

	/**
	 * The current source has nothing to send.
	 */
	public void ignore();

	public boolean isIgnore();

	public boolean hasValidData();

	public Object getData();
}
