/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

/**
 * Hears a client's requests, and each response before it is sent.
 */
public interface IRequestListener {
	public void requestReceived(RequestEvent event, Object context) throws Throwable;

	public void requestResponding(ResponseEvent event, Object context) throws Throwable;
}
