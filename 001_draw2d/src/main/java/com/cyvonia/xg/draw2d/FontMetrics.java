/*
 * Measures string width and line height for a draw2d Font by turning it into a java.awt.Font at a
 * scaled-up pixel size and asking a default Graphics2D for its metrics. Each instance works on its
 * own copy of the font. It builds the AWT metrics on first use and caches them, then converts
 * results back from pixels into the chosen length unit.
 */
package com.cyvonia.xg.draw2d;

import java.awt.Graphics2D;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.utils.AWTUtils;
import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * 字体量测.
 * 
 */
public class FontMetrics {

	public static FontMetrics getMetrics(Font font) {
		return getMetrics(font, null);
	}

	public static FontMetrics getMetrics(Font font, ILengthUnit unit) {
		// Copies the font, so later edits to the caller's Font cannot affect the cached metrics. A
		// null unit falls back to XG.DEFAULT_LENGTH_UNIT, and the precision rate defaults to 2.
		return new FontMetrics(new Font(font), (unit != null ? unit
				: XG.DEFAULT_LENGTH_UNIT), 2);
	}
	
	public static FontMetrics getMetrics(Font font, ILengthUnit unit, double precisionRate) {
		return new FontMetrics(new Font(font), (unit != null ? unit
				: XG.DEFAULT_LENGTH_UNIT), precisionRate);
	}

	protected Font font;

	protected ILengthUnit unit;

	private double precisionRate;

	private java.awt.FontMetrics metricsCache;

	protected FontMetrics(Font font, ILengthUnit unit, double precisionRate) {
		this.font = font;
		this.unit = unit;
		this.precisionRate = precisionRate;
	}

	private java.awt.FontMetrics getAWTFontMetrics() {
		// Example: if the unit maps the font size to 12 pixels and the rate is 2, the AWT font is
		// built at size 24. Each result is later divided by 2.
		if (this.metricsCache == null) {
			// 将字体大小转为像素, 并按比率放大.
			int size = (int)Math.round(((this.unit != null ? this.unit
					.toPixel(font.getSize()) : font.getSize()))
					* this.precisionRate);
			// Bold is cleared only while the AWT font is built and then restored, so the copy
			// keeps its flags while the measured font is never bold.
			boolean isBold = font.isBold();
			// 设置加粗性质为假, 截取字体
			font.setBold(false);
			// Only the italic bit is an AWT style; underline and strikeout bits would reset it.
			java.awt.Font cachedFont = new java.awt.Font(font.getName(), font
					.getStyleValue() & java.awt.Font.ITALIC, size);
			font.setBold(isBold);
			Graphics2D graphics2d = AWTUtils.getDefaultGraphics2D();

			// 取得并缓存字体量测
			this.metricsCache = graphics2d.getFontMetrics(cachedFont);
		}
		return this.metricsCache;
	}

	/**
	 * 得到字符串宽度.
	 * 
	 * @param texture
	 *            字符串.
	 * @return 字符串宽度, 出错则返回-1.
	 */
	public double getStringWidth(String texture) {
		try {
			double width = getAWTFontMetrics().stringWidth(texture)
					/ this.precisionRate;
			// The width is divided back by the precision rate before converting from pixels. Any
			// failure is reported to the message monitor, and the method returns -1.
			return this.unit != null ? this.unit.fromPixel(width) : width;
		} catch (Throwable ex) {
			// 订阅异常
			XSeriesMessageMonitor.getMonitor().message(
					ExceptionUtils.getStackTrace(ex, null), this);
			return -1.0;
		}
	}

	/**
	 * 得到字体高度.
	 * 
	 * @return 字体高度, 出错则返回-1.
	 */
	public double getFontHeight() {
		try {
			double height = getAWTFontMetrics().getHeight()
					/ this.precisionRate;
			return this.unit != null ? this.unit.fromPixel(height) : height;
		} catch (Throwable ex) {
			// 订阅异常
			XSeriesMessageMonitor.getMonitor().message(
					ExceptionUtils.getStackTrace(ex, null), this);
			return -1.0;
		}
	}

	/**
	 * Font.
	 * 
	 * @return Returns the font.
	 */
	public Font getFont() {
		return font;
	}

}
