package com.cyvonia.xg.process;

/**
 * 图形对象可以处理的有关于内容的过程流
 * 
 * <p>
 * 当对一项图形对象的内容进行处理时, 该对象的内容实际为一篇按照处理器的处机同等返回类型的文档
 * <p>
 * 例如 文本框对象 最直观的内容是文本(String类型), 文本需要对所属文档的某番区域进行输出
 * 
 */

public interface IContentStream {

	/**
	 * 返回当前可读的报表内容
	 * 
	 * @return 返回当前可读的总内容
	 */
	int available();

	/**
	 * 关闭处理过程
	 */
	void close();

	/**
	 * 返回可读内容总量
	 * 
	 * @return 返回可读内容总量
	 */
	int count();

	/**
	 * 读取可读完整内容
	 * 
	 * @param monitor
	 *            处理过程监控器
	 * @return 返回可读内容
	 */
	Object read(IProcessMonitor monitor);

	/**
	 * 读取大小为num的内容
	 * 
	 * @param num
	 *            读取内容大小
	 * @param monitor
	 *            处理过程监控器
	 * @return 返回读取内容
	 */
	Object read(int num, IProcessMonitor monitor);

	/**
	 * 重置处理流程
	 * 
	 * @param monitor
	 *            处理过程监控器
	 */
	void reset(IProcessMonitor monitor);

	/**
	 * 恢复内容
	 * 
	 * @param content
	 *            待恢复内容
	 * @param monitor
	 *            处理过程监控器
	 */
	void restore(Object content, IProcessMonitor monitor);

	/**
	 * 忽略num的内容
	 * 
	 * @param num
	 *            忽略内容
	 * @param monitor
	 *            处理过程监控器
	 */
	void skip(int num, IProcessMonitor monitor);

}
