package com.cyvonia.xg.process;

/**
 * 图形剪切容器
 * 
 */
public interface IGraphicalClippingContainer extends IGraphicalElement,
		IGraphicalElementContainer, IClippable {

	/**
	 * 对象标识字符串
	 */
	public static final String KIND = "clippingContainer";

	/**
	 * 是否剪切
	 */
	public static final String PROPERTY_IS_CLIPPING = "isClipping";

}
