package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.IGraphicalDevice;

/**
 * 一个对图形对象内容绘制的管理器
 * 
 */
public interface IGraphicalDrawManager {

	/**
	 * 对元素对象内容的绘制
	 * 
	 * @param element
	 *            图形元素对象
	 * @param graphics
	 *            内容显示对象
	 * @param gc
	 *            绘图处理对象
	 * @param monitor
	 *            处理过程监控器
	 */
	public void draw(IDrawElement element, IPaintInteractor graphics,
			IGraphicalDevice gc, IProcessMonitor monitor);

}
