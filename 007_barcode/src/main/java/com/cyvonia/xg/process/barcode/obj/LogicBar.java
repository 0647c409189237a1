/*
 * Immutable rectangle for one dark barcode module in millimetres; the tests fill each one at its
 * x, y, width and height to rebuild a readable image.
 */
package com.cyvonia.xg.process.barcode.obj;

/**
 * 条码中的一个深色模块, 单位毫米.
 */
public class LogicBar {
	private final double x;
	private final double y;
	private final double width;
	private final double height;

	public LogicBar(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}
}
