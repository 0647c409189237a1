/*
 * Holds a mutable double-precision rectangle given by its top-left corner and its size, and
 * derives other rectangles from it. scale and crop change this object in place and return it, so
 * calls can be chained. getIntersection and getUnion leave both operands as they are and return
 * new objects.
 */
package com.cyvonia.xg.draw2d.geometry;

/**
 * 矩形（双精度）
 */
public class Rectangle {
	public double x;
	public double y;
	public double width;
	public double height;

	public Rectangle() {
	}

	public Rectangle(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Rectangle(Rectangle r) {
		this(r.x, r.y, r.width, r.height);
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

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public double width() {
		return width;
	}

	public double height() {
		return height;
	}

	/**
	 * 按比例缩放位置和大小
	 */
	public Rectangle scale(double sx, double sy) {
		x *= sx;
		y *= sy;
		width *= sx;
		height *= sy;
		return this;
	}

	/**
	 * 按边距收缩
	 */
	public Rectangle crop(Insets insets) {
		// Moves the corner in by the left and top insets and shrinks the size by the insets'
		// getWidth and getHeight. If the insets are larger than the size, width or height goes
		// negative, and isEmpty then reports the rectangle as empty.
		x += insets.left;
		y += insets.top;
		width -= insets.getWidth();
		height -= insets.getHeight();
		return this;
	}

	/**
	 * @return 交集，不相交时为空矩形
	 */
	public Rectangle getIntersection(Rectangle r) {
		double x1 = Math.max(x, r.x);
		double y1 = Math.max(y, r.y);
		double x2 = Math.min(x + width, r.x + r.width);
		double y2 = Math.min(y + height, r.y + r.height);
		// Rectangles that only touch count as not intersecting. For example, (0,0,10,10) and
		// (10,0,5,5) give x1 = x2 = 10, so the result is the empty rectangle (0,0,0,0).
		if (x2 <= x1 || y2 <= y1) {
			return new Rectangle();
		}
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	/**
	 * @return 包含两个矩形的最小矩形
	 */
	public Rectangle getUnion(Rectangle r) {
		double x1 = Math.min(x, r.x);
		double y1 = Math.min(y, r.y);
		return new Rectangle(x1, y1, Math.max(x + width, r.x + r.width) - x1,
				Math.max(y + height, r.y + r.height) - y1);
	}

	public boolean isEmpty() {
		// A zero or negative extent counts as empty, and this includes a rectangle made by the
		// no-argument constructor.
		return width <= 0 || height <= 0;
	}

	public String toString() {
		return "Rectangle(" + x + ", " + y + ", " + width + ", " + height + ")";
	}
}
