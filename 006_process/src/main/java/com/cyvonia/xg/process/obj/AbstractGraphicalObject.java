/*
 * Holds the state shared by template and draw objects: bounds, background, border, scale,
 * movability, ID and a free-form property array. Each setter compares the new value with the
 * current one, stores it only if it differs, and reports it through the change support. serialize
 * writes this state as attributes and child elements under an element named by getKind.
 * deserialize reads the state back mostly through the same setters, so listeners registered
 * beforehand are notified of the restored values.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.Border;
import com.cyvonia.xg.process.IGraphicalObject;
import com.cyvonia.xg.process.util.SerializeUtil;
import com.cyvonia.xlib.transfer.IXmlSerializable;
import com.cyvonia.xlib.utils.PropertyUtil;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractGraphicalObject implements IGraphicalObject,IXmlSerializable {
	/**
	 * Position and size; x and y change only while canMove is true.
	 */
	protected double height,width,x,y;
	protected int backgroundColor;
	protected PropertyChangeSupport changeSupport;
	protected String id;
	protected boolean isBackgroundVisible=false;
	/**
	 * 元素边框的引用
	 */
	protected Border border = new Border();
	/**
	 * 属性数据
	 */
	protected String[] propertyData;

	/**
	 * 内容对象的水平缩放因子
	 */
	protected double horizontalScale;

	/**
	 * 内容对象的垂直缩放因子
	 */
	protected double verticalScale;

	/**
	 * 是否可以移动
	 */
	protected boolean canMove = true;

	public static final String PROPERTY_CHANGE_SUPPORT="changeSupport";
	public static final String PROPERTY_ID="id";
	
	/**
	 * 默认构造方法
	 */
	public AbstractGraphicalObject() {
		super();
		// Events from every setter use this object as their source.
		changeSupport=new PropertyChangeSupport(this);
		this.backgroundColor=Color.WHITE.getColor();
		horizontalScale = 1;
		verticalScale = 1;
		// The ID starts as an empty string rather than null; setID needs a non-null current ID for
		// its old.equals(id) check.
		this.id="";
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public boolean canMove() {
		return this.canMove;
	}

	public void deserialize(Element element) {
		// Every numeric attribute read here must be present: a missing attribute reads as an empty
		// string, and parsing that throws NumberFormatException.
		setHeight(Double.parseDouble((element.getAttribute("height"))));
		setWidth(Double.parseDouble((element.getAttribute("width"))));
		// setX and setY drop the value while canMove is false, and canMove is only read further
		// down, so the coordinates depend on the movability the object had before this call.
		setX(Double.parseDouble((element.getAttribute("x"))));
		setY(Double.parseDouble((element.getAttribute("y"))));
		setBackgroundVisible(Boolean.parseBoolean(element.getAttribute("isBackgroundVisible")));
		setBackgroundColor(Integer.parseInt((element.getAttribute("backgroundColor"))));
		// getElementsByTagName searches all descendants, so item(0) is the first border in
		// document order; serialize appends this object's own border before any children a
		// subclass adds. Since the same instance is passed back, setBorder returns early and fires
		// nothing.
		border.deserialize((Element)element.getElementsByTagName("border").item(0));
		setBorder(border);
		setHorizontalScale(Double.parseDouble((element.getAttribute("horizontalScale"))));
		setVerticalScale(Double.parseDouble((element.getAttribute("verticalScale"))));
		// When the canMove attribute is missing, the object is made movable.
		if(element.hasAttribute("canMove")) {
			setCanMove(Boolean.parseBoolean(element.getAttribute("canMove")));
		}else {
			setCanMove(true);
		}

		Element holderElement = (Element) element.getElementsByTagName("propertyHolder").item(0);
		SerializeUtil.deserialize(holderElement, this);

		// The ID is assigned directly, so unlike the other fields no ID change event is fired
		// here.
		this.id = element.getAttribute("id");
	}

	public void firePropertyChange(String property,Object oldValue,Object newValue) {
		changeSupport.firePropertyChange(property, oldValue, newValue); 
	}

	/**
   * @return the backgroundColor
   */
	@Override
	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
   * @return the isBackgroundVisible
   */
	public boolean getBackgroundVisible() {
		return isBackgroundVisible;
	}

	/**
   * @return the border
   */
	@Override
	public Border getBorder() {
		return border;
	}

	/**
	 * 返回当前对象的客户内容对象。
	 * 
	 * @return Rectangle 当前对象客户内容坐标系。
	 */
	@Override
	public Rectangle getClientArea() {
		return getClientArea(new Rectangle());
	}

	/**
	 * 返回当前对象的客户内容对象。
	 * 
	 * @return Rectangle 当前对象客户内容坐标系。
	 */
	@Override
	public Rectangle getClientArea(Rectangle rect) {
		rect.setWidth(width);
		rect.setHeight(height);
		// Only the width and height are set, so the rectangle keeps whatever x and y the caller
		// gave it before it is cropped by the insets.
		rect.crop(getInsets());
		return rect;
	}

	/**
   * @return the height
   */
	@Override
	public double getHeight() {
		return height;
	}

	@Override
	public double getHorizontalScale() {
		return horizontalScale;
	}

	/**
   * @return the id
   */
	@Override
	public String getID() {
		return id;
	}

	/**
	 * 返回图形元素的边框
	 * 
	 * @return Insets 图形元素的边框
	 */
	@Override
	public Insets getInsets() {
		if (getBorder() != null)
			return getBorder().getInsets(this);
		return NO_INSETS;
	}

	@Override
	abstract public String getKind();

	@Override
	public String getProperty(String name) {
		return (String) PropertyUtil.getProperty(this.propertyData, name);
	}

	@Override
	public String[] getPropertyNames() {
		return PropertyUtil.getPropertyNames(this.propertyData);
	}

	@Override
	public double getVerticalScale() {
		return verticalScale;
	}

	@Override
	public double getWidth() {
		return width;
	}

	/**
	 * <H3>得到当前对象位置横坐标</H3>
	 * 
	 * @return double 当前模板元素横坐标
	 */
	@Override
	public double getX() {
		return x;
	}

	/**
	 * <H3>得到当前对象位置纵坐标</H3>
	 * 
	 * @return double 当前模板元素纵坐标
	 */
	@Override
	public double getY() {
		return y;
	}

	/**
   * @return the isBackgroundVisible
   */
	@Override
	public boolean isBackgroundVisible() {
		return isBackgroundVisible;
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	public Element serialize(Document ownerDocument) {
		Element element = ownerDocument.createElement(getKind());
		element.setAttribute("height",String.valueOf(height));
		element.setAttribute("width",String.valueOf(width));
		element.setAttribute("x",String.valueOf(x));
		element.setAttribute("y",String.valueOf(y));
		element.setAttribute("backgroundColor", String.valueOf(backgroundColor));
		element.setAttribute("id",id);
		element.setAttribute("isBackgroundVisible",String.valueOf(isBackgroundVisible));
		element.appendChild(border.serialize(ownerDocument));
		element.setAttribute("horizontalScale", String.valueOf(horizontalScale));
		element.setAttribute("verticalScale", String.valueOf(verticalScale));
		element.setAttribute("canMove",String.valueOf(canMove));

		Element  propertyElement = SerializeUtil.serialize(this, ownerDocument);
		element.appendChild(propertyElement);

		return element;
	}

	/**
	 * @param bgColor the backgroundColor to set
	 */
	@Override
	public void setBackgroundColor(int bgColor) {
		int old = getBackgroundColor();
		if(bgColor == getBackgroundColor()){
			return;
		}
		this.backgroundColor = bgColor;
		firePropertyChange("backgroundColor", old, bgColor);
	}

	@Override
	public void setBackgroundVisible(boolean isBgVisible) {
		boolean old = getBackgroundVisible();
		if(isBgVisible == getBackgroundVisible()){
			return;
		}
		isBackgroundVisible = isBgVisible;
		firePropertyChange("backgroundVisible", old, isBgVisible);
		// Only this setter, setBorder and setProperty also fire the generic validate event;
		// changes to colour, size, position, scale, ID and canMove fire only their own event.
		firePropertyChange("validate", false, true);
	}

	@Override
	public void setBorder(Border border) {
		Border old = this.border;
		// A null argument is accepted and stored.
		if(java.util.Objects.equals(old, border)){
			return;
		}
		this.border = border;
		firePropertyChange("border", old, border);
		firePropertyChange("validate", false, true);
	}

	@Override
	public void setCanMove(boolean canMove) {
		boolean old = canMove();
		if(old == canMove)
			return;
		this.canMove = canMove;
		firePropertyChange("canMove", old, canMove);
	}

	/**
	 * @param height the height to set
	 */
	@Override
	public void setHeight(double height) {
		double old = getHeight();
		if(old == height)
			return;
		this.height = height;
		firePropertyChange("height", old, height);
	}

	@Override
	public void setHorizontalScale(double scale) {
		double old =horizontalScale;
		if (old == scale)
			return;
		horizontalScale = scale;
		firePropertyChange("horizontalScale", old, scale);
	}

	/**
	 * @param id the id to set
	 */
	@Override
	public void setID(String id) {
		String old = this.id;
		// The current ID is never null here: it starts as "" and deserialize takes it from
		// getAttribute, which returns a string.
		if(old.equals(id))
			return;
		this.id = id;
		firePropertyChange(PROPERTY_ID, old, id);
	}

	@Override
	public void setProperty(String name, String value) {
		String oldValue = (String) PropertyUtil.getProperty(this.propertyData, name);
		// The reference check covers both values being null, so setting an absent property to null
		// fires nothing; the equals check then catches equal strings held as different objects.
		if (oldValue == value)
			return;
		if (oldValue != null && oldValue.equals(value))
			return;
		this.propertyData = PropertyUtil.setProperty(this.propertyData, name, value);
		// The event is named after the property itself, so listeners can follow single properties
		// as well as the generic validate event.
		firePropertyChange(name, oldValue, value);
		firePropertyChange("validate", false, true);
	}

	public void setScale(double scale) {
		// Each axis goes through its own setter and fires its own event, and only if that axis
		// changed.
		setHorizontalScale(scale);
		setVerticalScale(scale);
	}

	public void setScale(double horizontalScale, double verticalScale) {
		setHorizontalScale(horizontalScale);
		setVerticalScale(verticalScale);
	}

	@Override
	public void setVerticalScale(double vertScale) {
		double old =verticalScale;
		if (old == vertScale)
			return;
		verticalScale = vertScale;
		firePropertyChange("verticalScale", old, vertScale);
	}

	/**
	 * @param width the width to set
	 */
	@Override
	public void setWidth(double width) {
		double old = getWidth();
		if(old == width)
			return;
		this.width = width;
		firePropertyChange("width", old, width);
	}

	@Override
	public void setX(double x) {
		double old = getX();
		if(old == x)
			return;
		// While the object cannot move, the new x is dropped silently, with no event and no error.
		if(canMove()){
			this.x=x;
			firePropertyChange("x", old,x);
		}
	}

	/**
	 * <H3>设置当前对象纵坐标</H3>
	 *
	 * @param y
	 *          double 当前对象纵坐标
	 */
	@Override
	public void setY(double y) {
		double old = getY();
		if(old == y)
			return;
		if(canMove()){
			this.y=y;
			firePropertyChange("y", old, y);
		}
	}
}
