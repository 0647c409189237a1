/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

public final class StringUtil {
	private StringUtil() {
	}

	public static boolean isEmpty(String s) {
		return StringUtils.isEmpty(s);
	}
}
