/*
 * Declares a graphical image element with an image id, bits per pixel and a padding type, and
 * property names for each.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xlib.IPropertySource;

/**
 * 图形图片元素
 * 
 */
public interface IGraphicalImage extends IGraphicalElement, IPropertySource {
	
	public static final String KIND = "image";
	/**
	 * Names for the three values that the accessor pairs below read and write.
	 */
	public static final String PROPERTY_IMAGE_ID = "imageId";
	public static final String PROPERTY_BITS_PER_PIXEL = "bitsPerPixel";
	public static final String PROPERTY_PADDING_TYPE = "paddingType";

	int getBitsPerPixel();

	String getImageId();

	int getPaddingType();
	
	void setBitsPerPixel(int bitsPerPixel);

	void setImageId(String imageId);

	void setPaddingType(int paddingType);

}
