/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.display;

public class Dimension {
	public double width;
	public double height;

	public Dimension(double width, double height) {
		this.width = width;
		this.height = height;
	}
}
