/*
 * Turns one template page into a sequence of draw pages. prepare must run first: it stores the
 * template page and interactor, registers this object as the context's paginater and prepares a
 * cached transformer for every template element. paginate then runs the registered policies, which
 * decide the page count. It builds that many draw pages on the context's draw document, then lets
 * each element's transformer fill them. Progress uses a 1000-unit scale split 400/100/500.
 * Exceptions in any stage go to the message monitor instead of being thrown, and the pages
 * gathered so far are returned.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IDrawDocument;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IPaginateInteractor;
import com.cyvonia.xg.process.IPaginatePolicy;
import com.cyvonia.xg.process.IPaginater;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplatePage;
import com.cyvonia.xg.process.ITransformer;
import com.cyvonia.xg.process.util.ProblemUtil;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

public class Paginater implements IPaginater {
  /** 模板页面 */
  private ITemplatePage templatePage;
  /** 互动器 */
  private IPaginateInteractor interactor;
  /** 绘图页集合 */
  private List<IDrawPage> drawPages;
  /** 策略集合 */
  private List<IPaginatePolicy> policies;
  /** 本次总页数 */
  private int pageCount;
  /** 页数偏移量 */
  private int accumulatePageCount;
  /** 绘图容器集合 */
  private IDrawElementContainer[] drawContainers;

  public Paginater() {
    drawPages = new ArrayList<IDrawPage>();
    policies = new ArrayList<IPaginatePolicy>();
  }

  public boolean addPage(IDrawPage page) {
    return drawPages.add(page);
  }

  public boolean addPolicy(IPaginatePolicy policy) {
    return policies.add(policy);
  }

  public boolean removePolicy(IPaginatePolicy policy) {
    return policies.remove(policy);
  }

  public void clearPages() {
    drawPages.clear();
  }

  public void clearPolicies() {
    policies.clear();
  }

  public IPaginatePolicy[] getPolicies() {
    return policies.toArray(new IPaginatePolicy[0]);
  }

  public int getAccumulatePageCount() {
    return accumulatePageCount;
  }

  public int getPageCount() {
    return pageCount;
  }

  public void setAccumulatePageCount(int accumulatePageCount) {
    this.accumulatePageCount = accumulatePageCount;
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  public void prepare(ITemplatePage templatePage, IPaginateInteractor interactor, IPaginateContext context) {
    this.templatePage = templatePage;
    this.interactor = interactor;
    context.setPaginater(this);
    // The context caches the transformer prepared here, so executeTransform later gets this same
    // prepared instance back.
    for (IGraphicalElement element : templatePage) {
      ITransformer transformer = context.createTransformer((ITemplateElement<?>) element);
      transformer.prepare((ITemplateElement<?>) element, interactor, context);
    }
  }

  public List<IDrawPage> paginate(IPaginateContext context, IProcessMonitor monitor) {
    ProblemUtil.checkCanceled(monitor);
    try {
      monitor.enter(getClass(), this.getClass().getSimpleName(), "paginate");
      monitor.beginTask("执行分页处理过程", 1000.0);
      executePolicies(context, monitor);
      // Policies are dropped once executed, so a second paginate call runs none unless new
      // policies are added first.
      clearPolicies();
      monitor.stepTask(400.0);
      monitor.message("根据分页的结果，生成新的绘图页", this);
      buildDrawPages(context, monitor);
      monitor.stepTask(100.0);
      monitor.message("执行页面中所有模板对象的转化过程，将转化得到的绘图元素放入绘图页中", this);
      executeTransform(context, monitor);
    } catch (Exception e) {
      XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
    } finally {
      monitor.finishTask();
      monitor.exit(getClass(), this.getClass().getSimpleName(), "paginate");
    }
    // Pages are never cleared here, so they pile up across calls until clearPages is used.
    return drawPages;
  }

  /**
   * 构建绘图页
   */
  private void buildDrawPages(IPaginateContext context, IProcessMonitor monitor) {
    int index = 0;
    // Builds pages with indices 0 to pageCount-1. A page that the list refuses to add ends the
    // loop early.
    while (index < getPageCount()) {
      IDrawPage drawPage = (IDrawPage) context.createDrawObject("page");
      initialize(templatePage, drawPage, index++);
      IDrawDocument drawDoc = context.getDrawDocument();
      drawPage.setParent(drawDoc);
      drawDoc.add(drawPage);
      if (!addPage(drawPage)) {
        break;
      }
    }
    // The containers array is a copy of the list at this moment; pages added later do not appear
    // in it.
    setDrawContainers(drawPages.toArray(new IDrawElementContainer[0]));
  }

  /**
   * 执行分页策略
   */
  private void executePolicies(IPaginateContext context, IProcessMonitor monitor) {
    ProblemUtil.checkCanceled(monitor);
    try {
      monitor.enter(getClass(), this.getClass().getSimpleName(), "excutePolicies");
      // A divisor of at least one avoids division by zero when no policies are registered. The 400
      // units are shared evenly, computed as an integer before widening: four policies get 100
      // each.
      int size = policies.size() > 0 ? policies.size() : 1;
      double work = 400 / size;
      for (IPaginatePolicy policy : policies) {
        IProcessMonitor subMonitor = monitor.subTask("excutePaginatePolicy_".concat(policy.getClass().getSimpleName()), work);
        policy.excute(context, subMonitor);
      }
      // Guarantees one page even when no policy set a count.
      if (pageCount == 0) {
        pageCount = 1;
      }
      monitor.debug(0, "分页策略执行结束，获取此次分页总页数[".concat(String.valueOf(getPageCount())).concat("]页"), this);
    } catch (Exception e) {
      XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
    } finally {
      monitor.exit(getClass(), this.getClass().getSimpleName(), "excutePolicies");
    }
  }

  /**
   * 执行转化过程
   */
  private void executeTransform(IPaginateContext context, IProcessMonitor monitor) {
    ProblemUtil.checkCanceled(monitor);
    try {
      monitor.enter(getClass(), this.getClass().getSimpleName(), "excuteTransform");
      // The 500 transform units are shared the same way across template elements: five elements
      // get 100 each.
      int size = templatePage.getTemplateElements().length > 0 ? templatePage.getTemplateElements().length : 1;
      double work = 500 / size;
      for (IGraphicalElement element : templatePage) {
        IProcessMonitor subMonitor = monitor.subTask("excuteTransform_" + element.getID(), work);
        ITransformer transformer = context.createTransformer((ITemplateElement<?>) element);
        transformer.transform(context, subMonitor);
      }
    } catch (Exception e) {
      XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
    } finally {
      monitor.exit(getClass(), this.getClass().getSimpleName(), "excuteTransform");
    }
  }

  private void initialize(ITemplatePage source, IDrawPage target, int offset) {
    // The ID joins the template ID and the absolute page number: template "T", offset 2 and index
    // 1 give "T_3".
    target.setID(String.valueOf(source.getID()).concat("_").concat(String.valueOf(accumulatePageCount + offset)));
    target.setX(source.getX());
    target.setY(source.getY());
    target.setWidth(source.getWidth());
    target.setHeight(source.getHeight());
    target.setBorder(source.getBorder());
    target.setBackgroundColor(source.getBackgroundColor());
    target.setBackgroundVisible(source.isBackgroundVisible());
    target.setMargins(source.getMargins());
    target.setPaper(source.getPaper());
    target.setOrientation(source.getOrientation());
    target.setHorizontalScale(source.getHorizontalScale());
    target.setVerticalScale(source.getVerticalScale());
    // Every template property is copied as a String. A non-string value fails the cast, and
    // paginate's handler reports the failure.
    for (String name : source.getPropertyNames()) {
      target.setProperty(name, (String) source.getProperty(name));
    }
  }

  public IDrawElementContainer[] getDrawContainers() {
    return drawContainers;
  }

  public void setDrawContainers(IDrawElementContainer[] drawContainers) {
    this.drawContainers = drawContainers;
  }

}
