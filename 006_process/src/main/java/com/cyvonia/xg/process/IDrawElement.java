package com.cyvonia.xg.process;

/**
 * 绘图元素接口
 * 
 */
public interface IDrawElement extends IDrawObject, IGraphicalElement {

	/**
	 * 获取父级绘图容器
	 * 
	 * @return 返回绘图容器
	 */
	public IDrawElementContainer getParent();

	/**
	 * 设置父级绘图容器
	 * 
	 * @param container
	 *            绘图容器
	 */
	public void setParent(IDrawElementContainer container);

}
