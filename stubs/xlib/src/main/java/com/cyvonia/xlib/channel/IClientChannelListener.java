/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

public interface IClientChannelListener {
	public void channelOpen(ClientChannelEvent event);

	public void channelClosed(ClientChannelEvent event);
}
