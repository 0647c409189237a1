/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * A source whose changed properties are sent to a client.
 */
public interface ISyncSource extends IPropertySource {
	/**
	 * Writes the changed properties, or ignores the requestor when nothing changed.
	 */
	public void getSyncData(ISyncRequestor requestor);

	public void getProperty(String property, ISyncRequestor requestor);

	/**
	 * Forgets the recorded changes after they were sent.
	 */
	public void resetSyncData();

	/**
	 * Marks everything as changed, for a full resend.
	 */
	public void reloadSyncData();
}
