/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * A warning or error reported to a message monitor.
 */
public interface IProblem {
	public int getCategory();

	public int getMessageId();

	public String getMessage();

	public Throwable getCause();

	public Object getSource();

	public Object getReporter();
}
