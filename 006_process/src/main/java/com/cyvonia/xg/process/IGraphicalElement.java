package com.cyvonia.xg.process;

/**
 * 图形元素 可随意放到图形容器(如: 图形组/文档页/文档)中
 * 
 * 
 */
public interface IGraphicalElement extends IGraphicalObject {

	/**
	 * 返回图形元素容器, 容器维护该元素的读写
	 * 
	 * @return 图形元素容器
	 */
	IGraphicalElementContainer getParent();

}
