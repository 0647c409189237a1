package com.cyvonia.xg.process;

import com.cyvonia.xg.process.layout.IGraphicalLayout;

/**
 * 图形容器, 是目前结构(一个文档包含多页/一组绘图单元)中的根节点和枝节, 在具有根节点和枝节属性的同时也具有图形属性
 * 
 * 
 */

public interface IGraphicalElementContainer extends IGraphicalObject,
		Iterable<IGraphicalElement> {
	/**
	 * Property name for the element collection in change events. DrawElementContainer does not
	 * fire it on add, remove or clear.
	 */
	public static final String PROPERTY_ELEMENTS = "elements";

	/**
	 * 移除所有图形元素
	 */
	public void clear();

	/**
	 * 获取图形元素
	 * 
	 * @param index
	 *            元素所在位置
	 * @return 返回图形元素
	 */
	public IGraphicalElement getGraphicalElement(int index);

	/**
	 * 获取图形元素数组
	 * 
	 * @return 返回图形元素数组
	 */
	public IGraphicalElement[] getGraphicalElements();

	/**
	 * 图形元素在元素集合中的位置
	 * 
	 * @param element
	 *            图形元素
	 * @return 图形元素在元素集合中的位置
	 */
	public int indexOf(IGraphicalElement element);

	/**
	 * 移动图形元素
	 * 
	 * @param fromIndex
	 *            需要改变位置的图形元素原位置
	 * @param toIndex
	 *            需要改变位置的图形元素现位置
	 */
	public void move(int fromIndex, int toIndex);

	/**
	 * 返回图形元素数量
	 * 
	 * @return 返回图形元素数量
	 */
	public int size();

	/**
	 * 设置绘图容器布局
	 * 
	 * @param layout
	 *            布局
	 */
	public void setLayout(IGraphicalLayout layout);

	/**
	 * 获取绘图容器布局
	 * 
	 * @return 返回绘图容器布局
	 */
	public IGraphicalLayout getLayout();
}
