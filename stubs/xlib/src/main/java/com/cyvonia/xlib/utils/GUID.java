/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

import java.util.UUID;

public final class GUID {
	private GUID() {
	}

	public static String newGUID() {
		return UUID.randomUUID().toString();
	}
}
