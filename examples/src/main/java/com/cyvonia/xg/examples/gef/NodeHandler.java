/*
 * Builds the model commands for gestures on a node: connection creation, copy and delete, while
 * both reconnect gestures give no command. Creation and deletion return a Change built from a do
 * action, an undo action and the edit parts affected. The model changes through Diagram.Connection
 * attach/detach and edits to diagram.nodes. Each command assumes the node part's parent holds the
 * Diagram as its model.
 */
package com.cyvonia.xg.examples.gef;

import java.util.ArrayList;
import java.util.List;

import com.cyvonia.xg.gef.IEditBenchClipboard;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.commands.CopyCommand;
import com.cyvonia.xg.gef.handlers.GraphicalNodeHandler;
import com.cyvonia.xg.gef.incidents.ConnectionCreateIncident;
import com.cyvonia.xg.gef.incidents.DeleteIncident;
import com.cyvonia.xg.gef.incidents.ReconnectSourceIncident;
import com.cyvonia.xg.gef.incidents.ReconnectTargetIncident;
import com.cyvonia.xlib.ICommand;

/**
 * A node connects to another node (connCreate), is copied (copy) and is deleted with its
 * connections (delete); a paste on it goes to the diagram.
 */
public class NodeHandler extends GraphicalNodeHandler {
	@Override
	protected ICommand getCreateConnectionCommand(IEditPart part, ConnectionCreateIncident incident) {
		// Both ends are looked up by node ID in the viewer's registry, the IDs
		// PartFactory.getModelID gives.
		IEditPart sourcePart = part.getViewer().getEditPartRegistry().get(incident.getSourcePartID());
		IEditPart targetPart = part.getViewer().getEditPartRegistry().get(incident.getTargetPartID());
		Diagram diagram = (Diagram) part.getParent().getModel();
		// The ID comes from the diagram's counter; in the test, a connection made right after node
		// n4 gets c5.
		Diagram.Connection connection = new Diagram.Connection(diagram.nextId("c"), (Diagram.Node) sourcePart.getModel(),
				(Diagram.Node) targetPart.getModel());
		// Executing attaches the connection and undoing detaches it; both end parts are passed
		// because their connection lists change.
		return new Change(connection::attach, connection::detach, sourcePart, targetPart);
	}

	@Override
	protected ICommand getReconnectSourceCommand(IEditPart part, ReconnectSourceIncident incident) {
		return null;
	}

	@Override
	protected ICommand getReconnectTargetCommand(IEditPart part, ReconnectTargetIncident incident) {
		return null;
	}

	@Override
	protected CopyCommand<?> createCopyCommand(IEditPart part, IEditBenchClipboard clipboard, IEditPartViewer viewer) {
		// The node is written to the clipboard as its label, x, y, width and height joined by
		// commas.
		return new CopyCommand<Diagram.Node>((Diagram.Node) part.getModel(), clipboard, viewer) {
			@Override
			protected String encode(Diagram.Node node) {
				return node.label + "," + node.x + "," + node.y + "," + node.width + "," + node.height;
			}
		};
	}

	@Override
	protected ICommand getDeleteCommand(IEditPart part, DeleteIncident incident) {
		Diagram diagram = (Diagram) part.getParent().getModel();
		Diagram.Node node = (Diagram.Node) part.getModel();
		// A snapshot of outgoing then incoming connections, so undo reattaches exactly these
		// whatever detach does to the node's own lists.
		List<Diagram.Connection> connections = new ArrayList<Diagram.Connection>(node.outgoing);
		connections.addAll(node.incoming);
		// The diagram part comes first because its child list changes, then the part at the other
		// end of each connection; for a loop on this node that is the node's own part.
		List<IEditPart> parts = new ArrayList<IEditPart>(List.of(part.getParent()));
		for (Diagram.Connection connection : connections) {
			parts.add(part.getViewer().getEditPartRegistry().get((connection.source == node ? connection.target : connection.source).id));
		}
		// A one-element array lets the lambdas write the removal index, since captured locals must
		// be effectively final.
		int[] index = new int[1];
		// Connections are detached before the node leaves the list; undo reverses this order,
		// reinserting the node at its old index so child order comes back.
		return new Change(() -> {
			connections.forEach(Diagram.Connection::detach);
			index[0] = diagram.nodes.indexOf(node);
			diagram.nodes.remove(node);
		}, () -> {
			diagram.nodes.add(index[0], node);
			connections.forEach(Diagram.Connection::attach);
		}, parts.toArray(new IEditPart[0]));
	}
}
