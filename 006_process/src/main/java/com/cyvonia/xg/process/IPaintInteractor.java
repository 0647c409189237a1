/*
 * Callback used while painting: adjustment takes a draw object and returns a flag, while the two
 * paint hooks get the object, its bounds and the graphics to draw with.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.geometry.Rectangle;

public interface IPaintInteractor {
	boolean adjustment(IDrawObject drawObject);

	void paintBackground(IDrawObject drawObject, Rectangle bounds, Graphics graphics);

	void paintForeground(IDrawObject drawObject, Rectangle bounds, Graphics graphics);
}
