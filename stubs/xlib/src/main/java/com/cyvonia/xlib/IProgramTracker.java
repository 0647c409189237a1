/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * Method-level trace; never throws.
 */
public interface IProgramTracker {
	public void enter(Class<?> clazz, String instance, String method);

	public void exit(Class<?> clazz, String instance, String method);
}
