/*
 * Models one tool inside a tool group and publishes its kind, title, icon id and lock state for
 * synchronisation. Each setter changes a field only when the new value differs. It then records
 * the change in a PropertySyncSupport and calls the owning group's fireEntryChanged, so edits
 * travel up to the group and its toolbox. getSyncData always emits the id first, followed by
 * whatever the support has queued; reloadSyncData queues every other property so the full state
 * can be sent again.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.IToolEntry;
import com.cyvonia.xg.gef.IToolGroup;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.utils.PropertySyncSupport;

import java.beans.PropertyChangeListener;

public class ToolEntry implements IToolEntry, ISyncSource {

	/**
	 * 工具id属性
	 */
	public static final String PROPERTY_ID = "id";

	/**
	 * 工具标题属性
	 */
	public static final String PROPERTY_TITLE = "t";

	/**
	 * 工具图标id属性
	 */
	public static final String PROPERTY_ICONID = "img";

	/**
	 * 工具类型属性
	 */
	public static final String PROPERTY_KIND = "k";

	/**
	 * 工具锁定属性
	 */
	public static final String PROPERTY_LOCK = "lock";

	/**
	 * 工具id
	 */
	private String id;

	/**
	 * 工具类型
	 */
	private String kind;

	/**
	 * 工具所属工具组
	 */
	private ToolGroup parent;

	/**
	 * 工具图标id
	 */
	private String iconID;

	/**
	 * 工具标题
	 */
	private String title;

	/**
	 * 属性同步支持
	 */
	private PropertySyncSupport support;

	/**
	 * 工具锁定
	 */
	private boolean lock;

	/**
	 * 构造函数，生成一个id为<code>id</code>，所属工具组为<code>parent</code>并且其工具类型为<code>kind
	 * </code>的工具条目
	 * 
	 * @param id
	 *            String 工具id
	 * @param kind
	 *            String 工具类型
	 */
	public ToolEntry(String id, String kind, ToolGroup parent) {
		super();
		if (id == null) {
			throw new IllegalArgumentException("id is null");
		}
		this.id = id;
		this.kind = kind;
		this.parent = parent;
		// New entries start locked; only setLock(false) unlocks them, and that fires a change.
		lock = true;
		// parent must be non-null with a reachable toolbox, because the support is built from the
		// toolbox's own getParent(); a null parent ends in a NullPointerException.
		support = new PropertySyncSupport(this, parent.getParent().getParent());
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolEntry#getID()
	 */
	public String getID() {
		return id;
	}

	public String getKind() {
		return kind;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolEntry#getParent()
	 */
	public IToolGroup getParent() {
		return parent;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolEntry#getIconID()
	 */
	public String getIconID() {
		return iconID;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolEntry#setIconID(java.lang.String)
	 */
	public void setIconID(String iconid) {
		String old = iconID;
		// Null-aware inequality test: null to "a" or "a" to "b" counts as a change, while "a" to
		// "a" or null to null returns without firing anything.
		if ((old == null && iconid != null) || (old != null && !old.equals(iconid))) {
			iconID = iconid;
			support.firePropertyChange(PROPERTY_ICONID, old, iconID);
			// Notifying the group after the entry's own event makes the group mark its entries
			// property as changed too.
			parent.fireEntryChanged(this);
		}
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolEntry#getTitle()
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolEntry#setTitle(java.lang.String)
	 */
	public void setTitle(String title) {
		String oldTitle = this.title;
		if ((oldTitle == null && title != null) || (oldTitle != null && !oldTitle.equals(title))) {
			this.title = title;
			support.firePropertyChange(PROPERTY_TITLE, oldTitle, this.title);
			parent.fireEntryChanged(this);
		}
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		boolean old = this.lock;
		if(lock != old) {
			this.lock = lock;
			support.firePropertyChange(PROPERTY_LOCK, old, this.lock);
			parent.fireEntryChanged(this);
		}
	}

	@Override
	public void resetSyncData() {
		support.resetSyncData();
	}

	/**
	 * Answers a single property by name; an unrecognised name is ignored and the requestor
	 * receives nothing.
	 */
	public void getProperty(String property, ISyncRequestor requestor) {
		if(PROPERTY_ID.equals(property)) {
			requestor.accept(property, getID());
		}else if(PROPERTY_KIND.equals(property)) {
			requestor.accept(property, getKind());
		}else if(PROPERTY_TITLE.equals(property)) {
			requestor.accept(property, getTitle());
		}else if(PROPERTY_ICONID.equals(property)) {
			requestor.accept(property, getIconID());
		}else if(PROPERTY_LOCK.equals(property)) {
			requestor.accept(property, isLock());
		}
	}

	public String getSourceType() {
		return "ToolEntry";
	}

	@Override
	public void getSyncData(ISyncRequestor requestor) {
		// The id goes out directly on every call rather than through the support, so each batch of
		// queued changes starts with the entry's id.
		requestor.accept(PROPERTY_ID, getID());
		support.getSyncData(requestor);
	}

	@Override
	public void reloadSyncData() {
		// Queues all properties except the id, which getSyncData emits anyway; ToolGroup.newEntry
		// calls this right after creating an entry so its whole state is sent.
		support.appendChange(PROPERTY_KIND);
		support.appendChange(PROPERTY_TITLE);
		support.appendChange(PROPERTY_ICONID);
		support.appendChange(PROPERTY_LOCK);
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
