/*
 * Describes an image to draw: a resource plus width, height, bit depth and padding type kept in
 * plain fields. The id and suffix are not stored here but read from and written to the resource's
 * name and its "suffix" property. Those calls therefore need a resource set through the
 * constructor or setResource.
 */
package com.cyvonia.xg.draw2d;

import com.cyvonia.xlib.resource.IResource;

/**
 * 图片资源
 */
public class Image {
	private int bitsPerPixel;
	private double height;
	private IResource imgRes;
	/**
	 * Starts as XG.PADDING_TYPE_FILL (0) until setPaddingType changes it.
	 */
	private int paddingType = XG.PADDING_TYPE_FILL;
	private double width;

	public Image() {
	}

	/**
	 * 使用图片资源创建图片
	 * @param imgRes 图片资源
	 */
	public Image(IResource imgRes) {
		this.imgRes = imgRes;
	}

	public int getBitsPerPixel() {
		return this.bitsPerPixel;
	}

	public double getHeight() {
		return this.height;
	}

	public String getId() {
		return imgRes.getName();
	}

	public int getPaddingType() {
		return this.paddingType;
	}

	public String getSuffix() {
		return (String) imgRes.getProperty("suffix");
	}

	public double getWidth() {
		return this.width;
	}

	public void setBitsPerPixel(int bitsPerPixel) {
		this.bitsPerPixel = bitsPerPixel;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setPaddingType(int paddingType) {
		this.paddingType = paddingType;
	}

	public void setSuffix(String suffix) {
		this.imgRes.setProperty("suffix", suffix);
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public void setResource(IResource resource) {
		this.imgRes = resource;
	}

	public IResource getResource() {
		return imgRes;
	}

}
