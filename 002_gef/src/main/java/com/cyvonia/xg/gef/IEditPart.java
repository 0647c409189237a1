/*
 * Declares what an edit part exposes: geometry, visibility, id, kind, selection and focus, parent,
 * root and viewer links, the model, handlers, edit policies, and the addNotify and removeNotify
 * lifecycle. It extends ISyncSource and IAdaptable, and the three selection constants give the
 * values used with setSelected.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xlib.IAdaptable;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.ISyncSource;

import java.util.List;

/**
 * 编辑切片
 */
public interface IEditPart extends ISyncSource, IAdaptable {
  /** 未选中 */
  static final int SELECTED_NONE = 0;
  /** 选中 */
  static final int SELECTED = 1;
  /** 选中主对象 */
  static final int SELECTED_PRIMARY = 2;

  /**
   * 用于设置当前切片所具有的编辑策略
   */
  public void setEditPolicies(short editPolicies);

  /**
   * 用于获取当前切片所具有的编辑策略
   */
  public short getEditPolicies();

  /**
   * 获取X坐标
   */
  double getX();

  /**
   * 获取Y坐标
   */
  double getY();

  /**
   * 获取宽度
   */
  double getWidth();

  /**
   * 获取高度
   */
  double getHeight();

  /**
   * 获取可视
   */
  boolean getVisible();

  /**
   * 获取唯一编码
   */
  String getID();

  /**
   * 获取类型
   */
  String getKind();

  /**
   * 获取视图
   */
  IEditPartViewer getViewer();

  /**
   * 获取父节点
   * 
   * @return 异常情况下，返回null
   */
  public IEditPart getParent();
  
  /**
   * 设置父节点
   * 
   */
  public void setParent(IEditPart parent);

  public boolean hasFocus();

  public void setFocus(boolean focus);

  /**
   * Takes one of SELECTED_NONE, SELECTED or SELECTED_PRIMARY.
   */
  public void setSelected(int selected);

  public int getSelected();

  public IRootEditPart getRoot();

  /**
   * 对象的入口函数。
   * <p/>
   * 如，对象被选中，对象被移动，子级对象被删除，对象大小有变更等。 <br>
   * 当没有模型与之关联时，可返回null值。
   */
  public Object getModel();

  /**
   * 设置与当前切片有关联的模型
   */
  public void setModel(Object model);

  /**
   * Handlers are asked in turn by getCommand for a command in response to an incident.
   */
  public void addHandler(IEditHandler handler);

  public void removeHandler(IEditHandler handler);

  public void refresh();

  /**
   * Returns the command built from the handlers' answers for the incident, or null when none
   * applies.
   */
  public ICommand getCommand(Incident incident);

  /**
   * 获取所有子级模型
   */
  public List<?> getModelChildren();
  
  /**
   * Policies are bit flags in a short, so several can be added or removed at once with one mask.
   */
  public void addEditPolicy(short editPolicy);
  
  public void removeEditPolicy(short editPolicy);

  /**
   * 生命周期-添加时
   * <p/>
   * 在此方法中绑定handler，以及提取必要数据
   */
  public void addNotify();

  /**
   * 生命周期-删除时
   */
  public void removeNotify();

  /**
   * 仅重设轻量级的同步数据
   */
  void reloadData();
}
