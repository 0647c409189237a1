/*
 * Ties a Diagram model object to the top-level edit part. The part reports the diagram's node list
 * as its children and adds a DiagramHandler after the base handlers.
 */
package com.cyvonia.xg.examples.gef;

import java.util.List;

import com.cyvonia.xg.gef.editparts.AbstractDiagramEditPart;
import com.cyvonia.xlib.ISyncRequestor;

/**
 * The diagram's part: its children are the nodes.
 */
public class DiagramPart extends AbstractDiagramEditPart {
	private Diagram diagram;

	public DiagramPart(Diagram diagram) {
		// The ID "diagram" matches what PartFactory.getModelID returns for a Diagram.
		super("diagram");
		this.diagram = diagram;
	}

	@Override
	protected void createEditHandlers() {
		super.createEditHandlers();
		addHandler(new DiagramHandler());
	}

	@Override
	public Object getModel() {
		return diagram;
	}

	@Override
	public void setModel(Object model) {
		this.diagram = (Diagram) model;
	}

	@Override
	public List<?> getModelChildren() {
		// Returns the live list, which NodeHandler's delete command edits in place.
		return diagram.nodes;
	}

	/**
	 * Sends no graphic data of its own.
	 */
	@Override
	protected void syncGraphicData(ISyncRequestor requestor) {
	}
}
