/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * Receives the messages and problems of a component. A true result means the problem was handled.
 */
public interface IMessageMonitor extends IProgramTracker {
	public boolean warn(IProblem problem);

	public boolean error(IProblem problem);

	public boolean report(Exception e, String message, Object sender);

	public void message(String message, Object sender);

	public boolean debug(int id, String message, Object sender);
}
