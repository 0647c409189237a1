/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

import java.util.EventObject;

public class ResponseEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private boolean canceled;

	public ResponseEvent(Object source) {
		super(source);
	}

	/**
	 * No response is sent.
	 */
	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}
}
