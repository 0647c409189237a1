/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils.text;

public final class Base64 {
	private Base64() {
	}

	/**
	 * @return the bytes, null for null; line breaks are allowed
	 */
	public static byte[] decode(String text) {
		return text == null ? null : java.util.Base64.getMimeDecoder().decode(text);
	}
}
