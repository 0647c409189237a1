/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

/**
 * Bit flags in an int.
 */
public class FlagSupport {
	private int flags;

	public boolean getFlag(int flag) {
		return (flags & flag) != 0;
	}

	public void setFlag(int flag, boolean value) {
		flags = value ? flags | flag : flags & ~flag;
	}
}
