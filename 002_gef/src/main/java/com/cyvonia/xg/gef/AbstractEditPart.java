/*
 * Defines the base edit part, which owns a list of child parts, keeps them in step with its model
 * children, and records changed properties so that only differences reach an ISyncRequestor.
 * Lifecycle runs through addNotify and removeNotify: recording is switched on, the part is
 * registered in the viewer's registry by id, handlers are created, children are refreshed, and the
 * full property set is marked for the first sync. Commands come from the handler array, chained in
 * the order the handlers were added. The viewer, and through it the length unit, sync group and
 * registry, is always reached through the parent chain, so a part needs a parent before these
 * calls.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xg.gef.incidents.AbstractNormalIncident;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.ISyncGroup;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.utils.PropertySyncSupport;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 切片基类
 * <p/>
 * 提供了常见的基本功能：观察者机制、变更跟踪、子切片管理、模型对应、handler处理机制...
 */
public abstract class AbstractEditPart implements IEditPart {

  /**
   * Property keys used both as change-tracking names and as the names passed to the requestor;
   * position, size and visibility use single-letter keys and the edit policies use "pcs".
   */
  public static final String PROPERTY_ID = "id";
  public static final String PROPERTY_KIND = "kind";
  public static final String PROPERTY_SELECTED = "selected";
  public static final String PROPERTY_FOCUS = "focus";
  public static final String PROPERTY_PARENT = "parent";
  public static final String PROPERTY_X = "x";
  public static final String PROPERTY_Y = "y";
  public static final String PROPERTY_WIDTH = "w";
  public static final String PROPERTY_HEIGHT = "h";
  public static final String PROPERTY_VISIBLE = "v";
  public static final String PROPERTY_CHILDREN = "children";
  public static final String PROPERTY_EDITPOLICIES = "pcs";

  /** 唯一编号，与模型的唯一ID相同 */
  private String id;
  /** 父容器 */
  private IEditPart parent;
  /**
   * 切片处理器
   */
  private IEditHandler[] handlers;
  /** 子级片 */
  private List<IEditPart> childs;
  /** 当前的选择级别 */
  private int selected;
  /** 是否包含焦点 */
  private Boolean focus;
  /** 观察者机制支撑 */
  private PropertySyncSupport changeSupport;

  /**
   * Bit set of edit policies; it starts at 0, meaning none.
   */
  private short editPolicies;

  public AbstractEditPart(String id) {
    this.id = id;
    this.handlers = new IEditHandler[0];
    this.childs = new ArrayList<IEditPart>();
    // The support object gets this part as its source; recording stays off until addNotify turns
    // it on through enableSyncRecord.
    this.changeSupport = new PropertySyncSupport(this, null);
    // 默认不记录变化
    this.changeSupport.setEnableRecord(false);
  }

  /**
   * 判断是否有变化
   */
  public boolean hasChanges() {
    return this.changeSupport.hasChanges();
  }

  /**
   * 判断指定属性值是否有变化
   */
  public boolean hasChange(String propertyName) {
    return this.changeSupport.hasChange(propertyName);
  }

  /**
   * 添加开关级别的处理器
   */
  public final synchronized void addHandler(IEditHandler handler) {
    // Copy-on-write: a new array one slot longer is built and swapped in, so getCommand always
    // walks a complete array and handlers keep the order they were added in.
    IEditHandler[] hs = new IEditHandler[this.handlers.length + 1];
    for (int i = this.handlers.length - 1; i >= 0; i--) {
      hs[i] = this.handlers[i];
    }
    hs[hs.length - 1] = handler;
    this.handlers = hs;
  }

  /**
   * 删除开关级别的处理器
   */
  public final synchronized void removeHandler(IEditHandler handler) {
    int i;
    if (this.handlers.length == 0) {
      return;
    }
    // Scans from the end, so when equal handlers occur more than once only the last one is
    // removed; if none matches, i ends at -1 and the method returns.
    for (i = this.handlers.length - 1; i >= 0 && !this.handlers[i].equals(handler); i--) {
    }
    if (i < 0) {
      return;
    }
    // Shifts the tail left over the removed slot. Example: [h1, h2, h3] with h2 at i=1 gives
    // hs[1]=h3 and hs[0]=h1, so the result is [h1, h3].
    IEditHandler[] hs = new IEditHandler[this.handlers.length - 1];
    for (int j = hs.length - 1; j >= i; j--) {
      hs[j] = this.handlers[j + 1];
    }
    for (int j = i - 1; j >= 0; j--) {
      hs[j] = this.handlers[j];
    }
    this.handlers = hs;
  }

  /**
   * 获取开关级别的命令对象
   */
  public final synchronized ICommand getCommand(Incident incident) {
    ICommand command = null;
    for (int i = 0; i < this.handlers.length; i++) {
      // Each handler gets the incident converted with the viewer's length unit; non-null commands
      // are chained in handler order, and the result is null when no handler answers.
      ICommand cmd = this.handlers[i].getCommand(this,
          AbstractNormalIncident.convert(incident, getViewer().getLengthUnit()));
      if (cmd != null)
        if (command == null)
          command = cmd;
        else
          command = command.chain(cmd);
    }
    return command;
  }

  /**
   * 获取唯一编码
   */
  public String getID() {
    return this.id;
  }

  /**
   * 获取所在视图
   */
  public IEditPartViewer getViewer() {
    return getParent().getViewer();
  }

  /**
   * 设置焦点状态
   */
  public void setFocus(boolean hasFocus) {
    this.focus = hasFocus;
  }

  /**
   * 获取焦点
   */
  public boolean hasFocus() {
    // A focus that was never set (null) counts as no focus.
    if (this.focus == null || !this.focus.booleanValue()) {
      return false;
    }
    return true;
  }

  /**
   * 选择状态。
   * 
   * @param value
   *          0--不选中，1--选中，2--选中主对象
   * @see #SELECTED_NONE
   * @see #SELECTED
   * @see #SELECTED_PRIMARY
   */
  public void setSelected(int value) {
    // Only stores the value; the sync path reads it back through getProperty.
    this.selected = value;
  }

  /**
   * 获取选中状态
   */
  public int getSelected() {
    return this.selected;
  }

  /**
   * 刷新
   */
  public void refresh() {
    refreshChildren();
  }

  /**
   * 刷新子级对象
   */
  protected void refreshChildren() {
    // Old children are looked up by their model through the map's equals, while the in-place check
    // below compares by identity.
    Map<Object, IEditPart> modelToEditPart = new HashMap<Object, IEditPart>();
    List<IEditPart> children = getChildren();

    int i;
    for (i = 0; i < children.size(); i++) {
      IEditPart editPart = children.get(i);
      modelToEditPart.put(editPart.getModel(), editPart);
    }

    List<?> modelObjects = getModelChildren();
    if (modelObjects == null) {
      modelObjects = new ArrayList<Object>();
    }

    for (i = 0; i < modelObjects.size(); i++) {
      Object model = modelObjects.get(i);

      // 判断当前索引处的子级对象与当前位置需要的是否为一个对象
      if (i < children.size() && children.get(i).getModel() == model) {
        continue;
      }
      IEditPart editPart = modelToEditPart.get(model);
      if (editPart != null) {
        reorderChild(editPart, i);
      } else {
        editPart = createChild(model);
        addChild(editPart, i);
      }
    }

    // 垃圾收集处理
    List<IEditPart> trash = new ArrayList<IEditPart>();
    // After the model loop, i equals the number of models, so every child at or past that index
    // has no model left; in the example, A at index 2 is removed. They are copied to a trash list
    // first because removeChild shrinks the list being scanned.
    for (; i < children.size(); i++) {
      trash.add(children.get(i));
    }
    for (i = 0; i < trash.size(); i++) {
      IEditPart ep = trash.get(i);
      removeChild(ep);
    }
  }

  /**
   * 调整子级的次序
   * 
   * @param editpart
   *          子切片
   * @param index
   *          要设置到的索引
   */
  protected void reorderChild(IEditPart editpart, int index) {
    List<IEditPart> children = getChildren();
    children.remove(editpart);
    children.add(index, editpart);
    // Fires with null old and new values, so it marks the child list changed without carrying a
    // diff.
    firePropertyChange(PROPERTY_CHILDREN, null, null);
  }

  /**
   * 根据模型对象创建子切片
   */
  protected IEditPart createChild(Object model) {
    IEditPart part = getViewer().getEditPartFactory().createEditPart(this, model);
    // Marks the full property set on the new part before addChild attaches it and runs its
    // addNotify.
    part.reloadSyncData();
    return part;
  }

  /**
   * 获取所有子级切片
   */
  protected List<IEditPart> getChildren() {
    // Returns the live list, so callers such as refreshChildren see and cause changes directly.
    return this.childs;
  }

  /**
   * 获取所有子级模型
   */
  public List<?> getModelChildren() {
    return Collections.emptyList();
  }

  /**
   * 设置当前的父容器
   */
  public void setParent(IEditPart parent) {
    this.parent = parent;
  }

  /**
   * 获取当前的父容器
   * <p/>
   * 有可能存在返回null的情况
   */
  public IEditPart getParent() {
    return this.parent;
  }

  /**
   * 获取指定索引的子对象
   */
  protected IEditPart getChild(int index) {
    return this.childs.get(index);
  }

  /**
   * 获取子级数量
   */
  protected int getChildsCount() {
    return this.childs.size();
  }

  /**
   * 删除子级
   */
  protected void removeChild(IEditPart child) {
    int index = getChildren().indexOf(child);
    if (index < 0) {
      return;
    }
    // removeNotify runs while the child is still in the list and still has its parent, so its own
    // viewer lookups still work.
    child.removeNotify();
    this.childs.remove(child);
    firePropertyChange(PROPERTY_CHILDREN, null, null);
  }

  /**
   * 追加子级
   */
  protected void addChild(IEditPart child, int index) {
    if (index == -1) {
      // An index of -1 means append at the end.
      index = getChildren().size();
    }
    this.childs.add(index, child);
    // The parent must be set before addNotify, because the child's viewer, registry and sync group
    // are all reached through its parent.
    child.setParent(this);
    child.addNotify();
    firePropertyChange(PROPERTY_CHILDREN, null, null);
  }

  /**
   * 获取最上层对象
   */
  public IRootEditPart getRoot() {
    return this.getParent().getRoot();
  }

  /**
   * 获取当前的同步组对象
   */
  public ISyncGroup getSyncGroup() {
    IEditPartViewer viewer = getViewer();
    // Returns null when there is no viewer; otherwise asks the viewer for its ISyncGroup adaptor.
    return viewer != null ? (ISyncGroup) viewer.getAdaptor(ISyncGroup.class) : null;
  }

  /**
   * 添加监听
   * 
   * @param listener
   *          监听器
   */
  @Deprecated
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    this.changeSupport.addPropertyChangeListener(listener);
  }

  /**
   * 删除监听
   */
  @Deprecated
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    this.changeSupport.removePropertyChangeListener(listener);
  }

  /**
   * 通知指定属性的变化
   */
  protected void firePropertyChange(String key, Object old, Object value) {
    this.changeSupport.firePropertyChange(key, old, value);
  }

  /**
   * Marks a property as changed without firing old and new values.
   */
  protected void appendChange(String propertyName) {
    this.changeSupport.appendChange(propertyName);
  }

  /**
   * 重设所有的通用性同步数据
   * <p/>
   * 一般情况下，是同步的全集属性。
   */
  public void reloadSyncData() {
    // 基类实现
    this.changeSupport.appendChange(PROPERTY_KIND);
    // Marks the full set of common properties as changed; children are marked only when there are
    // any.
    this.changeSupport.appendChange(PROPERTY_X);
    this.changeSupport.appendChange(PROPERTY_Y);
    this.changeSupport.appendChange(PROPERTY_WIDTH);
    this.changeSupport.appendChange(PROPERTY_HEIGHT);
    this.changeSupport.appendChange(PROPERTY_VISIBLE);
    this.changeSupport.appendChange(PROPERTY_FOCUS);
    this.changeSupport.appendChange(PROPERTY_SELECTED);
    this.changeSupport.appendChange(PROPERTY_PARENT);
    this.changeSupport.appendChange(PROPERTY_EDITPOLICIES);
    if (this.childs != null && this.childs.size() > 0) {
      this.changeSupport.appendChange(PROPERTY_CHILDREN);
    }
  }

  /**
   * 仅重设轻量级的数据。
   * <p/>
   * 包含位置、尺寸、焦点、可视、选中状态以及子级的数据
   */
  public void reloadData() {
    // Marks the lightweight subset, leaving out kind, parent and edit policies, then walks down so
    // that every descendant gets both its full set and its lightweight set marked.
    this.changeSupport.appendChange(PROPERTY_X);
    this.changeSupport.appendChange(PROPERTY_Y);
    this.changeSupport.appendChange(PROPERTY_WIDTH);
    this.changeSupport.appendChange(PROPERTY_HEIGHT);
    this.changeSupport.appendChange(PROPERTY_VISIBLE);
    this.changeSupport.appendChange(PROPERTY_FOCUS);
    this.changeSupport.appendChange(PROPERTY_SELECTED);

    if (this.childs != null && this.childs.size() > 0) {
      this.changeSupport.appendChange(PROPERTY_CHILDREN);
      // 向下一直传递
      for (IEditPart child : this.childs) {
        child.reloadSyncData();
        child.reloadData();
      }
    }
  }

  /**
   * 同步数据，仅仅是差异数据
   * <p/>
   * 因而，在页面上只返回变更的项
   */
  public final void getSyncData(ISyncRequestor requestor) {
    // 没有变化时忽略
    if (!this.changeSupport.hasChanges()) {
      // With nothing changed the requestor is told to ignore this part, and no id is sent.
      requestor.ignore();
      return;
    }

    // The id is sent ahead of the changed properties.
    requestor.identify("id", this.id);
    // 公共处理
    this.changeSupport.getSyncData(requestor);
  }

  /**
   * 同步图形化性质数据<br>
   * 包括必须生成DOM节点和在节点上可见的数据
   */
  protected abstract void syncGraphicData(ISyncRequestor requestor);

  /**
   * 获取属性的值
   * 
   * @param property
   *          属性名称
   * @param requestor
   *          属性请求器
   */
  public void getProperty(String property, ISyncRequestor requestor) {
    // Position and size are tried first; when one of them matches, nothing else is checked.
    if (getBoundProperty(property, requestor)) {
      return;
    }

    if (PROPERTY_ID.equals(property)) {
      requestor.accept(property, this.id);
    } else if (PROPERTY_KIND.equals(property)) {
      requestor.accept(property, getKind());
    } else if (PROPERTY_PARENT.equals(property)) {
      requestor.accept(property, this.parent != null ? this.parent.getID() : null);
    } else if (PROPERTY_SELECTED.equals(property)) {
      requestor.accept(property, Integer.valueOf(this.selected));
    } else if (PROPERTY_FOCUS.equals(property)) {
      // Focus is reported only after setFocus has been called at least once; before that the
      // property sends nothing.
      if (this.focus != null)
        requestor.accept(property, this.focus);
    } else if (PROPERTY_VISIBLE.equals(property)) {
      requestor.accept(property, Boolean.valueOf(getVisible()));
    } else if (PROPERTY_CHILDREN.equals(property)) {
      // Children are sent as an array of their ids, in child-list order.
      Object[] childNames = new Object[this.childs.size()];
      for (int i = 0; i < childNames.length; i++) {
        childNames[i] = this.childs.get(i).getID();
      }

      requestor.accept(property, childNames);
    } else if (PROPERTY_EDITPOLICIES.equals(property)) {
      // An unknown property name matches no branch and sends nothing.
      requestor.accept(property, Short.valueOf(getEditPolicies()));
    }
  }

  /**
   * 获取绑定相关性质值
   * 
   * @see #getProperty(String, ISyncRequestor)
   * @param property
   *          属性标识
   * @param requestor
   *          属性请求器
   * @return 有处理相关绑定关系则返回true<br>
   *         否则返回false
   */
  public boolean getBoundProperty(String property, ISyncRequestor requestor) {
    if (PROPERTY_X.equals(property)) {
      // Each length goes through the viewer's unit and is then cast to int, which truncates toward
      // zero; a value of 12.7 pixels is sent as 12.
      requestor.accept(property, Integer.valueOf((int) transfer(getX())));
    } else if (PROPERTY_Y.equals(property)) {
      requestor.accept(property, Integer.valueOf((int) transfer(getY())));
    } else if (PROPERTY_WIDTH.equals(property)) {
      requestor.accept(property, Integer.valueOf((int) transfer(getWidth())));
    } else if (PROPERTY_HEIGHT.equals(property)) {
      requestor.accept(property, Integer.valueOf((int) transfer(getHeight())));
    } else {
      return false;
    }
    return true;
  }

  /**
   * Converts a model length to pixels with the viewer's unit, or returns it unchanged when the
   * viewer has no unit; intransfer below converts the other way.
   */
  protected double transfer(double number) {
    ILengthUnit unit = getViewer().getLengthUnit();
    return unit != null ? unit.toPixel(number) : number;
  }

  protected double intransfer(double number) {
    ILengthUnit unit = getViewer().getLengthUnit();
    return unit != null ? unit.fromPixel(number) : number;
  }

  /**
   * 复位所有的跟踪状态标志以及数据
   */
  public final void resetSyncData() {
    this.changeSupport.resetSyncData();
  }

  /**
   * 哈希取值
   */
  public int hashCode() {
    // Hash and equality both rest on the id, so the id must be non-null, and two parts with the
    // same id count as equal.
    return this.id.hashCode();
  }

  /**
   * 比较
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof IEditPart) {
      return id.equals(((IEditPart) obj).getID());
    }
    // Reached only when obj is not an IEditPart and not this, so the identity check in
    // Object.equals yields false.
    return super.equals(obj);
  }
  
  @Override
  public short getEditPolicies() {
    return this.editPolicies;
  }
  
  @Override
  public void setEditPolicies(short editPolicies) {
	short oldValue = this.editPolicies;
    this.editPolicies = editPolicies;
    // The old and new values are boxed as Short for the change event.
    firePropertyChange(PROPERTY_EDITPOLICIES, oldValue, editPolicies);
  }
  
  @Override
  public void addEditPolicy(short editPolicy) {
    // The bitwise OR is done in int and cast back to short. Example: policies 0b0101 with 0b0010
    // added give 0b0111; removing 0b0100 in the next method then gives 0b0011. Both go through
    // setEditPolicies, so a change event fires.
    short newEditPolicies = (short)(editPolicies | editPolicy);
    this.setEditPolicies(newEditPolicies);
  }
  
  @Override
  public void removeEditPolicy(short editPolicy) {
    short newEditPolicies = (short)(editPolicies & ~editPolicy);
    this.setEditPolicies(newEditPolicies);
  }
  
  public boolean hasEditPolicy(short editPolicy) {
    // True when any bit of the given mask is set, not only when all of them are.
    if ((editPolicies & editPolicy) != 0) {
      return true;
    }
    return false;
  }
  
  // 注册机制

  /**
   * 注册
   */
  protected void register() {
    registerModel();
  }

  /**
   * 注册到模型上
   */
  protected void registerModel() {
    // Stored under the id, replacing any earlier entry with that id.
    this.getViewer().getEditPartRegistry().put(this.getID(), this);
  }

  /**
   * 反注册
   */
  protected void unregister() {
    unregisterModel();
  }

  /**
   * 反注册模型
   */
  protected void unregisterModel() {
    Map<String, IEditPart> registry = this.getViewer().getEditPartRegistry();
    // The entry is removed only when it is this very instance, so a different part registered
    // later under the same id stays in place.
    if (registry.get(this.getID()) == this) {
      registry.remove(this.getID());
    }
  }

  // 生命周期机制

  /**
   * 执行相关生命周期函数
   */
  public void addNotify() {
    // Recording starts first so that registration, handler creation, child setup and refresh all
    // happen with the sync group attached. Existing children get addNotify in the loop; children
    // that refresh creates get it through addChild. The closing reloadSyncData marks every common
    // property, so the first sync sends the full state.
    enableSyncRecord();
    register();
    createEditHandlers();
    List<IEditPart> children = getChildren();
    for (int i = 0; i < children.size(); i++)
      children.get(i).addNotify();
    refresh();
    // 生成序列化对象初始数据
    reloadSyncData();
  }

  /**
   * 生成开关处理器
   * <p/>
   * 在创建时自动调用该函数。
   */
  protected abstract void createEditHandlers();

  /**
   * 执行相关生命周期函数
   */
  public void removeNotify() {
    // Selection and viewer focus are cleared before the children are taken down; unregistering and
    // turning recording off come last.
    if (getSelected() != SELECTED_NONE)
      getViewer().deselect(this);
    if (hasFocus())
      getViewer().setFocus(null);
    List<IEditPart> children = getChildren();
    for (int i = 0; i < children.size(); i++)
      children.get(i).removeNotify();
    unregister();
    disableSyncRecord();
  }

  /**
   * 启动同步记录程序
   */
  protected void enableSyncRecord() {
    // The local group is set before recording is enabled, and disableSyncRecord undoes these steps
    // in reverse order.
    this.changeSupport.setLocalGroup(getSyncGroup());
    this.changeSupport.setEnableRecord(true);
  }

  /**
   * 关闭同步记录程序
   */
  protected void disableSyncRecord() {
    this.changeSupport.setEnableRecord(false);
    this.changeSupport.setLocalGroup(null);
  }

  /**
   * 暂时不实现，始终返回null
   */
  public <TAdaptor> TAdaptor getAdaptor(Class<TAdaptor> clazz) {
    // Returns null for every requested type.
    return null;
  }
}
