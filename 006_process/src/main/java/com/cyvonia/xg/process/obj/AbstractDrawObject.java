/*
 * Base for draw objects that gives each new instance a 0.7-wide border.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.process.IDrawObject;

public abstract class AbstractDrawObject extends AbstractGraphicalObject implements IDrawObject {

	public AbstractDrawObject() {
		super();
		this.border.setBorderWidth(0.7);
	}

}
