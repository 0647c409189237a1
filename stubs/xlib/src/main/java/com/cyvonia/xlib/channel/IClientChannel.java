/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

/**
 * A channel to a browser client: calls go out by function name, requests come in to listeners.
 */
public interface IClientChannel {
	public boolean open();

	public boolean invoke(String method, Object[] args);

	public void addRequestListener(IRequestListener listener);

	public void removeRequestListener(IRequestListener listener);

	public void addChannelListener(IClientChannelListener listener);

	public void removeChannelListener(IClientChannelListener listener);
}
