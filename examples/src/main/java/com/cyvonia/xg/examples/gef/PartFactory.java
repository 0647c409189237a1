/*
 * Maps model objects to edit parts and IDs. A Diagram gets a DiagramPart and a Diagram.Node a
 * NodePart; any other object is treated as a Diagram.Connection.
 */
package com.cyvonia.xg.examples.gef;

import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartFactory;

/**
 * Makes the part of each model object.
 */
public class PartFactory implements IEditPartFactory {
	public IEditPart createEditPart(IEditPart context, Object model) {
		if (model instanceof Diagram) {
			return new DiagramPart((Diagram) model);
		}
		if (model instanceof Diagram.Node) {
			return new NodePart((Diagram.Node) model);
		}
		// Any model that is not a Diagram or Node is cast to Diagram.Connection, so another type
		// throws ClassCastException.
		return new ConnectionPart((Diagram.Connection) model);
	}

	public String getModelID(Object model) {
		if (model instanceof Diagram.Node) {
			return ((Diagram.Node) model).id;
		}
		// Objects that are neither a node nor a connection get "diagram", the ID DiagramPart gives
		// itself.
		return model instanceof Diagram.Connection ? ((Diagram.Connection) model).id : "diagram";
	}
}
