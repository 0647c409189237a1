package com.cyvonia.xg.draw2d;

/**
 * 分页绘制器接口
 */
public interface IPageDrawer {

	/**
	 * 绘制指定页
	 * @param pageIndex
	 */
	public void drawPages(int pageIndex);

	/**
	 * 重置绘制器
	 */
	public void reset();

}
