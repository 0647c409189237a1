package com.cyvonia.xg.gef.layout;

import com.cyvonia.xlib.display.Point;

/**
 * Strategy that sizes and places the children of a LayoutableEditPart. The base class keeps no
 * cache, so flushCache returns false.
 */
public abstract class Layout {

	/**
	 * 计算控件的尺寸
	 * 
	 * @param content
	 * @param wHint
	 * @param hHint
	 * @param flushCache
	 * @return
	 */
	protected abstract Point computeSize(LayoutableEditPart content, int wHint, int hHint, boolean flushCache);

	/**
	 * 缓存清除
	 * 
	 * @param content
	 * @return
	 */
	protected boolean flushCache(LayoutableEditPart content) {
		return false;
	}

	/**
	 * 布局控件
	 * 
	 * @param content
	 * @param flushCache
	 */
	protected abstract void layout(LayoutableEditPart content, boolean flushCache);
}
