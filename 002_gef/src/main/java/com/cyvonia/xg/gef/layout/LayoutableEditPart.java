package com.cyvonia.xg.gef.layout;

import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.editparts.GraphicalEditPart;
import com.cyvonia.xlib.display.Point;
import com.cyvonia.xlib.display.Rectangle;

import java.util.List;

/**
 * 可布局的EditPart
 * @see com.cyvonia.xg.gef.editparts.GraphicalEditPart
 */
public abstract class LayoutableEditPart extends GraphicalEditPart {

	protected static final int DEFAULT_WIDTH = 120;
	protected static final int DEFAULT_HEIGHT = 120;

	/**
	 * Bits kept in state. NEEDED means a layout is pending, CHANGED is passed on as the changed
	 * flag, and CHILD means a descendant asked for layout.
	 */
	protected static final int LAYOUT_NEEDED = 32;
	protected static final int LAYOUT_CHANGED = 64;
	protected static final int LAYOUT_CHILD = 128;

	/**
	 * 标识
	 */
	protected int state;
	/** 布局处理器 */
	protected Layout layout;
	/** 数据 */
	protected Object layoutData;

	/**
	 * 坐标x
	 */
	protected double x;
	/**
	 * 坐标y
	 */
	protected double y;
	/**
	 * 宽
	 */
	protected double width;
	/**
	 * 高
	 */
	protected double height;
	
	public LayoutableEditPart(String id) {
		super(id);
	}

	@Override
	protected List<?> getModelSourceConnections() {
		return null;
	}

	@Override
	protected List<?> getModelTargetConnections() {
		return null;
	}

	public double getHeight() {
		return height;
	}

	public double getWidth() {
		return width;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public List<IEditPart> getChildren() {
		return super.getChildren();
	}

	public void setX(double x) {
		this.x = x;
		// x and y are relative to the parent and only queue a sync change. Width and height also
		// refresh the graphic.
		appendChange("x");
	}

	public void setY(double y) {
		this.y = y;
		appendChange("y");
	}

	public void setWidth(double width) {
		this.width = width;
		refreshGraphic();
		appendChange("w");
	}

	public void setHeight(double height) {
		this.height = height;
		refreshGraphic();
		appendChange("h");
	}

	public void setBounds(Rectangle bounds) {
		// bounds are absolute. Example: ancestors with x 10 and 20 and bounds.x 50 store x = 20.
		setX(bounds.x - getParentAbsoluteX());
		setY(bounds.y - getParentAbsoluteY());
		setWidth(bounds.width);
		setHeight(bounds.height);
	}

	public Rectangle getBounds() {
		return new Rectangle(getX() + getParentAbsoluteX(), getY() + getParentAbsoluteY(), getWidth(), getHeight());
	}

	/**
	 * 取父亲元素的绝对x坐标
	 * 
	 * @return double
	 */
	private double getParentAbsoluteX() {
		IEditPart part = getParent();
		double result = 0;
		// Adds the x of every ancestor, not only the direct parent.
		while (part != null) {
			result += part.getX();
			part = part.getParent();
		}
		return result;
	}

	/**
	 * 取父亲元素的绝对y坐标
	 * 
	 * @return double
	 */
	private double getParentAbsoluteY() {
		IEditPart part = getParent();
		double result = 0;
		while (part != null) {
			result += part.getY();
			part = part.getParent();
		}
		return result;
	}

	/**
	 * 取内部布局区的位置和大小信息
	 * @return Rectangle
	 */
	public Rectangle getClientArea() {
		return getBounds();
	}

	/**
	 * @return Layout
	 */
	public Layout getLayout() {
		return layout;
	}
	
	/**
	 * @param layout Layout to set.
	 */
	public void setLayout(Layout layout) {
		this.layout = layout;
	}
	
	/**
	 * Returns the layout data for this control.
	 *
	 * @return The object stored in the layout data, or <code>null</code>
	 */
	public Object getLayoutData() {
		return layoutData;
	}

	/**
	 * Sets the layout data associated with the receiver to the argument.
	 * 
	 * @param layoutData
	 *            Object Users of a <code>Layout</code> determine the kind of object that can be stored in this field.
	 */
	public void setLayoutData(Object layoutData) {
		this.layoutData = layoutData;
	}
	
	public Point computeSize(int wHint, int hHint, boolean changed) {
		// Defaults to 120x120. Example: computeSize(-1, 40) returns (120, 40).
		int width = DEFAULT_WIDTH;
		int height = DEFAULT_HEIGHT;
		// -1 means no size hint was given
		if (wHint != -1)
			width = wHint;
		if (hHint != -1)
			height = hHint;
		return new Point(width, height);
	}
	
	public void layout() {
		layout(true);
	}
	
	public void layout(boolean changed) {
		if (layout == null)
			return;
		layout(changed, false);
	}
	
	public void layout(boolean changed, boolean all) {		
		// With all set, marking still proceeds without a layout so that descendants are reached.
		if (layout == null && !all)
			return;
		markLayout(changed, all);
		updateLayout(all);
	}
	
	void markLayout(boolean changed, boolean all) {
		if (layout != null) {			
			// NEEDED is set only when a layout exists, so updateLayout never calls layout.layout
			// on null.
			state |= LAYOUT_NEEDED;
			if (changed) {
				state |= LAYOUT_CHANGED;
			}
		}
		if (!all)
			return;
		// Every child must be a LayoutableEditPart, or the array copy throws ArrayStoreException.
		LayoutableEditPart[] children = getChildren().toArray(new LayoutableEditPart[0]);
		for (int i = 0; i < children.length; i++) {
			children[i].markLayout(changed, all);
		}
	}
	
	void updateLayout(boolean all) {
		updateLayout(true, all);
	}
	
	void updateLayout(boolean resize, boolean all) {
		// A nested part flags its parent with LAYOUT_CHILD, then lays itself out as the top part
		// does.
		LayoutableEditPart parent = getParent() instanceof LayoutableEditPart ? (LayoutableEditPart)getParent() : null;
		if (parent != null) {
			parent.state |= LAYOUT_CHILD;
		}
		if ((state & LAYOUT_NEEDED) != 0) {
			boolean changed = (state & LAYOUT_CHANGED) != 0;
			// Flags are cleared before layout runs, so a layout pass that marks the part again is
			// not lost.
			state &= ~(LAYOUT_NEEDED | LAYOUT_CHANGED);
			layout.layout(this, changed);
		}
		if (!all)
			return;
		state &= ~LAYOUT_CHILD;
		LayoutableEditPart[] children = getChildren().toArray(new LayoutableEditPart[0]);
		for (int i = 0; i < children.length; i++) {
			children[i].updateLayout(resize, all);
		}
	}
}
