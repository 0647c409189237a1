/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.event;

import com.cyvonia.xlib.display.Rectangle;

public interface IResizeListener {
	/**
	 * @param oldRect
	 *            null when there was none
	 */
	public void sizeChanged(Rectangle oldRect, Rectangle newRect);
}
