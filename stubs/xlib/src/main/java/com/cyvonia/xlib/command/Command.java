/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.command;

import com.cyvonia.xlib.ICommand;

/**
 * A command that does nothing until a subclass says what; redo runs execute again.
 */
public abstract class Command implements ICommand {
	public boolean canExecute() {
		return true;
	}

	public void execute() {
	}

	public boolean canUndo() {
		return true;
	}

	public void undo() {
	}

	public void redo() {
		execute();
	}

	public ICommand chain(ICommand command) {
		if (command == null) {
			return this;
		}
		CompoundCommand compound = new CompoundCommand();
		compound.add(this);
		compound.add(command);
		return compound;
	}
}
