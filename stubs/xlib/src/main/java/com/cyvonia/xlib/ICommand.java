/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * An undoable change.
 */
public interface ICommand {
	public boolean canExecute();

	public void execute();

	public boolean canUndo();

	public void undo();

	public void redo();

	/**
	 * @return a command that runs this one, then the given one
	 */
	public ICommand chain(ICommand command);
}
