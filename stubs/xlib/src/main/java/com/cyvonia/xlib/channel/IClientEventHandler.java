/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

public interface IClientEventHandler<T> {
	public void handle(String kind, ClientEvent<T> event);
}
