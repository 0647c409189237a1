/*
 * Describes a page that holds graphical elements and adds page setup values: margins, orientation
 * and paper. Its parent is the graphical document that owns it.
 */
package com.cyvonia.xg.process;

public interface IGraphicalPage extends IGraphicalObject, IGraphicalElementContainer {
	public static final String KIND = "page";
	public static final String PROPERTY_MARGINS = "margins";
	public static final String PROPERTY_ORIENTATION = "orientation";
	public static final String PROPERTY_PAPER = "paper";

	double[] getMargins();

	int getOrientation();

	Paper getPaper();

	IGraphicalDocument getParent();

	void setMargins(double[] vaule);

	void setOrientation(int vaule);

	void setPaper(Paper paper);
}
