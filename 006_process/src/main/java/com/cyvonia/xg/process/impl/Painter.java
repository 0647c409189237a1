/*
 * Paints one draw page onto graphics backed by a print device. prepare stores the page,
 * interactor, graphics and device, and prepares a cached plotter for every element on the page.
 * paint asks the interactor whether the page applies, configures paper, margins and orientation,
 * and starts a device page. Only if a page was started are the elements plotted. Progress uses a
 * 100-unit scale, 40 for the page and 60 shared among elements, and exceptions go to the message
 * monitor instead of being thrown.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.IPrintDevice;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IPaintInteractor;
import com.cyvonia.xg.process.IPainter;
import com.cyvonia.xg.process.IPlotter;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.NullProcessMonitor;
import com.cyvonia.xg.process.util.ProblemUtil;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

public class Painter implements IPainter {
  /** 需要绘制的绘图页 */
  private IDrawPage drawPage;
  /** 绘图容器 */
  private Graphics graphics;
  /** 打印设备 */
  private IPrintDevice printDc;
  /** 绘图互动器 */
  private IPaintInteractor interactor;

  public Painter() {
  }

  public void prepare(IDrawPage drawPage, IPaintInteractor interactor, Graphics graphics, IPrintDevice printDc, IPaintContext context) {
    this.drawPage = drawPage;
    this.graphics = graphics;
    this.printDc = printDc;
    this.interactor = interactor;
    for (IGraphicalElement element : drawPage) {
      IPlotter plotter = context.createPlotter((IDrawElement) element);
      plotter.prepare((IDrawElement) element, interactor, graphics, context);
    }
  }

  public void paint(IPaintContext context, IProcessMonitor monitor) {
    // A null monitor is replaced so that the progress calls below need no null checks.
    if (monitor == null) {
      monitor = new NullProcessMonitor();
    }
    ProblemUtil.checkCanceled(monitor);
    try {
      monitor.enter(getClass(), this.getClass().getSimpleName(), "paint");
      monitor.beginTask("执行页面绘图对象的绘图处理过程", 100.0);
      boolean isNewPage = paintPage(context, monitor);
      monitor.stepTask(40.0);
      if (isNewPage) {
        monitor.debug(0, "当前页处于打印范围内，执行绘图操作", this);
        paintElements(context, monitor);
      } else {
        monitor.debug(0, "当前页不处于打印范围内", this);
      }
    } catch (Exception e) {
      XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
    } finally {
      monitor.finishTask();
      monitor.exit(getClass(), this.getClass().getSimpleName(), "paint");
    }
  }

  /**
   * 绘制页
   */
  private boolean paintPage(IPaintContext context, IProcessMonitor monitor) {
    boolean isNewPage = false;
    // The device is configured only when the interactor accepts the page; otherwise no page is
    // started and false is returned, so paint skips every element.
    if (interactor.adjustment(drawPage)) {
      initPrinterPaper();
      printDc.setProperty(XG.PPK_PAGE_MARGINS, drawPage.getMargins());
      printDc.setProperty(XG.PPK_ORIENTATION, drawPage.getOrientation());
      // The device reports whether a page was started, and that result gates both the background
      // fill and the element plotting.
      isNewPage = printDc.newPage();
      if (isNewPage && drawPage.isBackgroundVisible()) {
        graphics.getBrush().setColor(new Color(drawPage.getBackgroundColor()));
        graphics.getBrush().setOpaque(true);
        // With an opaque brush in the page colour and a zero pen width, the rectangle covers the
        // page from the origin across its full width and height.
        graphics.getPen().setWidth(0);
        graphics.drawRect(0, 0, drawPage.getWidth(), drawPage.getHeight());
      }
    }
    return isNewPage;
  }

  /**
   * 未缩放时初始化打印机的纸张设置
   */
  private void initPrinterPaper() {
    double horizontalScale = drawPage.getParent().getHorizontalScale();
    double verticalScale = drawPage.getParent().getVerticalScale();
    // Paper is pushed to the device only when both of the parent document's scales are exactly 1;
    // with any scaling, the device keeps its current paper.
    if (Double.compare(horizontalScale, 1) == 0 && Double.compare(verticalScale, 1) == 0) {
      // Standard and custom sizes go to separate properties, and the unused one is set to null so
      // only one is in effect.
      if (drawPage.getPaper().getSize() != XG.PAPER_SIZE_CUSTOM) {
        printDc.setProperty(XG.PPK_PAPER_SIZE, drawPage.getPaper());
        printDc.setProperty(XG.PPK_CUSTOM_PAPERSIZE, null);
      } else {
        printDc.setProperty(XG.PPK_CUSTOM_PAPERSIZE, drawPage.getPaper());
        printDc.setProperty(XG.PPK_PAPER_SIZE, null);
      }
    }
  }

  /**
   * 绘制所有绘图元素
   */
  private void paintElements(IPaintContext context, IProcessMonitor monitor) {
    try {
      monitor.enter(getClass(), this.getClass().getSimpleName(), "paintElements");
      int size = drawPage.getGraphicalElements().length > 0 ? drawPage.getGraphicalElements().length : 1;
      // The 60 units are split per element by integer division: three elements get 20 each. A page
      // with no elements uses a divisor of one.
      double work = 60 / size;
      for (IGraphicalElement element : drawPage) {
        IProcessMonitor subMonitor = monitor.subTask("paintElement_" + element.getID(), work);
        IPlotter plotter = context.createPlotter((IDrawElement) element);
        // Each plotter runs between pushState and popState, so the graphics changes it makes do
        // not carry over to the next element.
        graphics.pushState();
        plotter.plot(context, subMonitor);
        graphics.popState();
      }
    } catch (Exception e) {
      XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
    } finally {
      monitor.exit(getClass(), this.getClass().getSimpleName(), "paintElements");
    }
  }

}
