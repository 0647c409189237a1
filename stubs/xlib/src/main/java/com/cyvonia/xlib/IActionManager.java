/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * The actions of a program, by name.
 */
public interface IActionManager {
	public void addAction(IAction action);

	public IAction getAction(String name);

	public IAction[] getActions();

	public void refreshStatus();
}
