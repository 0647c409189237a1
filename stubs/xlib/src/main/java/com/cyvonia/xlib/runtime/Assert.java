/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.runtime;

public final class Assert {
	private Assert() {
	}

	public static void isNotNull(Object object) {
		isNotNull(object, "null argument");
	}

	/**
	 * @throws IllegalArgumentException
	 *             when the object is null
	 */
	public static void isNotNull(Object object, String message) {
		if (object == null) {
			throw new IllegalArgumentException(message);
		}
	}
}
