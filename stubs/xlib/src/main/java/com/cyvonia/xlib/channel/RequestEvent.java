/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

import java.util.EventObject;
import java.util.Map;

public class RequestEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final transient Map<String, Object> data;

	public RequestEvent(Object source, Map<String, Object> data) {
		super(source);
		this.data = data;
	}

	public Map<String, Object> getData() {
		return data;
	}
}
