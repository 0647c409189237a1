/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.command;

import java.util.ArrayList;
import java.util.List;

import com.cyvonia.xlib.ICommand;

/**
 * Commands run in order and undone in reverse; an empty one cannot execute.
 */
public class CompoundCommand extends Command {
	private final List<ICommand> commands = new ArrayList<ICommand>();

	/**
	 * A null command is ignored.
	 */
	public void add(ICommand command) {
		if (command != null) {
			commands.add(command);
		}
	}

	/**
	 * @return the only command, or this one
	 */
	public ICommand unwrap() {
		return commands.size() == 1 ? commands.get(0) : this;
	}

	@Override
	public boolean canExecute() {
		for (ICommand command : commands) {
			if (!command.canExecute()) {
				return false;
			}
		}
		return !commands.isEmpty();
	}

	@Override
	public boolean canUndo() {
		for (ICommand command : commands) {
			if (!command.canUndo()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void execute() {
		for (ICommand command : commands) {
			command.execute();
		}
	}

	@Override
	public void undo() {
		for (int i = commands.size() - 1; i >= 0; i--) {
			commands.get(i).undo();
		}
	}

	@Override
	public void redo() {
		for (ICommand command : commands) {
			command.redo();
		}
	}

	@Override
	public ICommand chain(ICommand command) {
		add(command);
		return this;
	}
}
