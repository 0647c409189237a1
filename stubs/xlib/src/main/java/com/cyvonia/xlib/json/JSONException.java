/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.json;

public class JSONException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}

	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
