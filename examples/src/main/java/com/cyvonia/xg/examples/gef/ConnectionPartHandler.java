/*
 * Turns bendpoint incidents on a connection into Change commands that edit the connection's
 * bendpoint list and refresh the connection part. Each command captures the index and the point
 * values when it is built. Its undo therefore restores exactly what that command changed, provided
 * the list at that index is as the command left it.
 */
package com.cyvonia.xg.examples.gef;

import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.handlers.ConnectionBendpointHandler;
import com.cyvonia.xg.gef.incidents.BendpointIncident;
import com.cyvonia.xlib.ICommand;

/**
 * A connection's bendpoints are created, moved and deleted (createBP, moveBP, deleteBP).
 */
public class ConnectionPartHandler extends ConnectionBendpointHandler {
	@Override
	protected ICommand getCreateBendpointCommand(IEditPart part, BendpointIncident incident) {
		Diagram.Connection connection = (Diagram.Connection) part.getModel();
		double[] point = { incident.getLocation().x, incident.getLocation().y };
		int index = incident.getIndex();
		// The point is inserted at the incident's index, and undo removes the entry at that same
		// index.
		return new Change(() -> connection.bendpoints.add(index, point), () -> connection.bendpoints.remove(index), part);
	}

	@Override
	protected ICommand getMoveBendpointCommand(IEditPart part, BendpointIncident incident) {
		Diagram.Connection connection = (Diagram.Connection) part.getModel();
		int index = incident.getIndex();
		// The old point array is kept and a new array is put in its place, so undo can set the
		// original back.
		double[] before = connection.bendpoints.get(index);
		double[] after = { incident.getLocation().x, incident.getLocation().y };
		return new Change(() -> connection.bendpoints.set(index, after), () -> connection.bendpoints.set(index, before), part);
	}

	@Override
	protected ICommand getDeleteBendpointCommand(IEditPart part, BendpointIncident incident) {
		Diagram.Connection connection = (Diagram.Connection) part.getModel();
		int index = incident.getIndex();
		// The removed point is captured now so that undo can reinsert it at the same index.
		double[] point = connection.bendpoints.get(index);
		return new Change(() -> connection.bendpoints.remove(index), () -> connection.bendpoints.add(index, point), part);
	}
}
