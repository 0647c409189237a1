package com.cyvonia.xg.process;

import java.util.Collection;

/**
 * 绘制过程文档, 其中主要对文档的数据结构进行描述
 * <p>
 */
public interface IDrawDocument extends IDrawObject, IGraphicalDocument {

    /**
     * 添加可绘制的文档
     * 
     * @param page
     *            待添加文档
     */
    boolean add(IDrawPage page);

    /**
     * 添加多个文档
     * 
     * @param pages
     *            待添加清单
     */
    boolean addAll(Collection<? extends IDrawPage> pages);

    /**
     * 解析XML内容到绘制文档
     * 
     * @param xmlData
     *            文档内容
     */
    void deserialize(String xmlData);

    /**
     * 获取文档性质
     * 
     * @return 返回文档性质
     */
    String getNature();

    /**
     * 获取可绘制的文档
     * 
     * @return 返回可绘制的文档
     * @see com.cyvonia.xg.process.IGraphicalDocument#getPage(int)
     */
    IDrawPage getPage(int index);

    /**
     * 获取可绘制的文档清单
     * 
     * @return 返回文档清单数组
     * @see com.cyvonia.xg.process.IDrawDocument#getPage(int)
     */
    IDrawPage[] getPages();

    /**
     * 移除文档
     * 
     * @param iDrawPage
     *            待移除文档
     * @return 移除的状态
     */
    boolean remove(IDrawPage iDrawPage);

    /**
     * 返回用于保存文档模型的 XML 文档字符串形式
     * 
     * @return 返还 XML内容
     */
    String serialize();

    /**
     * 设置文档性质
     * 
     * @param nature
     *            文档性质
     */
    void setNature(String nature);

}
