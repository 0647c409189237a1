package com.cyvonia.xg.process.util;

import com.cyvonia.xg.draw2d.FontMetrics;
import com.cyvonia.xg.process.obj.TextTemplateObject;

/**
 * 文本排版工具：可用区域与自动折行.
 */
public class TextureUtil {

	/**
	 * Line break written by autoWrap; draw2d Graphics splits the text on it.
	 */
	public static final String LINE_BREAK = "\r\n";

	/**
	 * @return the width of the text's client area (insets and indent taken off)
	 */
	public static double getAvailableWidth(TextTemplateObject text) {
		return text.getClientArea().width;
	}

	/**
	 * @return the height of the text's client area (insets taken off)
	 */
	public static double getAvailableHeight(TextTemplateObject text) {
		return text.getClientArea().height;
	}

	/**
	 * Breaks every line of the content so that it fits the length: horizontally by the width of
	 * its characters, vertically by the font height a character. A line keeps at least one
	 * character.
	 */
	public static String autoWrap(String content, double length, FontMetrics metrics, boolean horizontal) {
		if (content == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		for (String line : content.split("\r\n|\n|\r", -1)) {
			if (result.length() > 0) {
				result.append(LINE_BREAK);
			}
			int start = 0;
			for (int end = 1; end <= line.length(); end++) {
				double size = horizontal ? metrics.getStringWidth(line.substring(start, end))
						: metrics.getFontHeight() * (end - start);
				if (size > length && end - start > 1) {
					result.append(line, start, end - 1).append(LINE_BREAK);
					start = end - 1;
				}
			}
			result.append(line.substring(start));
		}
		return result.toString();
	}
}
