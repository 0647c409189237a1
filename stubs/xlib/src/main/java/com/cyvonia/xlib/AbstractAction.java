/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * A named action that runs only while enabled.
 */
public abstract class AbstractAction implements IAction {
	private final String name;
	private boolean enable = true;

	protected AbstractAction(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean run() {
		return enable && doRun();
	}

	protected abstract boolean doRun();

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void refreshStatus() {
	}

	public void dispose() {
	}
}
