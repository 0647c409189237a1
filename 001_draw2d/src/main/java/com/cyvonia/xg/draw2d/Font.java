package com.cyvonia.xg.draw2d;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 字体.
 * 
 */
public class Font implements Cloneable {
	/**
	 * 缺省字体名称.
	 */
	public static final String DefaultFontName = "宋体";
	/**
	 * 缺省字体大小, 单位: 磅.
	 */
	public static final double DefaultFontSize = 9.0;
	/**
	 * This is read from Color.BLACK, so it is 0.
	 */
	public static final int DefaultColor = Color.BLACK.getColor();

	/**
	 * 粗体属性位.
	 */
	public static final int BOLD = 0x0001;
	/**
	 * 斜体属性位.
	 */
	public static final int ITALIC = 0x0002;
	/**
	 * 下划线属性位.
	 */
	public static final int UNDERLINE = 0x0004;
	/**
	 * 删除线属性位.
	 */
	public static final int STRIKEOUT = 0x0008;

	/**
	 * 字体名称.
	 */
	private String name;
	/**
	 * 字体大小, 单位: 磅.
	 */
	private double size;
	/**
	 * 颜色.
	 */
	private int color;
	/**
	 * 字体风格.
	 */
	private int style;

	/**
	 * The style stays 0, which means no bold, italic, underline or strikeout.
	 */
	public Font() {
		this.name = DefaultFontName;
		this.size = DefaultFontSize;
		this.color = DefaultColor;
	}

	public Font(String name, double size, int color, int style) {
		this.name = name;
		this.size = size;
		this.color = color;
		this.style = style;
	}

	public Font(Font font) {
		this.name = font.name;
		this.size = font.size;
		this.color = font.color;
		this.style = font.style;
	}

	/**
	 * 反序列化.
	 * 
	 * @param elmtFont
	 */
	public void deserialize(Element elmtFont) {
		// Integer.parseInt and Float.parseFloat throw NumberFormatException when an attribute is
		// absent or not a number. The size goes through float, so it has less precision than the
		// double that serialize writes.
		setColor(Integer.parseInt(elmtFont.getAttribute("fontColor")));
		setName(elmtFont.getAttribute("fontName"));
		setSize(Float.parseFloat(elmtFont.getAttribute("fontSize")));
		setStyleValue(Integer.parseInt(elmtFont.getAttribute("fontStyle")));
	}

	/**
	 * 得到字体名称.
	 * 
	 * @return 字体名称.
	 */
	public String getName() {
		return name;
	}

	/**
	 * 得到字体大小.
	 * 
	 * @return 字体大小.
	 */
	public double getSize() {
		return size;
	}

	/**
	 * 得到字体颜色.
	 * 
	 * @return 字体颜色.
	 */
	public int getColor() {
		return color;
	}

	/**
	 * 判断字体是否为粗体.
	 * 
	 * @return 粗体返回true, 否则返回false.
	 */
	public boolean isBold() {
		if ((style & BOLD) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断字体是否为斜体.
	 * 
	 * @return 斜体返回true, 否则返回false.
	 */
	public boolean isItalic() {
		if ((style & ITALIC) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断字体是否有下划线.
	 * 
	 * @return 有下划线返回true, 否则返回false.
	 */
	public boolean hasUnderline() {
		if ((style & UNDERLINE) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断字体是否有删除线.
	 * 
	 * @return 有删除线返回true, 否则返回false.
	 */
	public boolean hasStrikeout() {
		if ((style & STRIKEOUT) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 序列化.
	 * 
	 * @param doc
	 *            XML文档.
	 * @return 字体元素.
	 */
	public Element serialize(Document doc) {
		Element elmtFont = doc.createElement("font");
		elmtFont.setAttribute("fontName", getName());
		elmtFont.setAttribute("fontColor", String.valueOf(getColor()));
		elmtFont.setAttribute("fontSize", String.valueOf(getSize()));
		elmtFont.setAttribute("fontStyle", String.valueOf(getStyleValue()));
		// The caller appends the element where it belongs.
		return elmtFont;
	}

	/**
	 * 设置字体名称.
	 * 
	 * @param value
	 *            字体名称.
	 */
	public void setName(String value) {
		// A null value is ignored, so the previous name is kept.
		name = (value == null ? name : value);
	}

	/**
	 * 设置字体大小.
	 * 
	 * @param value
	 *            字体大小.
	 */
	public void setSize(double value) {
		size = value;
	}

	/**
	 * 设置字体颜色.
	 * 
	 * @param value
	 *            字体颜色.
	 */
	public void setColor(int value) {
		color = value;
	}

	/**
	 * 设置字体是否为粗体.
	 * 
	 * @param value
	 *            为粗体时为true, 否则为false.
	 */
	public void setBold(boolean value) {
		if (value) {
			style |= BOLD;
		} else {
			// 0xE keeps only the ITALIC, UNDERLINE and STRIKEOUT bits, so any bit above STRIKEOUT
			// is cleared too. For example, 0x13 becomes 0x2.
			style &= 0xE;
		}
	}

	/**
	 * 设置字体是否为斜体.
	 * 
	 * @param value
	 *            为斜体时为true, 否则为false.
	 */
	public void setItalic(boolean value) {
		if (value) {
			style |= ITALIC;
		} else {
			// 0xD keeps only BOLD, UNDERLINE and STRIKEOUT, and bits above 0x8 are dropped.
			style &= 0xD;
		}
	}

	/**
	 * 设置字体是否有下划线.
	 * 
	 * @param value
	 *            有下划线时为true, 否则为false.
	 */
	public void setUnderline(boolean value) {
		if (value) {
			style |= UNDERLINE;
		} else {
			// 0xB keeps only BOLD, ITALIC and STRIKEOUT, and bits above 0x8 are dropped.
			style &= 0xB;
		}
	}

	/**
	 * 设置字体是否有删除线.
	 * 
	 * @param value
	 *            有删除线时为true, 否则为false.
	 */
	public void setStrikeout(boolean value) {
		if (value) {
			style |= STRIKEOUT;
		} else {
			// 0x7 keeps only BOLD, ITALIC and UNDERLINE.
			style &= 0x7;
		}
	}

	/**
	 * 得到字体风格.
	 * 
	 * @return 字体风格.
	 */
	public int getStyleValue() {
		return style;
	}

	/**
	 * 设置字体风格.
	 * 
	 * @param value
	 *            字体风格.
	 */
	public void setStyleValue(int value) {
		style = value;
	}

	public String toString() {
		StringBuffer result = new StringBuffer(super.toString());
		result.append("name=");
		result.append(this.name);
		result.append("size=");
		result.append(this.size);
		return result.toString();
	}

	/**
	 * The name goes through setName, which ignores null. A source whose name is null therefore
	 * yields a clone named DefaultFontName.
	 */
	public Font clone() {
		Font clone = new Font();
		clone.setStyleValue(this.style);
		clone.setSize(this.size);
		clone.setName(this.name);
		clone.setColor(this.color);
		return clone;
	}

	/**
	 * 重载equals.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		Font font = null;
		if (obj instanceof Font) {
			font = (Font) obj;
		} else {
			return false;
		}
		boolean result = false;
		if (this == obj) {
			result = true;
		} else if (Double.compare(font.getSize(), this.getSize()) == 0
				&& font.getName().equals(this.getName())
				&& font.getColor() == this.getColor()
				&& font.getStyleValue() == this.getStyleValue()) {
			result = true;
		}

		return result;
	}

	/**
	 * Built from the same fields as equals, so equal fonts hash alike.
	 */
	public int hashCode() {
		return java.util.Objects.hash(size, name, color, style);
	}
}
