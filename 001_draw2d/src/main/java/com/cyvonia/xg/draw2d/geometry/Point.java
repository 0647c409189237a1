/*
 * Holds a mutable two-dimensional point in double precision, with public x and y fields.
 */
package com.cyvonia.xg.draw2d.geometry;

/**
 * 点（双精度）
 */
public class Point {
	public double x;
	public double y;

	public Point() {
	}

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
