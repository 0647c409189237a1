package com.cyvonia.xg.gef;

import com.cyvonia.xlib.IAdaptable;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.IPropertySource;
import com.cyvonia.xlib.display.Point;
import com.cyvonia.xlib.display.Rectangle;
import com.cyvonia.xlib.event.IResizeListener;
import com.cyvonia.xlib.event.ISelectionChangedListener;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.transfer.IClipboardOwner;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 图绘制组件
 */
public interface IEditPartViewer extends IEffectManager,
		IClipboardOwner<String, Object>, IPropertySource, IAdaptable {

	/**
	 * Filter passed to the three-argument findObjectAtExcluding, in addition to the excluded
	 * collection, to narrow which edit part may be returned.
	 */
	interface Conditional {

		boolean evaluate(IEditPart editpart);

	}

	// 未初始化
	static final int STATE_INITIALIZING = 0;

	// 已初始化（尚未打开）
	static final int STATE_INITIAL = 1;

	// 已打开（显示）
	static final int STATE_OPENED = 2;

	// 已关闭
	static final int STATE_CLOSED = 3;

	/**
	 * Expected to report one of the STATE_* values declared above: 0 initializing, 1 initial, 2
	 * opened, 3 closed.
	 */
	int getState();

	boolean isActive();

	/**
	 * 该视图的改动未保存
	 */
	boolean isDirty();

	/**
	 * 打开编辑视图
	 * 
	 */
	void open();

	/**
	 * 激活编辑视图
	 */
	void active();

	/**
	 * 关闭编辑视图
	 */
	void close();

	/**
	 * 获取图ID
	 * 
	 * @return
	 */
	String getID();

	/**
	 * 获取标题
	 * 
	 * @return
	 */
	String getTitle();

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	void setTitle(String title);

	/**
	 * 标签可关闭
	 * 
	 * @return
	 */
	boolean isClosable();

	/**
	 * 设置标签能否关闭
	 * 
	 * @param closable
	 */
	void setClosable(boolean closable);

	/**
	 * 处理图事件
	 * 
	 * @param incident
	 * @return
	 */
	ICommand processIncident(Incident incident);

	/**
	 * 执行编辑命令
	 * 
	 * @param command
	 *            编辑命令
	 * @return 返回是否执行成功
	 */
	boolean executeCommand(ICommand command);

	/**
	 * 根据虚拟图对象寻找绘图的编辑器
	 * 
	 * @param key
	 * @return
	 */
	IEditPart findEditPart(Object key);

	/**
	 * 更新视图
	 */
	void refresh();

	/**
	 * 添加选中图改变监听
	 * 
	 * @param listener
	 */
	void addSelectionChangedListener(ISelectionChangedListener listener);

	/**
	 * 添加图形改变监听
	 * 
	 * @param listener
	 */
	void addViewerListener(IViewerListener listener);

	/**
	 * 添加选中
	 * 
	 * @param editPart
	 */
	void appendSelection(IEditPart editPart);

	/**
	 * 去除选中
	 * 
	 * @param editPart
	 */
	void deselect(IEditPart editPart);

	/**
	 * 清除选中
	 */
	void deselectAll();

	/**
	 * 自指定坐标开始 查找一个编辑器
	 * 
	 * @param p
	 * @return
	 */
	IEditPart findObjectAt(Point p);

	/**
	 * 自指定坐标开始( 忽略 指定集合里的编辑器）查找一个编辑器
	 * 
	 * @param p
	 * @param under
	 * @return
	 */
	IEditPart findObjectAtExcluding(Point p, Collection<?> under);

	/**
	 * 自指定坐标开始( 忽略 指定集合里的编辑器）查找一个编辑器
	 * 
	 * @param p
	 * @param under
	 * @param condition
	 * @return
	 */
	IEditPart findObjectAtExcluding(Point p, Collection<?> under,
			Conditional condition);

	/**
	 * 刷新
	 */
	void flush();

	/**
	 * 获取根编辑器的入口
	 */
	IEditPart getContents();

	/**
	 * 获取画板集合
	 * 
	 * @return
	 */
	IEditBench getEditBench();

	/**
	 * 获取操作编辑板
	 * 
	 * @return
	 */
	EditDomain getEditDomain();

	/**
	 * 获取编辑面板工厂
	 * 
	 * @return
	 */
	IEditPartFactory getEditPartFactory();

	/**
	 * 获取编辑器集合
	 * 
	 * @return
	 */
	Map<String, IEditPart> getEditPartRegistry();

	/**
	 * 获取焦点
	 * 
	 * @return
	 */
	IEditPart getFocusEditPart();

	/**
	 * 获取属性
	 * 
	 * @param id
	 * @return
	 */
	Object getProperty(String id);

	/**
	 * 获取资源管理
	 * 
	 * @return
	 */
	IResourceManager getResourceManager();

	/**
	 * 获取跟标签的编辑器
	 * 
	 * @return
	 */
	IRootEditPart getRootEditPart();

	/**
	 * 获取选择了的集合
	 * 
	 * @return
	 */
	List<IEditPart> getSelectedEditParts();

	/**
	 * 获取选中的虚拟对象的集合
	 * 
	 * @return
	 */
	List<Object> getSelectedModels();

	/**
	 * 获取选择的管理类
	 * 
	 * @return
	 */
	ISelectionManager getSelectionManager();

	/**
	 * 删除选择改变的监听
	 * 
	 * @param listener
	 */
	void removeSelectionChangedListener(ISelectionChangedListener listener);

	/**
	 * 删除跟标签相关监听
	 * 
	 * @param listener
	 */
	void removeViewerListener(IViewerListener listener);

	/**
	 * 通告编辑器送到指定位置上去
	 * 
	 * @param editPart
	 */
	void reveal(IEditPart editPart);

	/**
	 * 选择
	 * 
	 * @param editPart
	 */
	void select(IEditPart editPart);

	/**
	 * 设置根编辑器
	 * 
	 * @param editPart
	 */
	void setContents(IEditPart editPart);

	/**
	 * 设置入口
	 * 
	 * @param contents
	 */
	void setContents(Object contents);

	void setEditDomain(EditDomain domain);

	void setEditPartFactory(IEditPartFactory factory);

	void setFocus(IEditPart editpart);

	/**
	 * Only a String value can be stored here, while getProperty returns Object, so readers of a
	 * stored value must cast it.
	 */
	void setProperty(String id, String value);

	/**
	 * IRootEditPart also declares setViewer; the viewer-to-root and root-to-viewer links are
	 * separate setters.
	 */
	public void setRootEditPart(IRootEditPart part);

	/**
	 * 设置编辑器管理类
	 * 
	 * @param selectionmanager
	 */
	void setSelectionManager(ISelectionManager selectionmanager);

	/**
	 * 获取编辑器视图当前比例
	 * 
	 * @return
	 */
	double getScale();

	/**
	 * Scale factor read back by getScale; the interface itself sets no range.
	 */
	void setScale(double scale);

	/**
	 * Listeners registered here are taken off again with removeResizeListener.
	 */
	void addResizeListener(IResizeListener listener);

	void removeResizeListener(IResizeListener listener);

	/**
	 * 获取尺子标尺的展示的长度
	 * 
	 * @return
	 */
	Rectangle getViewRect();

	/**
	 * 设置标尺展示的长度
	 * 
	 * @param rectangle
	 */
	void setViewRect(Rectangle rectangle);

	/**
	 * 横向的比例
	 * 
	 * @param scroll
	 */
	void setHScroll(double scroll);

	/**
	 * 纵向的比例
	 * 
	 * @param scroll
	 */
	void setVScroll(double scroll);

	/**
	 * Conversion object set through setLengthUnit below.
	 */
	ILengthUnit getLengthUnit();

	/**
	 * 设置长度单位的转换类
	 * 
	 * @param lengthUnit
	 */
	void setLengthUnit(ILengthUnit lengthUnit);

}
