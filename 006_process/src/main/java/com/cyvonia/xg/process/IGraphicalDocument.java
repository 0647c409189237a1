package com.cyvonia.xg.process;

import com.cyvonia.xlib.resource.IResourceManager;

/**
 * 图形文档，是图形实体容器，主要是对图形元素的容器，为整个图形内容的顶层元素。是图形树结构的根节点
 * 
 */

public interface IGraphicalDocument extends IGraphicalObject,
		Iterable<IGraphicalPage> {
	/**
	 * 文档类型
	 */
	public static final String KIND = "document";

	/**
	 * 标题
	 */
	public static final String PROPERTY_TITLE = "title";

	/**
	 * 页面
	 */
	public static final String PROPERTY_PAGES = "pages";

	/**
	 * 资源管理器
	 */
	public static final String PROPERTY_RESOURCE_MANAGER = "resourceManger";


	/**
	 * 清除图形文档内容
	 */
	public void clear();

	/**
	 * 返回图形文档页，第index个图形文本页
	 * 
	 * @param index
	 *            图形文档内容页下标
	 * @return 返回图形文档清单中的某绘图页
	 */
	public IGraphicalPage getPage(int index);

	/**
	 * 返回图形文档页面数量
	 * 
	 * @return 返回图形文档页面数量
	 */
	public int getPageCount();

	/**
	 * 以数组的形式 返回图形文档页信息
	 * 
	 * @return 返回图形文档页
	 */
	public IGraphicalPage[] getPages();

	/**
	 * 返回资源管理，其中主要对需要放入到文档中所引用的图片等外围信息的管理
	 * 
	 * @return 返回资源管理器
	 */
	public IResourceManager getResourceManager();

	/**
	 * 获取文档标题
	 * 
	 * @return 返回文档标题
	 */
	public String getTitle();

	/**
	 * 设置资源管道
	 * 
	 * @param resourceManager
	 *            资源管道
	 */
	public void setResourceManager(IResourceManager resourceManager);

	/**
	 * * 设置文档标题
	 * 
	 * @param title
	 *            文档标题
	 */
	public void setTitle(String title);

}
