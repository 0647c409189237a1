/*
 * Shared drawing steps for one draw element. prepare stores the element, interactor and graphics,
 * and each subclass's plot then calls initialize, plotBackground, its own drawing and
 * plotForeground in that order. initialize sets the origin, fills the background, applies the
 * element's scale, draws the border and then moves the origin into the client area, so later steps
 * draw relative to that area. On absolute-coordinate devices that offset is kept in x and y rather
 * than in a graphics translation.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.Border;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IPaintInteractor;
import com.cyvonia.xg.process.IPlotter;

/**
 * 绘图对象绘图器基类。
 *
 */
public abstract class AbstractPlotter implements IPlotter {
	/**
	 * 绘图对象。
	 */
	protected IDrawElement element;

	/**
	 * 绘图句柄。
	 */
	protected Graphics graphics;

	/**
	 * x坐标。在相对绘图坐标系下绘图时，该值恒为0。
	 */
	protected double x;

	/**
	 * y坐标。在相对绘图坐标系下绘图时，该值恒为0。
	 */
	protected double y;

	/**
	 * 绘图交互器。
	 */
	protected IPaintInteractor interactor;

	@Override
	public void prepare(IDrawElement element, IPaintInteractor interactor, Graphics graphics, IPaintContext context) {
		this.element = element;
		this.graphics = graphics;
		this.interactor = interactor;
	}

	/**
	 * 获取客户区域。
	 *
	 * @return 客户区域。
	 */
	protected Rectangle getClientArea() {
		// The rectangle keeps the client area's size but is placed at the current x, y, which
		// after initialize is the client-area origin.
		Rectangle rect = element.getClientArea();
		rect.setX(x);
		rect.setY(y);
		return rect;
	}

	/**
	 * 初始化绘图。
	 */
	protected void initialize() {
		if (graphics.getDevice().isAbsoluteCoordinate()) {
			x = element.getX();
			y = element.getY();
		} else {
			graphics.translate(x, y);
		}

		if (element.isBackgroundVisible()) {
			graphics.getBrush().setColor(new Color(element.getBackgroundColor()));
			graphics.getBrush().setOpaque(true);
			graphics.getPen().setWidth(0);
			graphics.drawRect(x, y, element.getWidth(), element.getHeight());
		}

		// Scaling comes after the background fill, so the fill uses the element's unscaled width
		// and height while the border and everything after it are scaled.
		graphics.scale(element.getHorizontalScale(), element.getVerticalScale());

		plotBorder();

		ajustCoordinateSystem();
	}

	/**
	 * 绘制图形边框。
	 */
	protected void plotBorder() {
		Border border = element.getBorder();
		graphics.getPen().setWidth(border.getBorderWidth());
		graphics.getPen().setColor(new Color(border.getBorderColor()));
		// Each border line is inset by half its width so the stroke stays inside the element's
		// bounds; with a width of 4 the left line is drawn at x + 2 and the right at x + width -
		// 2.
		double factor = border.getBorderWidth() / 2;

		if (border.isLeftBorderVisible()) {
			graphics.drawLine(x + factor, y, x + factor, y + element.getHeight());
		}

		if (border.isTopBorderVisible()) {
			graphics.drawLine(x, y + factor, x + element.getWidth(), y + factor);
		}

		if (border.isRightBorderVisible()) {
			graphics.drawLine(x + element.getWidth() - factor, y, x + element.getWidth() - factor, y + element.getHeight());
		}

		if (border.isBottomBorderVisible()) {
			graphics.drawLine(x, y + element.getHeight() - factor, x + element.getWidth(), y + element.getHeight() - factor);
		}
	}

	/**
	 * 绘制图形背景。
	 */
	protected void plotBackground() {
		// Saving and restoring state around the interactor keeps its pen, brush or transform
		// changes out of the element's own drawing.
		graphics.pushState();
		interactor.paintBackground(element, getClientArea(), graphics);
		graphics.popState();
	}

	/**
	 * 绘制图形前景物。
	 */
	protected void plotForeground() {
		graphics.pushState();
		interactor.paintForeground(element, getClientArea(), graphics);
		graphics.popState();
	}

	/**
	 * 调整坐标系统。
	 */
	private void ajustCoordinateSystem() {
		Rectangle rect = element.getClientArea();

		if (graphics.getDevice().isAbsoluteCoordinate()) {
			x = element.getX() + rect.x;
			y = element.getY() + rect.y;
		} else {
			graphics.translate(rect.x, rect.y);
		}
	}
}
