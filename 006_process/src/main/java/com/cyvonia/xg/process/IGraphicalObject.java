/*
 * Defines the shared contract for graphical objects: position, size, horizontal and vertical
 * scale, background colour and visibility, border, insets, a move flag, an identifier and a kind
 * string. Each PROPERTY_ constant is the string key for one of these values, so property source
 * and property holder code can address them by name. NO_INSETS is one shared zero inset value that
 * reports itself as empty.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xlib.IPropertyHolder;
import com.cyvonia.xlib.IPropertySource;

public interface IGraphicalObject extends IPropertySource, IPropertyHolder<String> {
	public static final String PROPERTY_HEIGHT = "height";
	public static final String PROPERTY_LOCATION_X = "x";
	public static final String PROPERTY_LOCATION_Y = "y";
	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_VALIDATE = "validate";
	public static final String PROPERTY_HORIZONTAL_SCALE = "horizontalScale";
	public static final String PROPERTY_VERTICAL_SCALE = "verticalScale";
	public static final String PROPERTY_BACKGROUND_COLOR = "backgroundColor";
	public static final String PROPERTY_BACKGROUND_VISIBLE = "backgroundVisible";
	public static final String PROPERTY_BORDER = "border";
	public static final String PROPERTY_CAN_MOVE = "canMove";

	/**
	 * One shared instance that implementations can return when an object has no insets.
	 */
	public static final Insets NO_INSETS = new NoInsets();

	class NoInsets extends Insets {

		/**
		 * The constructor is package-private, so code outside this package uses NO_INSETS instead
		 * of making its own instance.
		 */
		NoInsets() {
			super(0.0, 0.0, 0.0, 0.0);
		}

		/**
		 * Reports empty whatever values the Insets base class holds.
		 */
		@Override
		public boolean isEmpty() {
			return true;
		}
	}

	boolean canMove();

	int getBackgroundColor();

	Border getBorder();

	Rectangle getClientArea();

	Rectangle getClientArea(Rectangle rect);

	double getHeight();

	double getHorizontalScale();

	String getID();

	Insets getInsets();

	String getKind();

	double getVerticalScale();

	double getWidth();

	double getX();

	double getY();

	boolean isBackgroundVisible();

	void setBackgroundColor(int vaule);

	void setBackgroundVisible(boolean vaule);

	void setBorder(Border border);

	void setCanMove(boolean vaule);

	void setHeight(double vaule);

	void setHorizontalScale(double vaule);

	void setID(String vaule);

	void setVerticalScale(double vaule);

	void setWidth(double vaule);

	void setX(double vaule);

	void setY(double vaule);
}
