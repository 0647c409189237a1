/*
 * Holds the shared state of one pagination run: the task nature, the pagination factory, the
 * current paginater, the draw-object factory and the target draw document. Transformers are
 * created on demand by the pagination factory and cached per template element. A repeated request
 * for the same element therefore returns the instance that was prepared earlier. The draw-object
 * factory and the draw document are used without null checks, so both must be set before draw
 * objects or pages are created.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IDrawDocument;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IDrawObjectFactory;
import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IPaginateFactory;
import com.cyvonia.xg.process.IPaginater;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITransformer;
import com.cyvonia.xg.process.obj.DocumentDrawObject;

import java.util.HashMap;
import java.util.Map;

public class PaginateContext implements IPaginateContext {
  /** 任务性质 */
  private String nature;
  /** 分页工厂 */
  private IPaginateFactory paginateFactory;
  /** 分页程序 */
  private IPaginater paginater;
  /** 模板元素与转化器的映射表 */
  private Map<ITemplateElement<?>, ITransformer> transformerMap;
  /** 绘图对象工厂 */
  private IDrawObjectFactory drawObjFactory;
  /** 绘图文档对象 */
  private DocumentDrawObject drawDoc;

  public PaginateContext(String nature, IPaginateFactory factory) {
    this.nature = nature;
    this.paginateFactory = factory;
    transformerMap = new HashMap<ITemplateElement<?>, ITransformer>();
  }

  public IDrawObject createDrawObject(String id) {
    return drawObjFactory.create(id);
  }

  /**
   * A cache miss calls the pagination factory and stores the result. If the factory returns null,
   * that null is stored, and the next request calls the factory again.
   */
  public ITransformer createTransformer(ITemplateElement<?> element) {
    ITransformer transformer = transformerMap.get(element);
    if (transformer == null) {
      transformer = paginateFactory.create(element);
      transformerMap.put(element, transformer);
    }
    return transformer;
  }

  public IDrawDocument getDrawDocument() {
    return drawDoc;
  }

  public IDrawObjectFactory getDrawObjectFactory() {
    return drawObjFactory;
  }

  public String getNature() {
    return nature;
  }

  public IPaginater getPaginater() {
    return paginater;
  }

  public void setDrawDocument(IDrawDocument drawDocument) {
    // The cast means only a DocumentDrawObject is accepted; any other implementation throws
    // ClassCastException here.
    this.drawDoc = (DocumentDrawObject) drawDocument;
  }

  public void setDrawObjectFactory(IDrawObjectFactory factory) {
    this.drawObjFactory = factory;
  }

  public void setNature(String nature) {
    this.nature = nature;
  }

  public void setPaginater(IPaginater paginater) {
    this.paginater = paginater;
  }

}
