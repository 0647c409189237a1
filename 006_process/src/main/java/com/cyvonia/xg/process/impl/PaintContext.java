/*
 * Shared state for painting: the task nature and a paint factory that builds page painters and
 * element plotters. Each creator caches its result per page or per element in its own HashMap. As
 * a result, Painter.prepare and Painter.paintElements get the same plotter for a given element,
 * and that plotter keeps whatever prepare set up on it.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IPaintFactory;
import com.cyvonia.xg.process.IPainter;
import com.cyvonia.xg.process.IPlotter;

import java.util.HashMap;
import java.util.Map;

public class PaintContext implements IPaintContext {
  /** 任务性质 */
  private String nature;
  /** 绘图工厂， 负责产生painter与plotter */
  private IPaintFactory paintFactory;
  /** 页面绘图器映射表 */
  private Map<IDrawPage, IPainter> painterMap;
  /** 绘图对象绘图器映射表 */
  private Map<IDrawElement, IPlotter> plotterMap;

  public PaintContext(String nature, IPaintFactory factory) {
    this.nature = nature;
    this.paintFactory = factory;
    painterMap = new HashMap<IDrawPage, IPainter>();
    plotterMap = new HashMap<IDrawElement, IPlotter>();
  }

  public IPainter createPainter(IDrawPage drawPage) {
    IPainter painter = painterMap.get(drawPage);
    if (painter == null) {
      painter = paintFactory.create(drawPage);
      painterMap.put(drawPage, painter);
    }
    return painter;
  }

  /**
   * A lookup that misses delegates to the factory and stores the new plotter under the element.
   */
  public IPlotter createPlotter(IDrawElement drawElement) {
    IPlotter plotter = plotterMap.get(drawElement);
    if (plotter == null) {
      plotter = paintFactory.create(drawElement);
      plotterMap.put(drawElement, plotter);
    }
    return plotter;
  }

  public String getNature() {
    return nature;
  }

  public void setNature(String nature) {
    this.nature = nature;
  }

}
