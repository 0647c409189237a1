/*
 * Cloneable transform type; clone returns a new Transform, and translate and scale take x and y
 * values.
 */
package com.cyvonia.xg.draw2d.geometry;

public class Transform implements Cloneable {

	public Transform clone() {
		return new Transform();
	}

	public void translate(double translateX, double translateY) {
	}

	public void scale(double sx, double sy) {
	}

}
