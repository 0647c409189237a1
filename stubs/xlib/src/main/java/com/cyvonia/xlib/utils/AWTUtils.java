/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public final class AWTUtils {
	private AWTUtils() {
	}

	/**
	 * @return a new Graphics2D over a 1x1 image, usable headless for font metrics
	 */
	public static Graphics2D getDefaultGraphics2D() {
		return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
	}
}
