/*
 * Describes a text element with content, font, character set, indent, letter spacing, orientation
 * and an argle value. Each of these can be read and written through its getter and setter, or by
 * the string key in its PROPERTY_ constant.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.Font;
import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xlib.IPropertySource;

public interface IGraphicalText extends IGraphicalElement, IPropertySource {
	public static final String KIND = "text";
	public static final String PROPERTY_ARGLE = "argle";
	public static final String PROPERTY_CHAR_SET = "charSet";
	public static final String PROPERTY_INDENT = "indent";
	public static final String PROPERTY_CONTENT = "content";
	public static final String PROPERTY_LETTER_SPACE = "letterSpace";
	public static final String PROPERTY_ORIENTATION = "orientation";
	public static final String PROPERTY_FONT = "font";

	/**
	 * Shared default insets for text elements, built with the single-value Insets constructor.
	 */
	public static final Insets DEFAULT_TEXT_INSETS = new Insets(0.5292);

	int getArgle();

	String getCharSet();

	String getContent();

	Font getFont();

	double getIndent();

	int getLetterSpace();

	int getOrientation();

	void setArgle(int value);

	void setCharSet(String value);

	void setContent(String value);

	void setFont(Font value);

	void setIndent(double value);

	void setLetterSpace(int value);

	void setOrientation(int value);
}
