/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

import java.util.EventObject;

public class ClientChannelEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public ClientChannelEvent(Object source) {
		super(source);
	}
}
