/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.command;

import com.cyvonia.xlib.ICommand;

public interface ICommandStack {
	public void execute(ICommand command);

	public void undo();

	public void redo();

	public boolean canUndo();

	public boolean canRedo();

	public void addCommandStackEventListener(ICommandStackEventListener listener);

	public void removeCommandStackEventListener(ICommandStackEventListener listener);
}
