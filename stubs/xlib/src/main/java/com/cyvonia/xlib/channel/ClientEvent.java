/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

import java.util.EventObject;

public class ClientEvent<T> extends EventObject {
	private static final long serialVersionUID = 1L;

	private final String kind;
	private final transient T data;

	public ClientEvent(Object source, String kind, T data) {
		super(source);
		this.kind = kind;
		this.data = data;
	}

	public String getKind() {
		return kind;
	}

	public T getData() {
		return data;
	}
}
