/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.command;

public interface ICommandStackEventListener {
	public void stackChanged(CommandStackEvent event);
}
