/*
 * Holds one text element's content, font, character set, direction, alignment, spacing, indent,
 * offsets and insets, and reads and writes them as attributes and child elements of a DOM element.
 * Each setter returns early when the value is unchanged and otherwise fires a change named after
 * the property followed by a "validate" change. setParent and setInsets fire nothing.
 * getClientArea takes the area computed by the base class and narrows it by the indent when text
 * runs left to right or right to left.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.Font;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IGraphicalText;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 文本绘制对象
 */
public class TextDrawObject extends AbstractDrawObject implements IDrawElement, IGraphicalText {
  private static final double A_PIXEL_LENGTH = 0.2645833;

  public IDrawElementContainer parent;
  /**
   * Kept as an int, but deserialize parses it with Short.parseShort, so a stored value outside
   * -32768 to 32767 cannot be read back.
   */
  private int argle;
  private String charSet = "";
  private String content = "";
  private int orientation = XG.LEFT_TO_RIGHT;
  private double indent;
  private boolean isAutoSize;
  /**
   * Defaults to true here, but deserialize reads it with Boolean.parseBoolean, so a missing or
   * empty attribute sets it false.
   */
  private boolean isAutoWrap = true;
  private int letterSpace;
  private double lineSpace;
  private double offsetX = 0.0D;
  private double offsetY = 0.0D;
  private int verticalAlignment = XG.CENTER;
  private int horizonAlignment = XG.LEFT;
  private Font font = new Font();
  private Insets insets = new Insets();

  /**
   * These names match the strings fired by the corresponding setters; other properties such as
   * content, font and argle fire literal names that have no constants.
   */
  public static final String PROPERTY_IS_AUTO_SIZE = "isAutoSize";
  public static final String PROPERTY_IS_AUTO_WRAP = "isAutoWrap";
  public static final String PROPERTY_LINE_SPACE = "lineSpace";
  public static final String PROPERTY_OFFSET_X = "offsetX";
  public static final String PROPERTY_OFFSET_Y = "offsetY";
  public static final String PROPERTY_VERTICAL_ALIGNMENT = "verticalAlignment";
  public static final String PROPERTY_HORIZON_ALIGNMENT = "horizonAlignment";

  /**
   * New text starts with a font of size 10.5 whose name is set here, empty content, left-to-right
   * direction, horizontal LEFT and vertical CENTER alignment, and auto-wrap on.
   */
  public TextDrawObject() {
    this.font.setName("宋体");
    this.font.setSize(10.5);
    this.content = "";
  }

  public void deserialize(Element element) {
    super.deserialize(element);

    // Every numeric attribute is required: DOM returns an empty string for a missing one, and the
    // parse calls throw NumberFormatException on it.
    this.argle = Short.parseShort(element.getAttribute("argle"));
    this.charSet = element.getAttribute("charSet");
    this.content = element.getAttribute("content");
    // The literal text "null" in orientation, horizonAlignment or verticalAlignment keeps the
    // current value, which for a new object is the constructor default; serialize always writes a
    // number there.
    if (!element.getAttribute("orientation").equals("null")) {
        this.orientation = Integer.parseInt(element.getAttribute("orientation"));
    }
    // Reads the first descendant named font; the element is expected to contain one.
    this.font.deserialize((Element) element.getElementsByTagName("font").item(0));
    this.indent = Double.parseDouble(element.getAttribute("indent"));
    // Only "true", ignoring case, yields true; any other text, including an absent attribute,
    // yields false.
    this.isAutoSize = Boolean.parseBoolean(element.getAttribute("isAutoSize"));
    this.isAutoWrap = Boolean.parseBoolean(element.getAttribute("isAutoWrap"));
    this.letterSpace = Integer.parseInt(element.getAttribute("letterSpace"));
    this.lineSpace = Double.parseDouble(element.getAttribute("lineSpace"));
    this.offsetX = Double.parseDouble(element.getAttribute("offsetX"));
    this.offsetY = Double.parseDouble(element.getAttribute("offsetY"));
    if (!element.getAttribute("horizonAlignment").equals("null")) {
        this.horizonAlignment = Integer.parseInt(element.getAttribute("horizonAlignment"));
    }
    if (!element.getAttribute("verticalAlignment").equals("null"))
        this.verticalAlignment = Integer.parseInt(element.getAttribute("verticalAlignment"));
    // The first insets element below this one, as the template reads it; without one the insets
    // stay empty.
    if (this.insets != null)
        this.insets.deserialize((Element) element.getElementsByTagName("insets").item(0));
  }

  public int getArgle() {
    return this.argle;
  }

  public String getCharSet() {
    return this.charSet;
  }

  public String getContent() {
    return this.content;
  }

  public Font getFont() {
    return this.font;
  }

  public int getHorizonAlignment() {
    return this.horizonAlignment;
  }

  public double getIndent() {
    return this.indent;
  }

  public String getKind() {
    return "text";
  }

  public int getLetterSpace() {
    return this.letterSpace;
  }

  public double getLineSpace() {
    return this.lineSpace;
  }

  public double getOffsetX() {
    return this.offsetX;
  }

  public double getOffsetY() {
    return this.offsetY;
  }

  public int getOrientation() {
    return this.orientation;
  }

  public IDrawElementContainer getParent() {
    return this.parent;
  }

  public int getVerticalAlignment() {
    return this.verticalAlignment;
  }

  public boolean isAutoSize() {
    return this.isAutoSize;
  }

  public boolean isAutoWrap() {
    return this.isAutoWrap;
  }

  public Element serialize(Document ownerDocument) {
    Element element = super.serialize(ownerDocument);

    // Writes every attribute that deserialize requires, then appends the font and, when present,
    // the insets as child elements.
    element.setAttribute("argle", String.valueOf(this.argle));
    element.setAttribute("charSet", this.charSet);
    element.setAttribute("content", this.content);
    element.setAttribute("orientation", String.valueOf(this.orientation));
    element.setAttribute("indent", String.valueOf(this.indent));
    element.setAttribute("isAutoSize", String.valueOf(this.isAutoSize));
    element.setAttribute("isAutoWrap", String.valueOf(this.isAutoWrap));
    element.setAttribute("letterSpace", String.valueOf(this.letterSpace));
    element.setAttribute("lineSpace", String.valueOf(this.lineSpace));
    element.setAttribute("offsetX", String.valueOf(this.offsetX));
    element.setAttribute("offsetY", String.valueOf(this.offsetY));
    element.setAttribute("horizonAlignment", String.valueOf(this.horizonAlignment));
    element.setAttribute("verticalAlignment", String.valueOf(this.verticalAlignment));
    element.appendChild(this.font.serialize(ownerDocument));
    if (this.insets != null)
        element.appendChild(this.insets.serialize(ownerDocument));

    return element;
  }

  public void setArgle(int argle) {
    int old = this.argle;

    // The same pattern holds in the setters below: an unchanged value returns without events.
    // Otherwise the field is assigned first and then the named change and "validate" fire, so a
    // listener reading the getter sees the new value.
    if (old == argle) {
        return;
    }

    this.argle = argle;
    firePropertyChange("argle", old, argle);
    firePropertyChange("validate", false, true);
  }

  public void setAutoSize(boolean isAutoSize) {
    boolean old = this.isAutoSize;

    if (old == isAutoSize) {
        return;
    }

    this.isAutoSize = isAutoSize;

    firePropertyChange("isAutoSize", old, isAutoSize);
    firePropertyChange("validate", false, true);
  }

  public void setAutoWrap(boolean isAutoWrap) {
    boolean old = this.isAutoWrap;

    if (old == isAutoWrap) {
        return;
    }

    this.isAutoWrap = isAutoWrap;

    firePropertyChange("isAutoWrap", old, isAutoWrap);
    firePropertyChange("validate", false, true);
  }

  public void setCharSet(String charSet) {
    String old = this.charSet;

    // Calls equals on the argument, so charSet must not be null.
    if (charSet.equals(old)) {
        return;
    }

    this.charSet = charSet;
    firePropertyChange("charSet", old, charSet);
    firePropertyChange("validate", false, true);
  }

  public void setContent(String content) {
    String old = this.content;

    // Compares starting from the stored value, so content must hold a non-null string when this
    // runs; the constructor and deserialize both set one.
    if (old.equals(content)) {
        return;
    }

    this.content = content;
    firePropertyChange("content", old, content);
    firePropertyChange("validate", false, true);
  }

  public void setFont(Font font) {
    Font old = this.font;

    // Sameness is judged by Font.equals, and the given font object itself is stored.
    if (old.equals(font)) {
        return;
    }

    this.font = font;
    firePropertyChange("font", old, font);
    firePropertyChange("validate", false, true);
  }

  public void setHorizonAlignment(int horizonAlignment) {
    int old = this.horizonAlignment;

    if (old == horizonAlignment) {
        return;
    }

    this.horizonAlignment = horizonAlignment;

    firePropertyChange("horizonAlignment", old, horizonAlignment);
    firePropertyChange("validate", false, true);
  }

  public void setIndent(double indent) {
    double old = this.indent;

    // Compared with ==, so a NaN indent never counts as unchanged and always fires events.
    if (old == indent) {
        return;
    }

    this.indent = indent;
    firePropertyChange("indent", old, indent);
    firePropertyChange("validate", false, true);
  }

  public void setLetterSpace(int letterSpace) {
    int old = this.letterSpace;

    if (old == letterSpace) {
        return;
    }

    this.letterSpace = letterSpace;

    firePropertyChange("letterSpace", old, letterSpace);
    firePropertyChange("validate", false, true);
  }

  public void setLineSpace(double lineSpace) {
    double old = this.lineSpace;

    if (old == lineSpace) {
        return;
    }

    this.lineSpace = lineSpace;

    firePropertyChange("lineSpace", old, lineSpace);
    firePropertyChange("validate", false, true);
  }

  public void setOffsetX(double offsetX) {
    double old = this.offsetX;

    if (old == offsetX) {
        return;
    }

    this.offsetX = offsetX;

    firePropertyChange("offsetX", old, offsetX);
    firePropertyChange("validate", false, true);
  }

  public void setOffsetY(double offsetY) {
    double old = this.offsetY;

    if (old == offsetY) {
        return;
    }

    this.offsetY = offsetY;

    firePropertyChange("offsetY", old, offsetY);
    firePropertyChange("validate", false, true);
  }

  /**
   * Any int is stored; getClientArea applies the indent only for LEFT_TO_RIGHT and RIGHT_TO_LEFT.
   */
  public void setOrientation(int direction) {
    int old = this.orientation;

    if (old == direction) {
        return;
    }

    this.orientation = direction;

    firePropertyChange("orientation", old, direction);
    firePropertyChange("validate", false, true);
  }

  /**
   * Only stores the container; no event fires and nothing else is updated.
   */
  public void setParent(IDrawElementContainer parent) {
    this.parent = parent;
  }

  public void setVerticalAlignment(int verticalAlignment) {
    int old = this.verticalAlignment;

    if (old == verticalAlignment) {
        return;
    }

    this.verticalAlignment = verticalAlignment;

    firePropertyChange("verticalAlignment", old, verticalAlignment);
    firePropertyChange("validate", false, true);
  }

  @Override
  public Rectangle getClientArea() {
    return getClientArea(new Rectangle());
  }

  @Override
  public Rectangle getClientArea(Rectangle rect) {
    // The base class fills or replaces rect, and the indent adjustment is then applied to whatever
    // it returns.
    rect = super.getClientArea(rect);

    if ((this.orientation == XG.LEFT_TO_RIGHT) || (this.orientation == XG.RIGHT_TO_LEFT)) {
      // The indent is scaled by A_PIXEL_LENGTH and taken off both sides, but only for orientation
      // LEFT_TO_RIGHT or RIGHT_TO_LEFT. An indent of 10 gives 2.645833, so x moves right by that amount and the width
      // shrinks by 5.291666.
      double indentWidth = this.indent * A_PIXEL_LENGTH;
      rect.x += indentWidth;
      rect.width -= 2.0D * indentWidth;
    }

    return rect;
  }

  @Override
  public Insets getInsets() {
    // Returns the stored object itself, which may be null after setInsets(null); serialize and
    // deserialize both check for that.
    return insets;
  }

  /**
   * Unlike the other setters, this replaces insets without a comparison or any event.
   */
  public void setInsets(Insets inset) {
    insets = inset;
  }
}
