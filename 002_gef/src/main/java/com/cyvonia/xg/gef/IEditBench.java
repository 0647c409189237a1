/*
 * Declares the edit bench: access to the active and named viewers, viewer creation, the tool box
 * and quick-creation manager, the action manager, update, listeners, key registrations, and
 * resource management. It also extends IPropertySource and IAdaptable.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xlib.IActionManager;
import com.cyvonia.xlib.IAdaptable;
import com.cyvonia.xlib.IPropertySource;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.resource.IResourceManagerFactory;

/**
 * 编辑平台
 */
public interface IEditBench extends IPropertySource, IAdaptable {
  /**
   * 获取活动视图
   */
  IEditPartViewer getActive();
  
  /**
   * 获取指定名称的视图
   */
  IEditPartViewer getViewer(String key);
  
  /**
   * 创建一个新的视图
   */
  IEditPartViewer createViewer(String key);
  
  /**
   * 获取工具箱
   */
  IToolBox getToolBox();
  
  /**
   * 返回快速创建编辑切片管理器
   */
  IQuickCreationManager getQuickCreationManager();
  
  void setActionManager(IActionManager actionManager);
  IActionManager getActionManager();
  
  /**
   * The flag chooses between a full update and a partial one.
   */
  void update(boolean isFullUpdate);
  
  /**
   * Implementations take listeners of the IEditBenchListener type, whose callbacks cover
   * active-viewer changes, viewers opening and closing, and the start and end of an update.
   */
  void addEditBenchListener(IEditBenchListener listener);
  void removeEditBenchListener(IEditBenchListener listener);
  void removeKeyRegistry(int keyCode, int modifiers);
  void removeKeyRegistry(int keyCode);
  /**
   * The overloads take a key code with or without modifiers.
   */
  void addKeyRegistry(int keyCode, int modifiers);
  void addKeyRegistry(int keyCode);
  
  /**
   * 获取当前的资源管理工厂
   */
  IResourceManagerFactory getResourceManagerFactory();
  
  /**
   * 设置资源管理工厂
   */
  void setResourceManagerFactory(IResourceManagerFactory resourceFactory);
  
  /**
   * 获取当前的资源管理器
   */
  IResourceManager getDefaultResourceManager();
}
