/*
 * Abstract edit part for a shape that owns lists of outgoing (source) and incoming (target)
 * connection edit parts and caches its painted graphic. On refresh, both lists are reconciled
 * against the model's connection lists, then the graphic is regenerated and compared with the
 * cached one; each change is queued with appendChange. getProperty then serves the queued keys to
 * an ISyncRequestor. addNotify and removeNotify attach this part as an end of each connection it
 * holds, or detach it. When the lazy-load policy bit is set, children are refreshed only after
 * reloadData has marked the part as loaded.
 */
package com.cyvonia.xg.gef.editparts;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.gef.AbstractEditPart;
import com.cyvonia.xg.gef.IPaintable;
import com.cyvonia.xg.gef.handlers.LazyLoadHandler;
import com.cyvonia.xg.gef.internal.GraphicalDevice;
import com.cyvonia.xg.gef.util.EditPartUtil;
import com.cyvonia.xlib.ISyncRequestor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *<p>
 *描述：该类表示图形的抽象编辑对象； 
 */
public abstract class GraphicalEditPart extends AbstractEditPart implements
		IPaintable {
	
	/**对象类别*/
	public static final String KIND = "graphical";
	
	/**对象来源类型*/
	public static final String SOURCE_TYPE = "editpart_graphical";

	/**图形属性名*/
	public static final String PROPERTY_GRAPHIC = "graphic";
	/**源连接属性名*/
	public static final String PROPERTY_OUTPUT = "out";
	/**目标连接属性名*/
	public static final String PROPERTY_INPUT = "in";
	/**源连接类型属性名*/
	public static final String PROPERTY_SOURCE_ANCHOR = "sah";
	/**目标连接类型属性名*/
	public static final String PROPERTY_TARGET_ANCHOR = "tah";
	/**剪切子对象属性名*/
	public static final String PROPERTY_CLIP = "cp";
	/**快速创建配置属性名*/
	public static final String PROPERTY_QUICK_CREATION_CONFIG = "qcc";
	/**提示管理器ID属性名*/
	public static final String PROPERTY_HINT_CONTROL_MANAGER_ID = "hcm";
	/**提示内容属性名*/
	public static final String PROPERTY_HINT_CONTENT = "hc";
	/**贯穿效果样式属性名*/
	public static final String PROPERTY_STRESS_EFFECT_STYLE = "ses";
	/**贯穿效果颜色属性名*/
	public static final String PROPERTY_STRESS_EFFECT_COLOR = "seo";
	
	/**提示管理器ID的统一前缀*/
	public static final String HINT_CONTROL_MANAGER_ID_PREFIX = "hcm_";

	/**不可调整大小的默认编辑策略*/
	public static final short EDITPOLICY_NONRESIZABLE	 = 0x0001;
	/**默认选中的编辑策略，与EDITPOLICY_NONRESIZABLE取值相同*/
	@Deprecated
	public static final short EDITPOLICY_SELECTION	 = 0x0001;
	/**控制连接关系的编辑策略*/
	public static final short EDITPOLICY_GRAPHICAL = 0x0002; 
	/**可调整大小的默认编辑策略*/
	public static final short EDITPOLICY_RESIZABLE = 0x0004;
	/**移动矩形的默认编辑策略*/
	public static final short EDITPOLICY_XYLAYOUT= 0x0008;
	/**贯穿效果编辑策略*/
	public static final short EDITPOLICY_STRESS = 0x0040;
	/**延时加载的编辑策略*/
	public static final short EDITPOLICY_LAZYLOAD = 0x0080;
	/**动画效果的编辑策略*/
	public static final short EDITPOLICY_ANIMAL = 0x0100;
	/**不可调整大小不是可编辑的编辑策略*/
	public static final short EDITPOLICY_NONRESIZABLE_NOTEDITABLE	 = 0x0200;
	/**可调整大小不是可编辑的编辑策略*/
	public static final short EDITPOLICY_RESIZABLE_NOTEDITABLE	 = 0x0400;
	
	/** 快速创建的配置属性为空字符串时的内部表示*/
	public static final String QUICK_CREATION_CONFIG_NULL = "";

	/**连接线定点锚的范例id*/
	public static final String ANCHOR_TYPE_MID_CORNER = "mid";

	/**连接线逐点锚的范例id*/
	public static final String ANCHOR_TYPE_CHOPBOX = "chop";
	
	/**线段贯穿效果样式 -- 无效果[0]*/
	public static final int STRESS_EFFECT_STYLE_NONE = 0;
	/**线段贯穿效果样式 -- 自动[1]*/
	public static final int STRESS_EFFECT_STYLE_AUTO = 1;
	/**线段贯穿效果样式 -- 浅色[2]*/
	public static final int STRESS_EFFECT_STYLE_LIGHT = 2;
	
	/**
	 * 构造器,创建一个图形对象
	 */
	public GraphicalEditPart(String id) {
		super(id);
	}
	
	/**
	 * 添加控制连接关系、贯穿效果的编辑策略。<br>
	 * 添加延迟加载的处理器。
	 */
	@Override
	protected void createEditHandlers() {
		// The policy set is replaced rather than extended: 0x0001|0x0002|0x0040|0x0100 gives
		// 0x0143. The lazy-load bit 0x0080 is not among them, so the gate in refreshChildren
		// applies only if a subclass sets it.
		setEditPolicies((short) (EDITPOLICY_NONRESIZABLE |
						EDITPOLICY_GRAPHICAL |
						EDITPOLICY_STRESS | EDITPOLICY_ANIMAL));
		// The lazy-load handler is added whatever the policy bits are.
		addHandler(new LazyLoadHandler());
	}


	@Override
	public void addNotify() {
		// After the superclass is attached, each held connection is pointed back at this part, so
		// both ends agree again.
		super.addNotify();
		//所有的连接线,重新设置source
		List<ConnectionEditPart> conns = getSourceConnections();
		for (int i = 0; i < conns.size(); i++) {
			ConnectionEditPart cep = conns.get(i);
			cep.setConnectionSource(this);
		}
		//所有的连接线,重新设置target
		conns = getTargetConnections();
		for (int i = 0; i < conns.size(); i++) {
			ConnectionEditPart cep = conns.get(i);
			cep.setConnectionTarget(this);
		}
	}


	@Override
	public void removeNotify() {
		//所有的连接线,重新设置source
		List<ConnectionEditPart> conns = getSourceConnections();
		// A connection is cleared only if it still points here, so one that has already moved to
		// another part is not detached from it. This runs before super.removeNotify.
		for (int i = 0; i < conns.size(); i++) {
			ConnectionEditPart cep = conns.get(i);
			if (cep.getConnectionSource() == this) {
				cep.setConnectionSource(null);
			}
		}
		//所有的连接线,重新设置target
		conns = getTargetConnections();
		for (int i = 0; i < conns.size(); i++) {
			ConnectionEditPart cep = conns.get(i);
			if (cep.getConnectionTarget() == this) {
				cep.setConnectionTarget(null);
			}
		}
		super.removeNotify();
	}
	

	@Override
	public void refresh() {
		super.refresh();

		// Connections are reconciled before the graphic is regenerated, and each step queues its
		// own change key.
		refreshSourceConnections();
		refreshTargetConnections();
		refreshGraphic();
	}

	/**
	 * Stays 0 until reloadData sets it to 1, and no shown code resets it.
	 */
	private int loaded = 0;
	private void setLoaded(int loaded) {
		this.loaded = loaded;
	}
	
	private int getLoaded() {
		return loaded;
	}
	

	protected void refreshChildren() {
		// With lazy load on and nothing loaded yet, child refresh is skipped entirely; reloadData
		// goes around this gate.
		if (hasEditPolicy(EDITPOLICY_LAZYLOAD)
				&& (getLoaded() == 0))
			return;
		super.refreshChildren();
	}

	/** 变化记录的图片数据,此属性可直接引用 */
	private Object graphicData;

	/**
	 * 更新图形数据,当图形数据变化时,添加PROPERTY_GRAPHIC标识到指定的变化属性列表中
	 */
	protected void refreshGraphic() {
		// A fresh graphic is painted on every refresh and compared with equals. Only a difference,
		// or an empty cache such as after invalidateGraphicData, stores it and queues graphic.
		Object gd = generateGraphicData();
		if ((graphicData == null) || (!graphicData.equals(gd))) {
			// 图形数据有变化就保存 PROPERTY_GRAPHIC到 改变的属性列表
			graphicData = gd;
			appendChange(PROPERTY_GRAPHIC);
		}
	}

	/**
	 * 作废已有的图片数据,下一次将重新产生新的图片数据
	 */
	protected void invalidateGraphicData() {
		graphicData = null;
	}

	/**
	 * 加载源连接
	 */
	protected void refreshSourceConnections() {
		// The model-to-part map is built before the loop, because reorder and add change the list
		// while it is being walked; editParts is the live list once one exists.
		Map<Object, ConnectionEditPart> modelToEditPart = new HashMap<Object, ConnectionEditPart>();
		List<ConnectionEditPart> editParts = getSourceConnections();

		for (int i = 0; i < editParts.size(); i++) {
			ConnectionEditPart editPart = editParts.get(i);
			//ConnectionEditPart缓存的数据,无论是否变化
			modelToEditPart.put(editPart.getModel(), editPart);
		}

		List<?> modelObjects = getModelSourceConnections();
		if (modelObjects == null)
			modelObjects = new ArrayList<Object>();
		int index = 0;
		// The model list is walked with index. A part already at that index with the same model
		// object, compared by identity, is left alone; otherwise an existing part is moved there
		// or a new one is inserted. For example, parts [A,B,C] against models [B,A]: at index 0, B
		// is moved to the front giving [B,A,C]; index 1 matches A; C at index 2 is removed.
		for (int i = 0; i < modelObjects.size(); i++, index++) {
			Object model = modelObjects.get(i);
			if (index >= editParts.size()
					|| (editParts.get(index).getModel() != model)) {
				ConnectionEditPart editPart = modelToEditPart.get(model);
				if (editPart != null) {
					//如果改变了原有位置,则搜索到的则是变化了位置的对象
					reorderSourceConnection(editPart, index);
				} else {
					// The part found may belong to another source; addSourceConnection takes it
					// from that part.
					editPart = createOrFindConnection(model);
					addSourceConnection(editPart, index);
				}
			}
		}
		List<ConnectionEditPart> trash = new ArrayList<ConnectionEditPart>();
		// Everything from index onward matched no model. It is copied out first, so that removing
		// does not shift the positions being read.
		for (; index < editParts.size(); index++)
			trash.add(editParts.get(index));
		for (int i = 0; i < trash.size(); i++) {
			ConnectionEditPart ep = trash.get(i);
			removeSourceConnection(ep);
		}
	}

	/**
	 * 加载目标连接
	 */
	protected void refreshTargetConnections()
	{
		// Same reconciliation as refreshSourceConnections, applied to the target list.
		Map<Object, ConnectionEditPart> modelToEditPart = 
			new HashMap<Object, ConnectionEditPart>();
		List<ConnectionEditPart> editParts = getTargetConnections();
		for (int i = 0; i < editParts.size(); i++) {
			ConnectionEditPart editPart = editParts.get(i);
			modelToEditPart.put(editPart.getModel(), editPart);
		}
		List<?> modelObjects = getModelTargetConnections();
		if (modelObjects == null)
			modelObjects = new ArrayList<Object>();
		int index = 0;
		for (int i = 0; i < modelObjects.size(); i++, index++) {
			Object model = modelObjects.get(i);
			if (index >= editParts.size()
					|| (editParts.get(index).getModel() != model)) {
				ConnectionEditPart editPart = modelToEditPart.get(model);
				if (editPart != null)
					reorderTargetConnection(editPart, index);
				else {
					editPart = createOrFindConnection(model);
					addTargetConnection(editPart, index);
				}
			}
		}
		List<ConnectionEditPart> trash = new ArrayList<ConnectionEditPart>();
		for (; index < editParts.size(); index++)
			trash.add(editParts.get(index));
		for (int i = 0; i < trash.size(); i++) {
			ConnectionEditPart ep = trash.get(i);
			removeTargetConnection(ep);
		}
	}
	
	public String getHintContent() {
		return null;
	}
	
	
	/** 当前元素的提示管理器的ID */
	private String hintControlManagerID;

	/**
	 * 获取当前元素的提示管理器的ID
	 * 
	 * @return 返回当前元素的提示管理器的ID
	 */
	public String getHintControlManagerID() {
		return hintControlManagerID;
	}

	/**
	 * 设置当前元素的提示管理器的ID
	 * 
	 * @param hintControlManagerID
	 *            当前元素的提示管理器的ID
	 */
	public void setHintControlManagerID(String hintControlManagerID) {
		this.hintControlManagerID = hintControlManagerID;
		appendChange(PROPERTY_HINT_CONTROL_MANAGER_ID);
	}

	/** 源(输出)连接队列 */
	private List<ConnectionEditPart> sourceConnections;
	/** 目标(输入)连接队列 */
	private List<ConnectionEditPart> targetConnections;

	/**
	 * 获取源(输出)连接队列
	 * 
	 * @return 源(输出)连接队列
	 */
	public List<ConnectionEditPart> getSourceConnections() {
		// Until a connection is added, an empty list is returned, and it cannot be added to;
		// primAddSourceConnection creates the real list.
		if (sourceConnections == null)
			return Collections.emptyList();
		return sourceConnections;
	}

	/**
	 * 获取目标(输入)连接队列
	 * 
	 * @return 目标(输入)连接队列
	 */
	public List<ConnectionEditPart> getTargetConnections() {
		if (targetConnections == null)
			return Collections.emptyList();
		return targetConnections;
	}

	/**
	 * 增加源连接
	 * 
	 * @param connection 连接对象
	 * @param index 在源连接队列中的索引位置
	 */
	protected void primAddSourceConnection(ConnectionEditPart connection,
			int index) {
		// The list is created on first insert, and index must lie within 0 to size or ArrayList
		// throws.
		if (sourceConnections == null)
			sourceConnections = new ArrayList<ConnectionEditPart>();
		sourceConnections.add(index, connection);
	}


	/**
	 * 增加目标连接
	 * 
	 * @param connection 连接对象
	 * @param index 在目标连接队列中的索引位置
	 */
	protected void primAddTargetConnection(ConnectionEditPart connection,
			int index) {
		if (targetConnections == null)
			targetConnections = new ArrayList<ConnectionEditPart>();
		targetConnections.add(index, connection);
	}

	/**
	 * 移除一个源连接
	 * 
	 * @param connection 被删除的连接对象
	 */
	protected void primRemoveSourceConnection(ConnectionEditPart connection) {
		// Removes the first equal element; there is no null guard on the list.
		sourceConnections.remove(connection);
	}


	/**
	 * 移除一个目标连接
	 * 
	 * @param connection 被删除的连接对象
	 */
	protected void primRemoveTargetConnection(ConnectionEditPart connection) {
		targetConnections.remove(connection);
	}
	
	/**
	 * 根据给定的连接线的模型,创建或者查找对应存在的连接线编辑对象
	 * 
	 * @param model 连接线的模型
	 * @return 返回对应的连接线编辑对象
	 */
	protected ConnectionEditPart createOrFindConnection(Object model) {
		// Looking the model up in the viewer first lets both ends of a connection share one part;
		// a new one is built through the factory only when none is found.
		ConnectionEditPart conx = (ConnectionEditPart) getViewer()
				.findEditPart(model);
		if (conx != null)
			return conx;
		return createConnection(model);
	}
	

	/**
	 * 根据给定的连接线的模型,创建对应的连接线编辑对象
	 * 
	 * @param model 连接线的模型
	 * @return 返回新建的连接线编辑对象
	 */
	protected ConnectionEditPart createConnection(Object model) {
		return (ConnectionEditPart) getViewer().getEditPartFactory()
				.createEditPart(this,model);
	}


	/**
	 * 添加源连接
	 * 
	 * @param connection 源连接线
	 * @param index 在源连接队列中的索引位置
	 */
	protected void addSourceConnection(ConnectionEditPart connection, int index) {
		primAddSourceConnection(connection, index);
		// If another part was the source, the connection is removed straight from that part's
		// list, without its removeSourceConnection, so no change is queued on that part.
		GraphicalEditPart source = (GraphicalEditPart) connection
				.getConnectionSource();
		if (source != null && source != this) {
			source.getSourceConnections().remove(connection);
		}
		connection.setConnectionSource(this);
		appendChange(PROPERTY_OUTPUT);
	}
	

	/**
	 * 添加目标连接
	 * 
	 * @param connection 目标连接线
	 * @param index 在目标连接队列中的索引位置
	 */
	protected void addTargetConnection(ConnectionEditPart connection, int index) {
		primAddTargetConnection(connection, index);
		GraphicalEditPart target = (GraphicalEditPart) connection
				.getConnectionTarget();
		if (target != null && target != this) {
			target.getTargetConnections().remove(connection);
		}
		connection.setConnectionTarget(this);
		appendChange(PROPERTY_INPUT);
	}
	

	/**
	 * 重新调整当前源连接的位置
	 * 
	 * @param connection 源连接线
	 * @param index 在源连接队列中的索引位置
	 */
	protected void reorderSourceConnection(ConnectionEditPart connection,
			int index) {
		// Reordering is a remove followed by an insert at index, and out is queued as changed.
		primRemoveSourceConnection(connection);
		primAddSourceConnection(connection, index);
		appendChange(PROPERTY_OUTPUT);
	}
	
	/**
	 * 重新调整当前目标连接的位置
	 * 
	 * @param connection 目标连接线
	 * @param index 在目标连接队列中的索引位置
	 */
	protected void reorderTargetConnection(ConnectionEditPart connection,
			int index) {
		primRemoveTargetConnection(connection);
		primAddTargetConnection(connection, index);
		appendChange(PROPERTY_INPUT);
	}
	

	/**
	 * 移除源连接
	 * 
	 * @param connection 源连接线
	 */
	protected void removeSourceConnection(ConnectionEditPart connection) {
		primRemoveSourceConnection(connection);
		// The end is cleared only if it still points here, so this does not undo a move to another
		// source.
		if (connection.getConnectionSource() == this)
			connection.setConnectionSource(null);
		appendChange(PROPERTY_OUTPUT);
	}
	
	/**
	 * 移除目标连接
	 * 
	 * @param connection 目标连接线
	 */
	protected void removeTargetConnection(ConnectionEditPart connection) {
		primRemoveTargetConnection(connection);
		if (connection.getConnectionTarget() == this)
			connection.setConnectionTarget(null);
		appendChange(PROPERTY_INPUT);
	}
	
	
	/**
	 * 获取服务器端源连接线模型队列
	 * 
	 * @return 服务器端源连接线模型队列
	 */
	protected abstract List<?> getModelSourceConnections();
	
	/**
	 * 获取服务器端目标连接线模型队列
	 * 
	 * @return 服务器端目标连接线模型队列
	 */
	protected abstract List<?> getModelTargetConnections();
	
	


	/**
	 * 同步图形数据
	 */
	protected void syncGraphicData(ISyncRequestor requestor) {
		// The graphic is sent alongside other pending changes only when graphic itself is not
		// already queued.
		if (hasChanges() && !hasChange(PROPERTY_GRAPHIC)) {
			requestor.accept(PROPERTY_GRAPHIC, getGraphicData());
		}
	}

	@Override
	public void reloadSyncData() {
		super.reloadSyncData();
		// Every graphical key is queued so a full reload sends them all.
		appendChange(PROPERTY_GRAPHIC);
		appendChange(PROPERTY_OUTPUT);
		appendChange(PROPERTY_INPUT);
		appendChange(PROPERTY_CLIP);

		appendChange(PROPERTY_QUICK_CREATION_CONFIG);
		appendChange(PROPERTY_STRESS_EFFECT_STYLE);
		appendChange(PROPERTY_STRESS_EFFECT_COLOR);
		appendChange(PROPERTY_SOURCE_ANCHOR);
		appendChange(PROPERTY_TARGET_ANCHOR);
		appendChange(PROPERTY_HINT_CONTROL_MANAGER_ID);
		appendChange(PROPERTY_HINT_CONTENT);
	}

	public void reloadData() {
		// Setting loaded to 1 opens the lazy gate; super.refreshChildren is called directly as
		// well.
		setLoaded(1);
		super.refreshChildren();
		super.reloadData();
	}

	@Override
	public void getProperty(String property, ISyncRequestor requestor) {
		if (PROPERTY_GRAPHIC.equals(property)) {
			requestor.accept(PROPERTY_GRAPHIC, getGraphicData());
		} else if (PROPERTY_CLIP.equals(property)) {
			// The requestor is handed to getIsClipChilds, which is empty by default, so cp sends
			// nothing unless overridden.
			getIsClipChilds(requestor);
		} else if (PROPERTY_OUTPUT.equals(property)) {
			// Connections are sent as their ids, in list order.
			requestor.accept(PROPERTY_OUTPUT, EditPartUtil
					.getIDArray(getSourceConnections()));
		} else if (PROPERTY_INPUT.equals(property)) {
			requestor.accept(PROPERTY_INPUT, EditPartUtil
					.getIDArray(getTargetConnections()));
		} else if (PROPERTY_HINT_CONTROL_MANAGER_ID.equals(property)) {
			requestor.accept(PROPERTY_HINT_CONTROL_MANAGER_ID,
					getHintControlManagerID());
		} else if (PROPERTY_QUICK_CREATION_CONFIG.equals(property)) {
			// A null config is sent as an empty string, so the client always receives qcc.
			String config = getQuickCreationConfig();
			if (config == null){
				config = "";
			}
			requestor.accept(PROPERTY_QUICK_CREATION_CONFIG, config);
		} else if (PROPERTY_STRESS_EFFECT_STYLE.equals(property)) {
			Integer style = getStressEffectStyle();
			if (style == null)return;
			requestor.accept(PROPERTY_STRESS_EFFECT_STYLE,style);
		} else if (PROPERTY_STRESS_EFFECT_COLOR.equals(property)) {
			Integer color = getStressEffectColor();
			if (color == null)return;
			requestor.accept(PROPERTY_STRESS_EFFECT_COLOR,color);
		} else if (PROPERTY_SOURCE_ANCHOR.equals(property)) {
			// Sent as "type,position"; with the defaults this is "chop,0".
			requestor.accept(PROPERTY_SOURCE_ANCHOR,
					getSourceAnchorType() + "," + getSourceAnchorPositions());
		} else if (PROPERTY_TARGET_ANCHOR.equals(property)) {
			requestor.accept(PROPERTY_TARGET_ANCHOR,
					getTargetAnchorType() + "," + getTargetAnchorPositions());
		} else if (PROPERTY_HINT_CONTENT.equals(property)) {
			String hintText = getHintContent();
			if(hintText == null){
				hintText = "";
			}
            requestor.accept(PROPERTY_HINT_CONTENT, hintText);
		} else {
			super.getProperty(property, requestor);
		}
	}


	/**
	 * 获取图形数据,如果不存在就创建一个, 在图形变化时,需要调用invalidateGraphicData()
	 * 
	 * @return 图形数据对象
	 */
	protected Object getGraphicData() {
		// The graphic is painted only when the cache is empty; invalidateGraphicData empties it.
		if (graphicData == null)
			graphicData = generateGraphicData();
		return graphicData;
	}

	/**
	 * 产生一个新的图形数据对象
	 * 
	 * @return 图形数据对象
	 */
	protected Object generateGraphicData() {
		// Painting draws through a Graphics bound to a device for this part, in the order begin,
		// paint, end, and the result is taken from the device.
		GraphicalDevice device = new GraphicalDevice(this);
		Graphics graphics = new Graphics();
		graphics.begin(device);
		paint(graphics);
		graphics.end();
		return device.getData();
	}

	public String getKind() {
		return KIND;
	}
	
	public String getSourceType() {
		return SOURCE_TYPE;
	}

	/**
	 * 是否子元素剪切自身,默认为剪切, 剪切,如果父元素的显示区域很小,子元素不能在发现区域失败显示, 特别是X-Y定位的元素有此现象
	 * 剪切是比较耗时的渲染操作, 对于子元素,如果在父元素因为剪切显示不完全, 那么先要看是否应隐藏该子元素
	 * 这样,就可以不经常发送该子类的渲染操作,是渲染操作量大大减少,尤其时大树的应用
	 * @param requestor 属性访问器
	 */
	public void getIsClipChilds(ISyncRequestor requestor) {
	
	}

	/** 快速创建配置 */
	private String quickCreationConfig = null;

	/**
	 * 获取快速创建配置
	 * 
	 * @return 快速创建配置
	 */
	public String getQuickCreationConfig() {
		// A stored empty string reads back as null, while the setter compares raw values.
		if ((quickCreationConfig != null)
				&& quickCreationConfig.equals(QUICK_CREATION_CONFIG_NULL))
			return null;
		return quickCreationConfig;
	}

	/**
	 * 设置快速创建配置
	 * 
	 * @param value 快速创建配置
	 */
	public void setQuickCreationConfig(String value) {
		// A repeat value is a no-op. Null to null returns early, while a non-null old value and a
		// null new value differ, because equals(null) is false, so null is stored and qcc is
		// queued.
		String old = quickCreationConfig;
		if (old == null) {
			if (value == null)
				return;
		} else {
			if (old.equals(value))
				return;
		}
		quickCreationConfig = value;
		appendChange(PROPERTY_QUICK_CREATION_CONFIG);
	}

	/**
	 * 获取指定连接线的贯穿效果颜色<br>
	 * 该方法可获取到对贯穿效果颜色的设置，若值不存在(null)，则采用默认颜色<br>
	 * 默认颜色主要为背线的颜色，如果背线颜色也为null，则采用白色<br>
	 * 该方法的优先级最高，会优先于贯穿效果样式的获取<br><br>
	 */	
    protected Integer getStressEffectColor() {
		return null;
	}	
	
	/**
	 * 获取指定连接线的贯穿效果样式<br>
	 * <p>
	 * 1.自动 -- 亮色度自动依据背线颜色决定，每个连接线亮色度需达到步长为5。<br>
	 * 2.浅色 -- 默认的统一浅色，<br><br>
	 * </p> 
	 */
    protected Integer getStressEffectStyle() {
		// Auto style (1) is the default.
		return STRESS_EFFECT_STYLE_AUTO;
	}

	/**
	 * 获取源连接线的类型,值有:[normal/corner/mid]
	 * 
	 * @return 源连接线的类型
	 */
	public String getSourceAnchorType() {
		// Both anchor types default to chop, with position 0.
		return ANCHOR_TYPE_CHOPBOX;
	}

	/**
	 * 获取源连接线相对范例相交点的方位
	 *  -1:左; 1:右; -2:上; 2:下
	 *  -3/3(左上/右下): 沿边偶数分配;
	 * -4/4(左下/右上): 沿边奇数分配; 5:只扇形奇数分配; 6偶数只扇形分配; 0:智能分配
	 * @return 源连接线相对范例相交点的方位
	 */
	public int getSourceAnchorPositions() {
		return 0;
	}

	/**
	 * 获取目标连接线的类型,值有:[normal/corner/mid]
	 * 
	 * @return 目标连接线的类型
	 */
	public String getTargetAnchorType() {
		return ANCHOR_TYPE_CHOPBOX;
	}

	/**
	 * 获取目标连接线相对范例相交点的方位
	 *  -1:左; 1:右; -2:上; 2:下
	 *  -3/3(左上/右下): 沿边偶数分配;
	 * -4/4(左下/右上): 沿边奇数分配; 5:只扇形奇数分配; 6偶数只扇形分配; 0:智能分配
	 * @return 目标连接线相对范例相交点的方位
	 */
	public int getTargetAnchorPositions() {
		return 0;
	}

}
