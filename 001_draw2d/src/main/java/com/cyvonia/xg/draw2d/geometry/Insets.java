/*
 * Holds four double margins for the sides of a rectangle, in constructor order top, left, bottom,
 * right. The mutating add and transpose change this object and return it for chaining. The
 * getAdded and getTransposed variants first copy through the copy constructor and leave the
 * receiver as it was. Insets can also be written to a DOM element with one attribute per side and
 * read back from it.
 */
package com.cyvonia.xg.draw2d.geometry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Insets {
	
	public double
		top,
		left,
		bottom,
		right;
	
	public Insets() {}
	
	public Insets(Insets i) {
		this(i.top, i.left, i.bottom, i.right);
	}
	
	public Insets(double i) {
		this(i, i, i, i);
	}
	
	public Insets(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
	
	public Insets add(Insets insets) {
		top += insets.top;
		bottom += insets.bottom;
		left += insets.left;
		right += insets.right;
		return this;
	}
	
	/**
	 * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the plain
	 * == tests in isEmpty.
	 */
	public boolean equals(Object o) {
		if (o instanceof Insets) {
			Insets i = (Insets)o;
			if (Double.compare(i.top, top) == 0 &&
				Double.compare(i.bottom, bottom) == 0 &&
				Double.compare(i.left, left) == 0 &&
				Double.compare(i.right, right) == 0)
				return true;
			return false;
		}
		return false;
	}
	
	public Insets getAdded(Insets insets) {
		return new Insets(this).add(insets);
	}
	
	public double getHeight() {
		return top + bottom;
	}
	
	public Insets getTransposed() {
		return new Insets(this).transpose();
	}
	
	public double getWidth() {
		return left + right;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Weighted sum of the sides, truncated to int; for (1,1,1,1) it gives 7+2+31+37 = 77.
		return (int)(top * 7 + left * 2 + bottom * 31 + right * 37);
	}
	
	/**
	 * Returns <code>true</code> if this <code>Insets</code> instance's 
	 * <code>top</code>, <code>left</code>, <code>bottom</code>, 
	 * and <code>right</code> fields are all equal to zero.
	 */
	public boolean isEmpty() {
		return left == 0 && right == 0 && top == 0 && bottom == 0;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder("Insets(t="); //$NON-NLS-1$
		sb.append(top);
		sb.append(", l="); //$NON-NLS-1$
		sb.append(left);
		sb.append(", b="); //$NON-NLS-1$
		sb.append(bottom);
		sb.append(", r="); //$NON-NLS-1$
		sb.append(right);
		sb.append(')');
		return sb.toString();
	}
	
	/**
	 * Swaps top with left and bottom with right, so (t=1, l=2, b=3, r=4) becomes (t=2, l=1, b=4,
	 * r=3).
	 */
	public Insets transpose() {
		double temp = top;
		top = left;
		left = temp;
		temp = right;
		right = bottom;
		bottom = temp;
		return this;
	}
	
	/**
	 * The returned element is not attached to the document; the caller must append it where it
	 * belongs.
	 */
	public Element serialize(Document ownerDocument) {
		Element element = ownerDocument.createElement("insets");
		if (ownerDocument == null) {
			return element;
		}
		element.setAttribute("left", String.valueOf(left));
		element.setAttribute("right", String.valueOf(right));
		element.setAttribute("top", String.valueOf(top));
		element.setAttribute("bottom", String.valueOf(bottom));
		return element;
	}

	/**
	 * A failing Double.parseDouble throws NumberFormatException partway, leaving the fields parsed
	 * before it already updated.
	 */
	public void deserialize(Element element) {
		if (element == null) {
			return;
		}
		left = Double.parseDouble(element.getAttribute("left"));
		right = Double.parseDouble(element.getAttribute("right"));
		top = Double.parseDouble(element.getAttribute("top"));
		bottom = Double.parseDouble(element.getAttribute("bottom"));
	}
	
}
