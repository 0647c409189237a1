/*
 * Builds the diagram part's undoable commands from gef incidents: creating a node, creating a node
 * linked from an existing one, moving or resizing a child, and pasting copied nodes. Each command
 * is a Change whose do and undo edit the model and then refresh the parts whose view depends on
 * it. Ids and before-values are taken when a command is built, not when it runs, so running it
 * again reuses the same node objects and ids.
 */
package com.cyvonia.xg.examples.gef;

import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.commands.PasteCommand;
import com.cyvonia.xg.gef.handlers.AbstractDiagramNodeHandler;
import com.cyvonia.xg.gef.incidents.CreateIncident;
import com.cyvonia.xg.gef.incidents.CreateWithConnectionIncident;
import com.cyvonia.xg.gef.incidents.ResizeChildrenIncident;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.transfer.ITransferable;

/**
 * The diagram creates nodes (graCreate, graCreateWC), moves or resizes them (childResize) and
 * pastes copied ones (paste).
 */
public class DiagramHandler extends AbstractDiagramNodeHandler {
	@Override
	protected ICommand getCreateCommand(IEditPart part, CreateIncident incident) {
		Diagram diagram = (Diagram) part.getModel();
		// The creation type becomes the node's label, and an id is drawn from the counter even if
		// the command is never executed.
		Diagram.Node node = new Diagram.Node(diagram.nextId("n"), incident.getCreationType(), incident.getX(),
				incident.getY(), incident.getWidth(), incident.getHeight());
		return new Change(() -> diagram.nodes.add(node), () -> diagram.nodes.remove(node), part);
	}

	@Override
	protected ICommand getCreateWithConnectionCommand(IEditPart part, CreateWithConnectionIncident incident) {
		Diagram diagram = (Diagram) part.getModel();
		// The existing node's part is found by id in the viewer's registry, and its model becomes
		// the new connection's source.
		IEditPart other = part.getViewer().getEditPartRegistry().get(incident.getOtherPartID());
		Diagram.Node source = (Diagram.Node) other.getModel();
		Diagram.Node node = new Diagram.Node(diagram.nextId("n"), incident.getCreationType(), incident.getX(),
				incident.getY(), incident.getWidth(), incident.getHeight());
		Diagram.Connection connection = new Diagram.Connection(diagram.nextId("c"), source, node);
		// Do adds the node before attaching the connection, and undo reverses these steps in the
		// opposite order. Both the diagram part and the source part are refreshed, because the
		// source's outgoing list changes too.
		return new Change(() -> {
			diagram.nodes.add(node);
			connection.attach();
		}, () -> {
			connection.detach();
			diagram.nodes.remove(node);
		}, part, other);
	}

	@Override
	protected ICommand getResizeChildrenCommand(IEditPart part, ResizeChildrenIncident incident) {
		IEditPart child = part.getViewer().getEditPartRegistry().get(incident.getChildID());
		Diagram.Node node = (Diagram.Node) child.getModel();
		// The old bounds are captured here for undo, while the new ones come from the incident.
		double[] before = { node.x, node.y, node.width, node.height };
		double[] after = { incident.getBounds().x, incident.getBounds().y, incident.getBounds().width,
				incident.getBounds().height };
		return new Change(() -> setBounds(node, after), () -> setBounds(node, before), child);
	}

	/**
	 * Pastes copied nodes 10 further right and down, under new ids.
	 */
	@Override
	protected PasteCommand<?, ?> createPasteCommand(IEditPart part, ITransferable<String, Object> data,
			IEditPartViewer viewer) {
		Diagram diagram = (Diagram) part.getModel();
		return new PasteCommand<Diagram.Node, Diagram>(data, diagram, viewer) {
			{
				// init is called from the instance initializer, which Java runs after the
				// PasteCommand constructor has returned.
				init();
			}

			@Override
			protected Diagram.Node decode(String text) {
				// The text is label,x,y,width,height, so "Start,20,20,100,40" decodes to a new
				// node at 30,30 sized 100 by 40, with a fresh id.
				String[] v = text.split(",");
				return new Diagram.Node(diagram.nextId("n"), v[0], Double.parseDouble(v[1]) + 10,
						Double.parseDouble(v[2]) + 10, Double.parseDouble(v[3]), Double.parseDouble(v[4]));
			}

			@Override
			protected boolean canAdd(Diagram.Node node, Diagram parent) {
				// Every decoded node is accepted into the diagram.
				return true;
			}

			@Override
			protected void addToParent(Diagram.Node node, Diagram parent) {
				parent.nodes.add(node);
			}

			@Override
			protected void removeFromParent(Diagram.Node node, Diagram parent) {
				parent.nodes.remove(node);
			}

			@Override
			protected String getParentID(Diagram parent) {
				// Every pasted node's parent is the diagram part itself.
				return part.getID();
			}

			@Override
			protected String getDataID(Diagram.Node node) {
				return node.id;
			}
		};
	}

	/**
	 * The array order is x, y, width, height, matching the arrays built in
	 * getResizeChildrenCommand.
	 */
	private static void setBounds(Diagram.Node node, double[] bounds) {
		node.x = bounds[0];
		node.y = bounds[1];
		node.width = bounds[2];
		node.height = bounds[3];
	}
}
