package com.cyvonia.xg.examples.gef;

import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xlib.command.Command;

/**
 * An undoable change of the model: after it is done or undone, the given parts are refreshed.
 */
public class Change extends Command {
	private final Runnable doIt;
	private final Runnable undoIt;
	private final IEditPart[] parts;

	public Change(Runnable doIt, Runnable undoIt, IEditPart... parts) {
		this.doIt = doIt;
		this.undoIt = undoIt;
		this.parts = parts;
	}

	@Override
	public void execute() {
		doIt.run();
		refresh();
	}

	@Override
	public void undo() {
		undoIt.run();
		refresh();
	}

	private void refresh() {
		for (IEditPart part : parts) {
			part.refresh();
		}
	}
}
