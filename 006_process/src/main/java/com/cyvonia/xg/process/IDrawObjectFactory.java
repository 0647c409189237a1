package com.cyvonia.xg.process;

/**
 * 绘图对象创建工厂
 * 
 */
public interface IDrawObjectFactory {

	/**
	 * 根据元素性质创建绘图对象
	 * 
	 * @param nature
	 *            元素性质
	 * @return 返回创建的绘图元素对象
	 */
	IDrawObject create(String nature);

	/**
	 * 获取创建对象类型
	 *
	 * @return 返回创建对象类型
	 */
	String getNature();

}
