/*
 * Edit part for a diagram connection whose points are computed on demand from the model: the
 * centre of the source node, each bendpoint in order, then the centre of the target. Its bounds
 * are derived from those points, so moving a node or a bendpoint changes them with no stored state
 * to update. Each refresh first marks the points as changed, then lets the superclass refresh.
 */
package com.cyvonia.xg.examples.gef;

import java.util.List;

import com.cyvonia.xg.gef.editparts.ConnectionEditPart;
import com.cyvonia.xlib.display.PointList;

/**
 * A connection's part: from the middle of its source through its bendpoints to the middle of its
 * target.
 */
public class ConnectionPart extends ConnectionEditPart {
	private Diagram.Connection connection;

	public ConnectionPart(Diagram.Connection connection) {
		// The part id is the connection's model id.
		super(connection.id);
		this.connection = connection;
	}

	@Override
	protected void createEditHandlers() {
		super.createEditHandlers();
		addHandler(new ConnectionPartHandler());
	}

	@Override
	public Object getModel() {
		return connection;
	}

	@Override
	public void setModel(Object model) {
		this.connection = (Diagram.Connection) model;
	}

	@Override
	public boolean getVisible() {
		return true;
	}

	@Override
	public List<?> getModelChildren() {
		return List.of();
	}

	/** @return the bounds of the points: x, y, width, height */
	private double[] bounds() {
		// The points are flattened into x, y pairs, so even indexes hold x and odd indexes hold y.
		double[] p = getPoints().toDoubleArray();
		double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
		for (int i = 0; i < p.length; i += 2) {
			x0 = Math.min(x0, p[i]);
			x1 = Math.max(x1, p[i]);
			y0 = Math.min(y0, p[i + 1]);
			y1 = Math.max(y1, p[i + 1]);
		}
		// In the example diagram, Start at 20,20 sized 100x40 and End at 220,120 sized 100x40 have
		// centres (70, 40) and (270, 140), which gives bounds of 70, 40, 200, 100.
		return new double[] { x0, y0, x1 - x0, y1 - y0 };
	}

	@Override
	public double getX() {
		// Each of the four getters recomputes all the points and the whole bounds.
		return bounds()[0];
	}

	@Override
	public double getY() {
		return bounds()[1];
	}

	@Override
	public double getWidth() {
		return bounds()[2];
	}

	@Override
	public double getHeight() {
		return bounds()[3];
	}

	/** The points are sent again with the next message. */
	public void pointsChanged() {
		appendChange(PROPERTY_POINTS);
	}

	@Override
	public void refresh() {
		// The points are marked before the superclass refresh runs.
		pointsChanged();
		super.refresh();
	}

	@Override
	public PointList getPoints() {
		PointList points = new PointList();
		Diagram.Node s = connection.source;
		Diagram.Node t = connection.target;
		points.addPoint(s.x + s.width / 2, s.y + s.height / 2);
		for (double[] bendpoint : connection.bendpoints) {
			points.addPoint(bendpoint[0], bendpoint[1]);
		}
		points.addPoint(t.x + t.width / 2, t.y + t.height / 2);
		return points;
	}
}
