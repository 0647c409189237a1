/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.display;

import java.util.Arrays;

/**
 * Points kept as x0, y0, x1, y1, ...
 */
public class PointList {
	private double[] points = new double[0];

	public void addPoint(double x, double y) {
		points = Arrays.copyOf(points, points.length + 2);
		points[points.length - 2] = x;
		points[points.length - 1] = y;
	}

	public int size() {
		return points.length / 2;
	}

	public double[] toDoubleArray() {
		return points.clone();
	}
}
