/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.measure;

/**
 * A length unit that converts its values to and from pixels (96 an inch) and points (72 an inch).
 */
public interface ILengthUnit {
	public double toPixel(double value);

	public double fromPixel(double pixel);

	public double toPoint(double value);

	public double fromPoint(double point);
}
