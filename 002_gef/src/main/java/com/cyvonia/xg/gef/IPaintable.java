/*
 * Lets an object draw itself onto a given draw2d Graphics context.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xg.draw2d.Graphics;

/**
 * 
 *         可绘制的对象接口
 */
public interface IPaintable {
	void paint(Graphics g);
}
