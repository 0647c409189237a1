/*
 * Edit part for one Diagram.Node. It exposes the node's fields as bounds, its outgoing and
 * incoming lists as source and target connections, has no children and paints a blue box with the
 * label. refresh compares the bounds with those seen at the last refresh; on a change it appends
 * the four bound properties, invalidates graphic data and tells each attached ConnectionPart its
 * points changed, all before the base refresh.
 */
package com.cyvonia.xg.examples.gef;

import java.util.List;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.gef.editparts.ConnectionEditPart;
import com.cyvonia.xg.gef.editparts.GraphicalEditPart;

/**
 * A node's part: a box with its label, painted with draw2d.
 */
public class NodePart extends GraphicalEditPart {
	private Diagram.Node node;

	public NodePart(Diagram.Node node) {
		// The part ID is the node ID, as PartFactory.getModelID returns.
		super(node.id);
		this.node = node;
		setQuickCreationConfig("node");
	}

	@Override
	protected void createEditHandlers() {
		super.createEditHandlers();
		addHandler(new NodeHandler());
	}

	@Override
	public Object getModel() {
		return node;
	}

	@Override
	public void setModel(Object model) {
		this.node = (Diagram.Node) model;
	}

	@Override
	public List<?> getModelChildren() {
		return List.of();
	}

	@Override
	protected List<?> getModelSourceConnections() {
		return node.outgoing;
	}

	@Override
	protected List<?> getModelTargetConnections() {
		return node.incoming;
	}

	@Override
	public double getX() {
		return node.x;
	}

	@Override
	public double getY() {
		return node.y;
	}

	@Override
	public double getWidth() {
		return node.width;
	}

	@Override
	public double getHeight() {
		return node.height;
	}

	@Override
	public boolean getVisible() {
		return true;
	}

	/** The bounds last sent, to record only real changes. */
	private double[] bounds;

	@Override
	public void refresh() {
		double[] now = { node.x, node.y, node.width, node.height };
		// On the first refresh bounds is null, so nothing is appended; a move of x from 220 to 240
		// makes the arrays differ, and all four properties are appended.
		if (bounds != null && !java.util.Arrays.equals(bounds, now)) {
			appendChange(PROPERTY_X);
			appendChange(PROPERTY_Y);
			appendChange(PROPERTY_WIDTH);
			appendChange(PROPERTY_HEIGHT);
			invalidateGraphicData();
			// Connection ends follow the node, so their points are resent; the casts hold because
			// PartFactory makes a ConnectionPart for every connection model.
			for (ConnectionEditPart connection : getSourceConnections()) {
				((ConnectionPart) connection).pointsChanged();
			}
			for (ConnectionEditPart connection : getTargetConnections()) {
				((ConnectionPart) connection).pointsChanged();
			}
		}
		// Stored after the comparison so the next refresh compares against these values.
		bounds = now;
		super.refresh();
	}

	public void paint(Graphics graphics) {
		graphics.getPen().setColor(Color.BLUE);
		graphics.getPen().setWidth(1);
		// Drawn from 0,0 in the part's own coordinates, with the label inset 4 by 4.
		graphics.drawRect(0, 0, node.width, node.height);
		graphics.drawText(node.label, 4, 4);
	}
}
