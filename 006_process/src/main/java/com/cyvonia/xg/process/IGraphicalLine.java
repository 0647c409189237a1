/*
 * Describes a line element whose values can be read and written by string key through
 * IPropertySource, with each PROPERTY_ constant naming one getter and setter pair. Besides colour,
 * thickness, style, dash settings and a line count, it holds a second endpoint in anotherX and
 * anotherY.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xlib.IPropertySource;

public interface IGraphicalLine extends IGraphicalElement, IPropertySource {
	/**
	 * Kind string that identifies line elements.
	 */
	public static final String KIND = "line";

	public static final String PROPERTY_COLOR = "color";
	public static final String PROPERTY_DASH_OFFSET = "dashOffset";
	public static final String PROPERTY_DASH_PATTERN = "dashPattern";
	public static final String PROPERTY_LINE_COUNT = "lineCount";
	public static final String PROPERTY_THICKNESS = "thickness";
	public static final String PROPERTY_LINE_STYLE = "lineStyle";
	public static final String PROPERTY_LOCATION_ANOTHER_X = "anotherX";
	public static final String PROPERTY_LOCATION_ANOTHER_Y = "anotherY";

	int getColor();

	double getDashOffset();

	double[] getDashPattern();

	int getLineCount();

	double getThickness();

	int getLineStyle();
	
	void setColor(int vaule);

	void setDashOffset(double vaule);

	void setDashPattern(double[] vaule);

	void setLineCount(int vaule);

	void setThickness(double vaule);

	void setLineStyle(int lineStyle);
	void setAnotherX(double vaule);
	void setAnotherY(double vaule);
	double getAnotherX();

	double getAnotherY();

	/**
	 * Sets both endpoints in one call, the first as x and y and the second as anotherX and
	 * anotherY.
	 */
	void setLine(double x, double y, double anotherX, double anotherY);
}
