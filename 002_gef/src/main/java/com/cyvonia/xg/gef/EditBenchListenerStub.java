package com.cyvonia.xg.gef;

/**
 * 编辑平台监听器样本
 */
public class EditBenchListenerStub implements IEditBenchListener {
  /**
   * 激活视图发生变化<br>
   * 在 addEditBenchListener()中方法调用时，activate是代表当前激活视图，old为null
   */
  public void activeChanged(IEditPartViewer active, IEditPartViewer old) {
    
  }
  
  /**
   * 视图被打开
   */
  public void viewerOpen(IEditPartViewer viewer) {
    
  }
  
  /**
   * 视图被关闭
   */
  public void viewerClosed(IEditPartViewer viewer) {
    
  }
  
  /**
   * view层 update开始执行<br>
   * 可以用作update前的准备工作<br>
   */
  public void beforeUpdate() {
    
  }
  
  /**
   * view层 update执行完毕 可以用作update结束后的清理工作
   */
  public void afterUpdate() {
    
  }
}
