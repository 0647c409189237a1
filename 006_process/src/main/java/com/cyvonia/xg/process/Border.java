/*
 * Describes the border of a drawn element: a colour, a width and one visibility flag for each of
 * the four sides. The flags are bits kept through the inherited getFlag and setFlag.
 * getInsets(IGraphicalObject) turns width and flags into per-side insets. serialize and
 * deserialize round-trip all six values as attributes of a "border" element.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xg.process.util.FlagSupport;
import com.cyvonia.xlib.transfer.IXmlSerializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 图形元素边框
 * 
 */
public class Border extends FlagSupport implements IXmlSerializable,
		Cloneable {
	/**
	 * The four side flags are distinct powers of two, so each side can be set and read on its own
	 * without touching the others.
	 */
	public static final int FLAG_TOP_BORDER_VISIBLE = 0x1;

	public static final int FLAG_BOTTOM_BORDER_VISIBLE = 0x2;

	public static final int FLAG_LEFT_BORDER_VISIBLE = 0x4;

	public static final int FLAG_RIGHT_BORDER_VISIBLE = 0x8;

	private int borderColor;

	private double borderWidth;

	/**
	 * Only the two-argument constructor assigns this; setBorderWidth and deserialize leave it as
	 * it is.
	 */
	private Insets insets;

	public Border() {
	}

	public Border(int borderColor, double borderWidth) {
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
		this.insets = new Insets(borderWidth);
	}

	@Override
	public Object clone() {
		// Copies colour, width and the four side flags through the setters, so
		// getInsets(IGraphicalObject) on the copy gives the same result as on the original.
		Border border = new Border();
		border.setBorderColor(this.borderColor);
		border.setBorderWidth(this.borderWidth);
		border.setBottomBorderVisible(this.isBottomBorderVisible());
		border.setLeftBorderVisible(this.isLeftBorderVisible());
		border.setRightBorderVisible(this.isRightBorderVisible());
		border.setTopBorderVisible(this.isTopBorderVisible());
		return border;

	}

	/**
	 * @see com.cyvonia.xlib.transfer.IXmlSerializable#deserialize(org.w3c.dom.Element)
	 */
	public void deserialize(Element element) {
		// Reads the attributes serialize writes; a missing or non-numeric width or colour makes
		// parseDouble or parseInt throw NumberFormatException, while a missing side flag parses as
		// false.
		this.borderWidth = Double.parseDouble(element
				.getAttribute("borderWidth"));
		this.borderColor = Integer.parseInt(element.getAttribute("borderColor"));
		this.setTopBorderVisible(Boolean.parseBoolean(element
				.getAttribute("isTopShow")));
		this.setBottomBorderVisible(Boolean.parseBoolean(element
				.getAttribute("isBottomShow")));
		this.setLeftBorderVisible(Boolean.parseBoolean(element
				.getAttribute("isLeftShow")));
		this.setRightBorderVisible(Boolean.parseBoolean(element
				.getAttribute("isRightShow")));
	}

	@Override
	public boolean equals(Object obj) {
		// Two borders are equal when colour, width (compared with ==) and all four side flags
		// match; the insets field takes no part in the comparison.
		if (obj == null) {
			return false;
		}
		boolean isEquals = false;
		Border border = null;
		if (obj instanceof Border) {
			border = (Border) obj;
			if (obj == this) {
				isEquals = true;
			} else if (this.borderColor == border.getBorderColor()
					&& this.borderWidth == border.getBorderWidth()
					&& this.isBottomBorderVisible() == border
							.isBottomBorderVisible()
					&& this.isLeftBorderVisible() == border
							.isLeftBorderVisible()
					&& this.isRightBorderVisible() == border
							.isRightBorderVisible()
					&& this.isTopBorderVisible() == border
							.isTopBorderVisible()) {
				isEquals = true;
			}
			return isEquals;
		}
		return isEquals;
	}

	/**
	 * 返回边框颜色
	 * 
	 * @return 返回边框颜色
	 */
	public int getBorderColor() {
		return this.borderColor;
	}

	/**
	 * 返回边框宽度
	 * 
	 * @return 返回边框宽度
	 */
	public double getBorderWidth() {
		return this.borderWidth;
	}

	/**
	 * 绘图元素边框插入
	 * 
	 * @return 返回绘图元素边框插入值
	 */
	public Insets getInsets() {
		return this.insets;
	}

	/**
	 * Builds fresh insets from the current width and flags: with width 2 and only the top and left
	 * sides visible, top and left become 2, and bottom and right keep what new Insets() gives
	 * them.
	 */
	public Insets getInsets(IGraphicalObject graphicalObj) {
		Insets insets = new Insets();
		if (this.isBottomBorderVisible()) {
			insets.bottom = this.borderWidth;
		}
		if (this.isLeftBorderVisible()) {
			insets.left = this.borderWidth;
		}
		if (this.isRightBorderVisible()) {
			insets.right = this.borderWidth;
		}
		if (this.isTopBorderVisible()) {
			insets.top = this.borderWidth;
		}
		return insets;
	}

	/**
	 * Returns the same constant for every instance, so borders that are equal always share a hash
	 * code; with assertions enabled the call first fails with AssertionError.
	 */
	@Override
	public int hashCode() {
		assert (false) : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}

	// 下边框是否可见
	/**
	 * 判断是否可见
	 * 
	 * @return 返回是否可见
	 */
	public boolean isBottomBorderVisible() {
		return this.getFlag(Border.FLAG_BOTTOM_BORDER_VISIBLE);
	}

	/**
	 * @return 返回是否显示左边框
	 */
	public boolean isLeftBorderVisible() {
		return this.getFlag(Border.FLAG_LEFT_BORDER_VISIBLE);
	}


	/**
	 * @return 返回是否显示右边框
	 */
	public boolean isRightBorderVisible() {
		return this.getFlag(Border.FLAG_RIGHT_BORDER_VISIBLE);
	}

	/**
	 * 上边框是否可见
	 * 
	 * @return 返回上边框的可见性
	 */
	public boolean isTopBorderVisible() {
		return this.getFlag(Border.FLAG_TOP_BORDER_VISIBLE);
	}


	/**
	 * Writes width and colour with String.valueOf, so width 1.5 becomes "1.5" and the colour a
	 * decimal int, and each flag as "true" or "false", the forms deserialize parses back.
	 */
	public Element serialize(Document ownerDocument) {
		Element element = ownerDocument.createElement("border");
		element.setAttribute("borderWidth", String.valueOf(this.borderWidth));
		element.setAttribute("borderColor", String.valueOf(this.borderColor));
		element.setAttribute("isTopShow", String.valueOf(this
				.isTopBorderVisible()));
		element.setAttribute("isBottomShow", String.valueOf(this
				.isBottomBorderVisible()));
		element.setAttribute("isLeftShow", String.valueOf(this
				.isLeftBorderVisible()));
		element.setAttribute("isRightShow", String.valueOf(this
				.isRightBorderVisible()));
		return element;
	}

	/**
	 * @param borderColor
	 *            边框颜色
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}


	/**
	 * @param borderWidth
	 *            边框宽度
	 */
	public void setBorderWidth(double borderWidth) {
		// getInsets(IGraphicalObject) uses the new width right away, because it reads this field
		// on every call.
		this.borderWidth = borderWidth;
	}


	// 下边框是否可见
	/**
	 * 修改边框可见性
	 * 
	 * @param isBottomBorderVisible
	 *            边框可见性
	 */
	public void setBottomBorderVisible(boolean isBottomBorderVisible) {
		this.setFlag(Border.FLAG_BOTTOM_BORDER_VISIBLE,
				isBottomBorderVisible);
	}

	/**
	 * @param isLeftBorderVisible
	 *            设置左边框是否显示
	 */
	public void setLeftBorderVisible(boolean isLeftBorderVisible) {
		this.setFlag(Border.FLAG_LEFT_BORDER_VISIBLE,
				isLeftBorderVisible);
	}


	/**
	 * @param isRightBorderVisible
	 *            设置右边框是否显示
	 */
	public void setRightBorderVisible(boolean isRightBorderVisible) {
		this.setFlag(Border.FLAG_RIGHT_BORDER_VISIBLE,
				isRightBorderVisible);
	}

	/**
	 * 修改上边框可见性
	 * 
	 * @param isTopBorderVisible
	 *            上边框可见性
	 */
	public void setTopBorderVisible(boolean isTopBorderVisible) {
		this.setFlag(Border.FLAG_TOP_BORDER_VISIBLE,
				isTopBorderVisible);
	}

}
