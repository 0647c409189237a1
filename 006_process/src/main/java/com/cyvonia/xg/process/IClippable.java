package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.geometry.Rectangle;

/**
 * 可剪切的支持
 * 
 * 
 */
public interface IClippable {

	/**
	 * 获得剪切区
	 * 
	 * @return 返回剪切区
	 */
	public Rectangle getClipRect();

	/**
	 * 判断是否需要剪切
	 * 
	 * @return 返回剪切与否
	 */
	public boolean isClipping();

	/**
	 * 设置剪切
	 * 
	 * @param clipping
	 *            剪切情况
	 */
	public void setClipping(boolean clipping);

}
