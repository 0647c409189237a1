package com.cyvonia.xg.process;

/**
 * 绘制页, 具备绘制数据结构的容器信息
 * 
 * 
 */

public interface IDrawPage extends IDrawElementContainer, IGraphicalPage {

	/**
	 * 设置父级绘图文档
	 * 
	 * @param document
	 *            绘图文档
	 */
	public void setParent(IDrawDocument document);

	/**
	 * 获取父级绘图文档信息
	 * 
	 * @return 返回父级绘图文档信息
	 */
	public IDrawDocument getParent();
}
