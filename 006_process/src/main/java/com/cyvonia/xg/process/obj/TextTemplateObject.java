/*
 * Holds a template's text element: its content, font, charset, rotation, orientation, alignment,
 * spacing, offsets, indent and padding. Each setter except setParent and setInsets returns at once
 * when the new value equals the current one. Otherwise it fires a change event under the property
 * name, and all but setCharSet then fire a "validate" event from false to true. serialize writes
 * every value as an attribute plus font and insets child elements, and deserialize reads the same
 * names back. getClientArea and getInsets adjust the base geometry by the indent, the border and
 * the padding.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.Font;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.IGraphicalText;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateElementContainer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Description: 文本模板对象</br>
 */
public class TextTemplateObject extends AbstractTemplateObject implements ITemplateElement<String>, IGraphicalText {

	/**
	 * Public and set only through setParent, which fires no change event.
	 */
	public ITemplateElementContainer parent;
	/**
	 * 像素到mm的转换因子
	 */
	private final static double A_PIXEL_LENGTH = 0.2645833;
	/**
	 * 旋转角 [Rotating Angle]
	 */
	private int argle;
	/**
	 * 字符集
	 */
	private String charSet = "";
	/**
	 * 内容
	 */
	private String content = "";
	/**
	 * 文字方向 [Text Orientation]
	 */
	private int orientation = XG.LEFT_TO_RIGHT;
	/**
	 * 缩进量
	 */
	private double indent;
	/**
	 * 自动调整大小[Auto Size]
	 */
	private boolean isAutoSize;
	/**
	 * 自动换行
	 */
	private boolean isAutoWrap = true;
	/**
	 * 字间距
	 */
	private int letterSpace;
	/**
	 * 行距
	 */
	private double lineSpace;
	/**
	 * 横坐标偏移量
	 */
	private double offsetX = 0;
	/**
	 * 纵坐标偏移量
	 */
	private double offsetY = 0;
	/**
	 * 纵向对齐方式
	 */
	private int verticalAlignment = XG.CENTER;
	/**
	 * 横向对齐方式
	 */
	private int horizonAlignment = XG.LEFT;
	/**
	 * 字体
	 */
	private Font font = new Font();
	/**
	 * 内边距
	 */
	private Insets insets;

	/**
	 * 自动大小
	 */
	public static final String PROPERTY_IS_AUTO_SIZE = "isAutoSize";
	/**
	 * 自动换行
	 */
	public static final String PROPERTY_IS_AUTO_WRAP = "isAutoWrap";
	/**
	 * 行距
	 */
	public static final String PROPERTY_LINE_SPACE = "lineSpace";
	/**
	 * 横坐标偏移量
	 */
	public static final String PROPERTY_OFFSET_X = "offsetX";
	/**
	 * 纵坐标偏移量
	 */
	public static final String PROPERTY_OFFSET_Y = "offsetY";
	/**
	 * 纵向对齐方式
	 */
	public static final String PROPERTY_VERTICAL_ALIGNMENT = "verticalAlignment";
	/**
	 * 横向对齐方式
	 */
	public static final String PROPERTY_HORIZON_ALIGNMENT = "horizonAlignment";

	/**
	 * Tag name that deserialize searches for to find the padding child element.
	 */
	public static final String PROPERTY_INSETS = "insets";

	/**
	 * Sets a default font name and a size of 10.5. It also builds the padding from
	 * IGraphicalText.DEFAULT_TEXT_INSETS, which deserialize and getInsets need because they use
	 * insets without a null check.
	 */
	public TextTemplateObject() {
		font.setName("宋体");
		font.setSize(10.5D);
		content = "";
		setInsets(new Insets(IGraphicalText.DEFAULT_TEXT_INSETS));
	}

	@Override
	public void deserialize(Element element) {
		super.deserialize(element);
		// Parsed as a short although the field is an int. A value outside the short range, or a
		// missing or non-numeric attribute, makes this throw NumberFormatException.
		this.argle = Short.parseShort(element.getAttribute("argle"));
		this.charSet = element.getAttribute("charSet");
		this.content = element.getAttribute("content");
		// The literal text "null" skips the parse and keeps the current value, which is
		// LEFT_TO_RIGHT on a new object. The same guard is used for both alignments below.
		if (!element.getAttribute("orientation").equals("null")) {
			this.orientation = Integer.parseInt(element.getAttribute("orientation"));
		}
		if (font == null)
			font = new Font();
		// Reads the first element named "font" among all descendants of this element, into the
		// existing Font object.
		font.deserialize((Element) element.getElementsByTagName("font").item(0));
		indent = Double.parseDouble(element.getAttribute("indent"));
		// Boolean.parseBoolean yields false for anything but "true" in any case. A missing
		// isAutoWrap attribute therefore gives false, not the field's default of true.
		isAutoSize = Boolean.parseBoolean(element.getAttribute(PROPERTY_IS_AUTO_SIZE));
		isAutoWrap = Boolean.parseBoolean(element.getAttribute(PROPERTY_IS_AUTO_WRAP));
		letterSpace = Integer.parseInt(element.getAttribute("letterSpace"));
		lineSpace = Double.parseDouble(element.getAttribute(PROPERTY_LINE_SPACE));
		offsetX = Double.parseDouble(element.getAttribute(PROPERTY_OFFSET_X));
		offsetY = Double.parseDouble(element.getAttribute(PROPERTY_OFFSET_Y));
		if (!element.getAttribute("horizonAlignment").equals("null")) {
			this.horizonAlignment = Integer.parseInt(element.getAttribute("horizonAlignment"));
		}

		if (!element.getAttribute("verticalAlignment").equals("null")) {
			this.verticalAlignment = Integer.parseInt(element.getAttribute("verticalAlignment"));
		}

		// Padding is read only when an insets child exists; otherwise the current padding object
		// keeps its values.
		if (element.getElementsByTagName(TextTemplateObject.PROPERTY_INSETS) != null
				&& element.getElementsByTagName(TextTemplateObject.PROPERTY_INSETS).getLength() > 0) {
			// Fills the existing insets object in place rather than replacing it.
			insets.deserialize((Element) element.getElementsByTagName(TextTemplateObject.PROPERTY_INSETS).item(0));
		}
	}

	@Override
	public int getArgle() {
		return argle;
	}

	@Override
	public String getCharSet() {
		return charSet;
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public Font getFont() {
		return font;
	}

	public int getHorizonAlignment() {
		return horizonAlignment;
	}

	@Override
	public double getIndent() {
		return indent;
	}

	@Override
	public String getKind() {
		return "text";
	}

	@Override
	public int getLetterSpace() {
		return letterSpace;
	}

	public double getLineSpace() {
		return lineSpace;
	}

	public double getOffsetX() {
		return offsetX;
	}

	public double getOffsetY() {
		return offsetY;
	}

	@Override
	public int getOrientation() {
		return orientation;
	}

	@Override
	public ITemplateElementContainer getParent() {
		return parent;
	}

	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	public boolean isAutoSize() {
		return isAutoSize;
	}

	public boolean isAutoWrap() {
		return isAutoWrap;
	}

	@Override
	public Element serialize(Document doc) {
		// The attribute names written here match the ones deserialize reads. Unlike deserialize,
		// which only ever parses ints from them, this method writes orientation and the alignments
		// as plain ints and never as "null".
		Element element = super.serialize(doc);
		element.setAttribute("argle", String.valueOf(argle));
		element.setAttribute("charSet", charSet);
		element.setAttribute("content", content);
		element.setAttribute("orientation", String.valueOf(orientation));
		element.setAttribute("indent", String.valueOf(indent));
		element.setAttribute(TextTemplateObject.PROPERTY_IS_AUTO_SIZE, String.valueOf(isAutoSize));
		element.setAttribute(TextTemplateObject.PROPERTY_IS_AUTO_WRAP, String.valueOf(isAutoWrap));
		element.setAttribute("letterSpace", String.valueOf(letterSpace));
		element.setAttribute(TextTemplateObject.PROPERTY_LINE_SPACE, String.valueOf(lineSpace));
		element.setAttribute(TextTemplateObject.PROPERTY_OFFSET_X, String.valueOf(offsetX));
		element.setAttribute(TextTemplateObject.PROPERTY_OFFSET_Y, String.valueOf(offsetY));
		element.setAttribute(TextTemplateObject.PROPERTY_HORIZON_ALIGNMENT, String.valueOf(horizonAlignment));
		element.setAttribute(TextTemplateObject.PROPERTY_VERTICAL_ALIGNMENT, String.valueOf(verticalAlignment));
		// deserialize looks up the font and insets children by tag name, so their order here is
		// not significant.
		element.appendChild(font.serialize(doc));

		if (insets != null) {
			element.appendChild(insets.serialize(doc));
		}

		return element;
	}

	@Override
	public void setArgle(int argle) {
		// Comparing with the old value first means a repeated set fires no events. When the value
		// does change, the "argle" event comes first and the "validate" event second.
		int oldValue = this.argle;
		if (oldValue == argle)
			return;
		this.argle = argle;
		this.firePropertyChange("argle", oldValue, argle);
		this.firePropertyChange("validate", false, true);
	}

	/**
	 * 设置自动调整大小
	 * 
	 * @param isAutoSize
	 *            自动调整大小
	 */
	public void setAutoSize(boolean isAutoSize) {
		boolean oldValue = this.isAutoSize;
		if (oldValue == isAutoSize)
			return;
		this.isAutoSize = isAutoSize;
		this.firePropertyChange(TextTemplateObject.PROPERTY_IS_AUTO_SIZE, oldValue, isAutoSize);
		this.firePropertyChange("validate", false, true);
	}

	/**
	 * 设置自动换行
	 * 
	 * @param isAutoWrap
	 *            自动换行
	 */
	public void setAutoWrap(boolean isAutoWrap) {
		boolean oldValue = this.isAutoWrap;
		if (oldValue == isAutoWrap)
			return;
		this.isAutoWrap = isAutoWrap;
		this.firePropertyChange(TextTemplateObject.PROPERTY_IS_AUTO_WRAP, oldValue, isAutoWrap);
		this.firePropertyChange("validate", false, true);
	}

	@Override
	public void setCharSet(String charSet) {
		String oldValue = this.charSet;
		// Only the "charSet" event fires here, with no "validate" event.
		if (oldValue.equals(charSet))
			return;
		this.charSet = charSet;
		this.firePropertyChange("charSet", oldValue, charSet);
	}

	@Override
	public void setContent(String content) {
		String oldValue = this.content;
		if (oldValue.equals(content))
			return;
		this.content = content;
		this.firePropertyChange("content", oldValue, content);
		this.firePropertyChange("validate", false, true);
	}

	@Override
	public void setFont(Font font) {
		Font oldValue = this.font;
		// Equality is decided by Font.equals on the current font. An unchanged font fires no
		// events.
		if (oldValue.equals(font))
			return;
		this.font = font;
		this.firePropertyChange("font", oldValue, font);
		this.firePropertyChange("validate", false, true);
	}

	public void setHorizonAlignment(int horizonAlignment) {
		int oldValue = this.horizonAlignment;
		if (oldValue == horizonAlignment)
			return;
		this.horizonAlignment = horizonAlignment;
		this.firePropertyChange(TextTemplateObject.PROPERTY_HORIZON_ALIGNMENT, oldValue, horizonAlignment);
		this.firePropertyChange("validate", false, true);
	}

	@Override
	public void setIndent(double indent) {
		double oldValue = this.indent;
		if (oldValue == indent)
			return;
		this.indent = indent;
		this.firePropertyChange("indent", oldValue, indent);
		this.firePropertyChange("validate", false, true);
	}

	@Override
	public void setLetterSpace(int letterSpace) {
		int oldValue = this.letterSpace;
		if (oldValue == letterSpace)
			return;
		this.letterSpace = letterSpace;
		this.firePropertyChange("letterSpace", oldValue, letterSpace);
		this.firePropertyChange("validate", false, true);
	}

	public void setLineSpace(double lineSpace) {
		double oldValue = this.lineSpace;
		if (oldValue == lineSpace)
			return;
		this.lineSpace = lineSpace;
		this.firePropertyChange(TextTemplateObject.PROPERTY_LINE_SPACE, oldValue, lineSpace);
		this.firePropertyChange("validate", false, true);
	}

	public void setOffsetX(double offsetX) {
		double oldValue = this.offsetX;
		if (oldValue == offsetX)
			return;
		this.offsetX = offsetX;
		this.firePropertyChange(TextTemplateObject.PROPERTY_OFFSET_X, oldValue, offsetX);
		this.firePropertyChange("validate", false, true);
	}

	public void setOffsetY(double offsetY) {
		double oldValue = this.offsetY;
		if (oldValue == offsetY)
			return;
		this.offsetY = offsetY;
		this.firePropertyChange(TextTemplateObject.PROPERTY_OFFSET_Y, oldValue, offsetY);
		this.firePropertyChange("validate", false, true);
	}

	@Override
	public void setOrientation(int direction) {
		int oldValue = this.orientation;
		if (oldValue == direction)
			return;
		this.orientation = direction;
		this.firePropertyChange("orientation", oldValue, direction);
		this.firePropertyChange("validate", false, true);
	}

	@Override
	public void setParent(ITemplateElementContainer parent) {
		// Stores the container without firing a property change, unlike the other setters.
		this.parent = parent;
	}

	public void setVerticalAlignment(int verticalAlignment) {
		int oldValue = this.verticalAlignment;
		if (oldValue == verticalAlignment)
			return;
		this.verticalAlignment = verticalAlignment;
		this.firePropertyChange(TextTemplateObject.PROPERTY_VERTICAL_ALIGNMENT, oldValue, verticalAlignment);
		this.firePropertyChange("validate", false, true);
	}

	@Override
	public Rectangle getClientArea() {
		return getClientArea(new Rectangle());
	}

	@Override
	public Rectangle getClientArea(Rectangle rect) {
		// Starts from the base client area. For the two horizontal orientations, the indent is
		// converted with A_PIXEL_LENGTH and removed from both sides. For example, indent 10 gives
		// about 2.645833, so x grows by that amount and width shrinks by about 5.291666. Other
		// orientations return the base area unchanged.
		rect = super.getClientArea(rect);
		if (orientation == XG.LEFT_TO_RIGHT || orientation == XG.RIGHT_TO_LEFT) {
			double indentWidth = indent * TextTemplateObject.A_PIXEL_LENGTH;
			rect.x += indentWidth;
			rect.width -= indentWidth * 2;
		}

		return rect;
	}

	@Override
	public Insets getInsets() {
		// With a border, the border's insets for this object have this object's own padding added
		// side by side. For example, a border of 1 on each side plus padding of 2 gives 3 on each
		// side. The sum is written into the object the border returned.
		if (this.getBorder() != null) {
			Insets insets1 = this.getBorder().getInsets(this);
			if (insets1 != null) {
				insets1.bottom += insets.bottom;
				insets1.top += insets.top;
				insets1.right += insets.right;
				insets1.left += insets.left;
				return insets1;
			} else {
				// When the border returns null insets, or there is no border, the padding field
				// itself is returned. Changes a caller makes to it alter this element's stored
				// padding.
				return insets;
			}
		}
		return insets;
	}

	public void setInsets(Insets inset) {
		// Stores the given object as is and fires no event. A null value would fail in
		// deserialize, and in getInsets when a border supplies insets.
		this.insets = inset;
	}

}
