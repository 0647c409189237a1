/*
 * Draw element describing an image by resource id, bits per pixel, padding type and a scale-lock
 * flag. serialize and deserialize carry these four as attributes next to the inherited ones. Each
 * setter returns early on an equal value and otherwise fires its own property change, then a
 * validate change from false to true.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IGraphicalImage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImageDrawObject extends AbstractDrawObject implements
		IDrawElement, IGraphicalImage {
	/**
	 * Enclosing container; it is public and is also set through setParent.
	 */
	public IDrawElementContainer parent;

	/**
	 * Used both as the attribute name and as the property-change name.
	 */
	public static final String PROPERTY_IS_SCALE_LOCKED = "isScaleLocked";

	private int bitsPerPixel;

	private String imageId = ""; //$NON-NLS-1$

	private boolean isScaleLocked;

	/**
	 * New objects start with padding type 1 until it is set or loaded.
	 */
	private int paddingType = 1;

	@Override
	public void deserialize(Element element) {
		super.deserialize(element);
		// bitsPerPixel and paddingType must be integer attributes; a missing one gives the empty
		// string, on which Integer.parseInt throws NumberFormatException.
		bitsPerPixel = Integer.parseInt(element
				.getAttribute("bitsPerPixel"));
		imageId = element.getAttribute("imageId");
		// A missing flag reads as false.
		isScaleLocked = Boolean.parseBoolean(element
				.getAttribute(PROPERTY_IS_SCALE_LOCKED));
		paddingType = Integer
				.parseInt(element
						.getAttribute("paddingType"));
	}

	@Override
	public int getBitsPerPixel() {
		return bitsPerPixel;
	}

	@Override
	public String getImageId() {
		return imageId;
	}

	@Override
	public String getKind() {
		return "image";
	}

	@Override
	public IDrawElementContainer getParent() {
		return parent;
	}

	@Override
	public int getPaddingType() {
		return paddingType;
	}

	public boolean isScaleLocked() {
		return isScaleLocked;
	}

	@Override
	public Element serialize(Document ownerDocument) {
		Element element = super.serialize(ownerDocument);
		// Values are written as decimal and boolean text, the form deserialize parses back.
		element.setAttribute("bitsPerPixel", String
				.valueOf(bitsPerPixel));
		element.setAttribute("imageId", imageId);
		element.setAttribute(PROPERTY_IS_SCALE_LOCKED, String
				.valueOf(isScaleLocked));
		element.setAttribute("paddingType", String
				.valueOf(paddingType));
		return element;
	}

	@Override
	public void setBitsPerPixel(int bitsPerPixel) {
		int old = getBitsPerPixel();
		if (bitsPerPixel == getBitsPerPixel()) {
			return;
		}
		this.bitsPerPixel = bitsPerPixel;
		firePropertyChange("bitsPerPixel", old,
				bitsPerPixel);
		firePropertyChange("validate", false, true);
	}

	@Override
	public void setImageId(String imageId) {
		String old = this.imageId;
		// Objects.equals compares null ids on either side without throwing.
		if (java.util.Objects.equals(old, imageId)) {
			return;
		}
		this.imageId = imageId;
		firePropertyChange("imageId", old, imageId);
		firePropertyChange("validate", false, true);
	}

	@Override
	public void setParent(IDrawElementContainer parent) {
		this.parent = parent;
	}

	@Override
	public void setPaddingType(int paddingType) {
		int old = this.paddingType;
		if (paddingType == getPaddingType()) {
			return;
		}
		this.paddingType = paddingType;
		firePropertyChange("paddingType", old,
				paddingType);
		firePropertyChange("validate", false, true);
	}

	public void setScaleLocked(boolean isScaleLocked) {
		boolean old = this.isScaleLocked;
		if (this.isScaleLocked == isScaleLocked) {
			return;
		}
		this.isScaleLocked = isScaleLocked;
		firePropertyChange(PROPERTY_IS_SCALE_LOCKED, old,
				isScaleLocked);
		firePropertyChange("validate", false, true);
	}

}
