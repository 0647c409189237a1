/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ExceptionUtils {
	private ExceptionUtils() {
	}

	/**
	 * @param prefix
	 *            text put before the trace, or null for none
	 * @return the stack trace as text
	 */
	public static String getStackTrace(Throwable t, String prefix) {
		StringWriter sw = new StringWriter();
		if (prefix != null) {
			sw.write(prefix);
		}
		t.printStackTrace(new PrintWriter(sw, true));
		return sw.toString();
	}
}
