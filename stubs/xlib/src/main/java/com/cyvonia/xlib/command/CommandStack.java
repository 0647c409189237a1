/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.command;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.cyvonia.xlib.ICommand;

/**
 * Executed commands for undo and redo, telling its listeners before and after each change.
 */
public class CommandStack implements ICommandStack {
	private final Deque<ICommand> undoable = new ArrayDeque<ICommand>();
	private final Deque<ICommand> redoable = new ArrayDeque<ICommand>();
	private final List<ICommandStackEventListener> listeners = new CopyOnWriteArrayList<ICommandStackEventListener>();

	/**
	 * A null command, or one that cannot execute, is ignored. Executing clears the redo stack.
	 */
	public void execute(ICommand command) {
		if (command == null || !command.canExecute()) {
			return;
		}
		redoable.clear();
		fire(command, CommandStackEvent.PRE_EXECUTE);
		command.execute();
		undoable.push(command);
		fire(command, CommandStackEvent.POST_EXECUTE);
	}

	public boolean canUndo() {
		return !undoable.isEmpty() && undoable.peek().canUndo();
	}

	public boolean canRedo() {
		return !redoable.isEmpty();
	}

	public void undo() {
		ICommand command = undoable.pop();
		fire(command, CommandStackEvent.PRE_UNDO);
		command.undo();
		redoable.push(command);
		fire(command, CommandStackEvent.POST_UNDO);
	}

	public void redo() {
		ICommand command = redoable.pop();
		fire(command, CommandStackEvent.PRE_REDO);
		command.redo();
		undoable.push(command);
		fire(command, CommandStackEvent.POST_REDO);
	}

	public void addCommandStackEventListener(ICommandStackEventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeCommandStackEventListener(ICommandStackEventListener listener) {
		listeners.remove(listener);
	}

	private void fire(ICommand command, int detail) {
		CommandStackEvent event = new CommandStackEvent(this, command, detail);
		for (ICommandStackEventListener listener : listeners) {
			listener.stackChanged(event);
		}
	}
}
