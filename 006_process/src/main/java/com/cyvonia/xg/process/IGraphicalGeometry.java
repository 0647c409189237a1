/*
 * Declares a graphical element that has an int colour, a thickness and named properties.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xlib.IPropertySource;

/**
 * 图形几何元素
 * 
 */
public interface IGraphicalGeometry extends IGraphicalElement, IPropertySource {

	int getColor();

	double getThickness();

	void setColor(int color);

	void setThickness(double thickness);
}
