/*
 * Paints every draw object as it is. adjustment accepts each object and the background and
 * foreground hooks draw nothing, so only the objects' own drawing reaches the graphics.
 */
package com.cyvonia.xg.print;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IPaintInteractor;

/**
 * 绘图互动器：绘制所有对象, 不附加背景和前景.
 */
public class SimplePaintInteractor implements IPaintInteractor {

	public boolean adjustment(IDrawObject drawObject) {
		return true;
	}

	public void paintBackground(IDrawObject drawObject, Rectangle bounds, Graphics graphics) {
	}

	public void paintForeground(IDrawObject drawObject, Rectangle bounds, Graphics graphics) {
	}
}
