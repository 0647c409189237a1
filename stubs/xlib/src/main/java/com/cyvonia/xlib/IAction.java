/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

public interface IAction {
	public String getName();

	public boolean run();

	public boolean isEnable();

	public void setEnable(boolean enable);

	public void refreshStatus();

	public void dispose();
}
