/*
 * Holds an ordered list of child draw elements whose coordinates are absolute, not relative to the
 * container. add shifts a new child by the container's position. setX and setY shift every child,
 * line end points and the children of non-DrawElementContainer nested containers by the same
 * delta. Setters return early when nothing changes; otherwise they fire a named event through
 * PropertyChangeSupport, and the appearance and property setters also fire "validate". serialize
 * and deserialize cover only the scalar attributes, not children, border, layout or properties.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.layout.IGraphicalLayout;
import com.cyvonia.xlib.utils.PropertyUtil;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DrawElementContainer implements IDrawElementContainer,
		IDrawElement {

	public static final String KIND = "ElementContainer";

	/**
	 * Children in insertion order; getDrawElements and getGraphicalElements return array snapshots
	 * of it, so code may remove children while looping over those arrays.
	 */
	private List<IDrawElement> eleList;

	/**
	 * Set only through setParent; adding a child here does not set the child's parent.
	 */
	private IDrawElementContainer parent;

	/**
	 * A plain flag returned by canMove; the coordinate code here does not consult it.
	 */
	private boolean canMove;

	/**
	 * Starts with a white background, both scales at 1, no border (so getInsets gives NO_INSETS)
	 * and an empty id, which lets setID call equals on the old id without a null check.
	 */
	public DrawElementContainer() {
		this.eleList = new ArrayList<IDrawElement>();
		changeSupport = new PropertyChangeSupport(this);
		backgroundColor = Color.WHITE.getColor();
		horizontalScale = 1D;
		verticalScale = 1D;
		id = "";

	}

	/**
	 * 添加图形元素清单, 额外需要处理移动
	 * 
	 * @see com.cyvonia.xg.process.IDrawElementContainer
	 *      #addAllElements(java.util.Collection)
	 */
	public boolean addAllElements(Collection<? extends IDrawElement> eleList) {
		// Each element goes through add(IDrawElement), so each is offset by the container
		// position; the result is always true.
		for (IDrawElement element : eleList) {
			add(element);
		}
		return true;
	}

	/**
	 * @see com.cyvonia.xg.process.IDrawElementContainer
	 *      #add(com.cyvonia.xg.process.IDrawElement)
	 */
	public boolean add(IDrawElement iDrawObj) {
		// Treats the child's coordinates as relative and makes them absolute: a container at (10,
		// 20) turns a child at (5, 5) into (15, 25).
		this.eleList.add(iDrawObj);
		iDrawObj.setX(this.x + iDrawObj.getX());
		iDrawObj.setY(this.y + iDrawObj.getY());
		return true;
	}

	/**
	 * Unlike add(IDrawElement), inserts at the index and leaves the element's coordinates as
	 * given.
	 */
	public void add(int index, IDrawElement element) {
		this.eleList.add(index, element);
	}

	/**
	 * @see java.lang.Iterable#iterator()
	 */
	public Iterator<IGraphicalElement> iterator() {
		return null;
	}

	/**
	 * 删除图形元素清单, 额外需要处理移动
	 * 
	 * @see com.cyvonia.xg.process.IDrawElementContainer#remove(com.cyvonia.xg.process.IDrawElement)
	 */
	public boolean remove(IDrawElement element) {
		// List.remove drops the first element equal to the argument; the removed element keeps its
		// absolute coordinates.
		return this.eleList.remove(element);
	}

	/**
	 * Stored and returned only; nothing in this class applies it to the children.
	 */
	private IGraphicalLayout layout;

	/**
	 * Absolute position; every child's coordinates already include it, which is why setX and setY
	 * move the children by the change.
	 */
	private double x;

	private double y;

	/**
	 * @see com.cyvonia.xg.process.IGraphicalElementContainer#clear()
	 */
	public void clear() {
		// Children are dropped from the list with their coordinates unchanged.
		this.eleList.clear();
	}

	/**
	 * @see com.cyvonia.xg.process.IDrawElementContainer
	 *      #getDrawElement(int)
	 */
	public IDrawElement getDrawElement(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
		return this.eleList.get(index);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalElementContainer#getGraphicalElement(int)
	 */
	public IGraphicalElement getGraphicalElement(int index) {
		return this.eleList.get(index);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getHeight()
	 */
	public double getHeight() {
		return this.height;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getWidth()
	 */
	public double getWidth() {
		return this.width;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getX()
	 */
	public double getX() {
		return this.x;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getY()
	 */
	public double getY() {
		return this.y;
	}

	/**
	 * @see com.cyvonia.xg.process.IDrawElementContainer
	 *      #indexOf(com.cyvonia.xg.process.IDrawElement)
	 */
	public int indexOf(IDrawElement element) {
		return this.eleList.indexOf(element);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalElementContainer
	 *      #indexOf(com.cyvonia.xg.process.IGraphicalElement)
	 */
	public int indexOf(IGraphicalElement element) {
		return this.eleList.indexOf(element);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalElementContainer#getLayout()
	 */
	public IGraphicalLayout getLayout() {
		return this.layout;
	}

	/**
	 * Created in the constructor with this container as the event source; every setter here fires
	 * through it.
	 */
	protected PropertyChangeSupport changeSupport;

	public static final String PROPERTY_CHANGE_SUPPORT = "changeSupport";

	protected double width;

	protected double height;

	protected String id;

	public static final String PROPERTY_ID = "id";

	protected boolean isBackgroundVisible = false;

	protected int backgroundColor;

	protected Border border;

	/**
	 * Starts null; read and replaced only through PropertyUtil in getProperty, getPropertyNames
	 * and setProperty.
	 */
	protected String[] propertyData;

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * @see com.cyvonia.xlib.transfer.IXmlSerializable#deserialize(org.w3c.dom.Element)
	 */
	public void deserialize(Element element) {
		// Uses the setters, so each changed value fires its event and setX and setY move any
		// children already present; the id is assigned directly and fires no event. A missing
		// numeric attribute throws NumberFormatException.
		this.setHeight(Double.parseDouble(element.getAttribute("height")));
		this.setWidth(Double.parseDouble(element.getAttribute("width")));
		this.setX(Double.parseDouble(element.getAttribute("x")));
		this.setY(Double.parseDouble(element.getAttribute("y")));
		this.setBackgroundVisible(Boolean.parseBoolean(element
				.getAttribute("isBackgroundVisible")));
		this.setBackgroundColor(Integer.parseInt(element
				.getAttribute("backgroundColor")));
		this.setHorizontalScale(Double.parseDouble(element
				.getAttribute("horizontalScale")));
		this.setVerticalScale(Double.parseDouble(element
				.getAttribute("verticalScale")));
		this.id = element.getAttribute("id");
	}

	/**
	 * PropertyChangeSupport skips the event when old and new values are equal and non-null, so the
	 * "validate" events sent with false and true always reach listeners.
	 */
	public void firePropertyChange(String property, Object oldValue,
			Object newValue) {
		this.changeSupport.firePropertyChange(property, oldValue, newValue);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getBackgroundColor()
	 */
	public int getBackgroundColor() {
		return this.backgroundColor;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getBackgroundVisible()
	 */
	public boolean getBackgroundVisible() {
		return this.isBackgroundVisible;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getBorder()
	 */
	public Border getBorder() {
		return this.border;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getClientArea()
	 */
	public Rectangle getClientArea() {
		return this.getClientArea(new Rectangle());
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getClientArea(com.cyvonia.xg.draw2d.geometry.Rectangle)
	 */
	public Rectangle getClientArea(Rectangle rect) {
		// Only width and height are set, so the rectangle keeps the position it had; the
		// no-argument form starts from a new Rectangle before cropping by the insets.
		rect.setWidth(width);
		rect.setHeight(height);
		rect.crop(this.getInsets());
		return rect;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getHorizontalScale()
	 */
	public double getHorizontalScale() {
		return this.horizontalScale;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getVerticalScale()
	 */
	public double getVerticalScale() {
		return this.verticalScale;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#getID()
	 */
	public String getID() {
		return this.id;
	}

	/**
	 * Recomputed from the border's width and side flags on every call.
	 */
	public Insets getInsets() {
		if (this.getBorder() != null) {
			return this.getBorder().getInsets(this);
		}
		return NO_INSETS;
	}

	public String getKind() {
		return DrawElementContainer.KIND;
	}

	/**
	 * @see com.cyvonia.xlib.IPropertySource#getProperty(java.lang.String)
	 */
	public String getProperty(String name) {
		return (String) PropertyUtil.getProperty(this.propertyData, name);
	}

	/**
	 * @see com.cyvonia.xlib.IPropertySource#getPropertyNames()
	 */
	public String[] getPropertyNames() {
		return PropertyUtil.getPropertyNames(this.propertyData);
	}

	protected double horizontalScale;

	protected double verticalScale;

	/**
	 * 获取可见性
	 * 
	 * @return false不可见，true可见
	 */
	public boolean isBackgroundVisible() {
		return this.isBackgroundVisible;
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * @see com.cyvonia.xlib.transfer.IXmlSerializable#serialize(org.w3c.dom.Document)
	 */
	public Element serialize(Document ownerDocument) {
		// The tag comes from getKind(), so a subclass that overrides getKind writes its own
		// element name; children, border, layout and properties are not written.
		Element element = ownerDocument.createElement(this.getKind());
		element.setAttribute("height", String.valueOf(this.height));
		element.setAttribute("width", String.valueOf(this.width));
		element.setAttribute("x", String.valueOf(this.x));
		element.setAttribute("y", String.valueOf(this.y));
		element.setAttribute("backgroundColor", String
				.valueOf(this.backgroundColor));
		element.setAttribute("id", this.id);
		element.setAttribute("isBackgroundVisible", String
				.valueOf(this.isBackgroundVisible));
		element.setAttribute("horizontalScale", String
				.valueOf(this.horizontalScale));
		element.setAttribute("verticalScale", String
				.valueOf(this.verticalScale));
		return element;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setBackgroundColor(int)
	 */
	public void setBackgroundColor(int bgColor) {
		// Fires the named "backgroundColor" event first and then "validate"; an unchanged colour
		// returns before either.
		int old = this.getBackgroundColor();
		if (bgColor == this.getBackgroundColor()) {
			return;
		}
		this.backgroundColor = bgColor;
		this.firePropertyChange("backgroundColor", old, bgColor);
		firePropertyChange("validate", false, true);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setBackgroundVisible(boolean)
	 */
	public void setBackgroundVisible(boolean isBgVisible) {
		boolean old = this.getBackgroundVisible();
		if (isBgVisible == this.getBackgroundVisible()) {
			return;
		}
		this.isBackgroundVisible = isBgVisible;
		this
				.firePropertyChange("backgroundVisible", old,
						isBgVisible);
		this.firePropertyChange("validate", false, true);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setBorder(com.cyvonia.xg.process.Border)
	 */
	public void setBorder(Border border) {
		this.border = border;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setHeight(double)
	 */
	public void setHeight(double height) {
		// Fires only the "height" event; unlike the background and scale setters it sends no
		// "validate".
		double old = this.getHeight();
		if (old == height) {
			return;
		}
		this.height = height;
		this.firePropertyChange("height", old, height);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setHorizontalScale(double)
	 */
	public void setHorizontalScale(double scale) {
		double old = this.horizontalScale;
		if (old == scale) {
			return;
		}
		this.horizontalScale = scale;
		this.firePropertyChange("horizontalScale", old, scale);
		firePropertyChange("validate", false, true);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setID(java.lang.String)
	 */
	public void setID(String id) {
		// Compares with equals, so an equal id held in a different String object fires nothing.
		String old = this.id;
		if (old.equals(id)) {
			return;
		}
		this.id = id;
		this.firePropertyChange(PROPERTY_ID, old, id);
	}

	/**
	 * @see com.cyvonia.xlib.IPropertySource#setProperty(java.lang.String,
	 *      java.lang.String)
	 */
	public void setProperty(String name, String value) {
		// The identity test covers two nulls or the same object, the equals test covers equal
		// strings; a real change stores the value and fires only "validate", with no event named
		// after the property.
		String oldValue = (String) PropertyUtil.getProperty(this.propertyData, name);
		if (oldValue == value) {
			return;
		}
		if (oldValue != null && oldValue.equals(value)) {
			return;
		}
		this.propertyData = PropertyUtil.setProperty(this.propertyData, name,
				value);
		firePropertyChange("validate", false, true);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setVerticalScale(double)
	 */
	public void setVerticalScale(double vertScale) {
		double old = this.verticalScale;
		if (old == vertScale) {
			return;
		}
		this.verticalScale = vertScale;
		this.firePropertyChange("verticalScale", old, vertScale);
		firePropertyChange("validate", false, true);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setWidth(double)
	 */
	public void setWidth(double width) {
		double old = this.getWidth();
		if (old == width) {
			return;
		}
		this.width = width;
		this.firePropertyChange("width", old, width);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setX(double)
	 */
	public void setX(double x) {
		// x is assigned before updateElementCoordinate, which computes the delta from the new
		// field and the old value; passing the current y makes the vertical delta zero.
		double old = this.getX();
		if (old == x) {
			return;
		}
		this.x = x;
		this.updateElementCoordinate(old, this.getY());
		this.firePropertyChange("x", old, x);
	}

	/**
	 * 更新元素清单坐标信息
	 * 
	 * @param oldX
	 *            原水平坐标
	 * @param oldY
	 *            原垂直坐标
	 */
	private void updateElementCoordinate(double oldX, double oldY) {
		// The delta is new minus old; setX and setY each pass the other axis unchanged, so one of
		// dx and dy is always zero here.
		moveElements(this.getGraphicalElements(), this.x - oldX, this.y - oldY);
	}

	/**
	 * Moves every element by the container's offset. For example, x changing from 10 to 30 moves
	 * a child at 15 to 35. For lines, the second endpoint moves by the same amount. The children of
	 * a nested container that does not move them itself (a clipping container) hold page
	 * coordinates too, and move with it.
	 */
	private static void moveElements(IGraphicalElement[] elements, double dx, double dy) {
		IGraphicalLine line = null;
		for (IGraphicalElement iGraphicalObj : elements) {
			iGraphicalObj.setX(dx + iGraphicalObj.getX());
			iGraphicalObj.setY(dy + iGraphicalObj.getY());
			// A line stores a second end point, which moves with the first so its length and angle
			// stay the same.
			if (iGraphicalObj instanceof IGraphicalLine) {
				line = (IGraphicalLine) iGraphicalObj;
				line.setAnotherX(dx + line.getAnotherX());
				line.setAnotherY(dy + line.getAnotherY());
			}
			// A nested DrawElementContainer is left out because the setX and setY calls above
			// already moved its children; recursing too would shift them twice, for example by 40
			// instead of 20.
			if (iGraphicalObj instanceof IGraphicalElementContainer && !(iGraphicalObj instanceof DrawElementContainer)) {
				moveElements(((IGraphicalElementContainer) iGraphicalObj).getGraphicalElements(), dx, dy);
			}
		}
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalObject#setY(double)
	 */
	public void setY(double y) {
		double old = this.getY();
		if (old == y) {
			return;
		}
		this.y = y;
		// Mirrors setX: the current x is passed, so only the vertical delta is non-zero.
		this.updateElementCoordinate(this.getX(), old);
		this.firePropertyChange("y", old, y);
	}

	/**
	 * Each scale setter fires its own event plus "validate", so changing both scales fires up to
	 * four events.
	 */
	public void setScale(double horizontalScale, double verticalScale) {
		this.setHorizontalScale(horizontalScale);
		this.setVerticalScale(verticalScale);
	}

	public void setScale(double scale) {
		this.setHorizontalScale(scale);
		this.setVerticalScale(scale);
	}

	/**
	 * @see com.cyvonia.xg.process.IDrawElementContainer#getDrawElements()
	 */
	public IDrawElement[] getDrawElements() {
		// A new array on each call; changes to it do not affect the container.
		return this.eleList.toArray(new IDrawElement[0]);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalElementContainer#getGraphicalElements()
	 */
	public IGraphicalElement[] getGraphicalElements() {
		return this.eleList.toArray(new IGraphicalElement[0]);
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalElementContainer#move(int, int)
	 */
	public void move(int fromIndex, int toIndex) {
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalElementContainer#setLayout(com.cyvonia.xg.process.layout.IGraphicalLayout)
	 */
	public void setLayout(IGraphicalLayout layout) {
		this.layout = layout;
	}

	/**
	 * @see com.cyvonia.xg.process.IGraphicalElementContainer#size()
	 */
	public int size() {
		return this.eleList.size();
	}


	/**
	 * The setters fire events, and setX and setY move any children this container already holds.
	 * The border and layout objects are shared with the page, not copied. The page's children are
	 * taken from a snapshot array, so removing them from the page does not disturb the loop. add()
	 * then offsets each child by this container's position: a child at (5, 5) taken from a page at
	 * (10, 20) ends at (15, 25).
	 */
	public void copyFromPage(IDrawPage page) {
		this.setX(page.getX());
		this.setY(page.getY());
		this.setWidth(page.getWidth());
		this.setHeight(page.getHeight());
		this.setBackgroundColor(page.getBackgroundColor());
		this.setBackgroundVisible(page.isBackgroundVisible());
		this.setBorder(page.getBorder());
		this.setHorizontalScale(page.getHorizontalScale());
		this.setVerticalScale(page.getVerticalScale());
		this.setID(page.getID());
		this.setLayout(page.getLayout());

		for (IDrawElement iDrawObj : page.getDrawElements()) {
			page.remove(iDrawObj);
			this.add(iDrawObj);
		}
	}

	/**
	 * @see com.cyvonia.xg.process.IDrawElement#getParent()
	 */
	public IDrawElementContainer getParent() {
		return this.parent;
	}

	/**
	 * @see com.cyvonia.xg.process.IDrawElement#setParent(com.cyvonia.xg.process.IDrawElementContainer)
	 */
	public void setParent(IDrawElementContainer container) {
		this.parent = container;

	}

	public boolean canMove() {
		return this.canMove;
	}

	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

}
