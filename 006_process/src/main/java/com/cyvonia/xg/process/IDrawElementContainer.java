package com.cyvonia.xg.process;

import java.util.Collection;

/**
 * 绘图元素容器
 * 
 */

public interface IDrawElementContainer extends IDrawObject,
		IGraphicalElementContainer {

	/**
	 * 添加所有绘图元素
	 * 
	 * @param elements
	 *            绘图元素清单
	 */
	public boolean addAllElements(Collection<? extends IDrawElement> elements);

	/**
	 * 添加绘图元素
	 * 
	 * @param element
	 *            绘图元素接口
	 */
	public boolean add(IDrawElement element);

	/**
	 * 添加绘图元素
	 * 
	 * @param index
	 *            下标
	 * @param element
	 *            绘图元素接口
	 */
	public void add(int index, IDrawElement element);

	/**
	 * 获取元素清单中第index位的绘图单元信息
	 * 
	 * @param index
	 *            下标
	 * @return 返回绘图元素
	 */
	public IDrawElement getDrawElement(int index);

	/**
	 * 以数组格式，获取当前的元素清单信息
	 * 
	 * @return 返回绘图元素数组
	 */
	public IDrawElement[] getDrawElements();

	/**
	 * 获取绘图元素在元素清单中的下标
	 * 
	 * @param element
	 *            绘图元素
	 * @return 返回下标
	 */
	public int indexOf(IDrawElement element);

	/**
	 * 移除元素
	 * 
	 * @param element
	 *            绘图元素
	 */
	public boolean remove(IDrawElement element);
}
