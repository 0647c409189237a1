/*
 * Holds an ordered list of tool entries for one toolbox and lets callers look up, create, delete
 * and reorder them. Each add, delete or reorder fires the entries property ("ts") with null old
 * and new values and then calls the toolbox's fireGroupChanged. Changes inside an entry arrive
 * through fireEntryChanged and take the same route to the toolbox. Entry ids are checked for
 * uniqueness across the whole toolbox, which is told of each added or removed entry through
 * registerEntry and unregisterEntry. Sync reset and reload cascade from the group to all of its
 * entries.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.IToolGroup;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.utils.PropertySyncSupport;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class ToolGroup implements IToolGroup, ISyncSource {
	/**
	 * ToolGroup的id属性
	 */
	public static final String PROPERTY_ID = "id";
	/**
	 * ToolGroup的title属性
	 */
	public static final String PROPERTY_TITLE = "t";
	/**
	 * ToolGroup的entrys属性
	 */
	public static final String PROPERTY_ENTRYS = "ts";
	// 工具组id
	private String id;
	// 工具组所属工具箱
	private ToolBox parent;
	// 工具组标题
	private String title;
	// 工具条目
	private List<ToolEntry> entrys;

	// 属性同步支持
	private PropertySyncSupport support;

	/**
	 * 构造函数，构建一个id为<code>id</code>的工具组
	 * 
	 * @param id
	 *            String
	 */
	public ToolGroup(String id, ToolBox parent) {
		super();
		if (id == null) {
			throw new IllegalArgumentException("id is null");
		}
		this.id = id;
		this.parent = parent;
		this.entrys = new ArrayList<ToolEntry>();
		// parent must be non-null; the support receives the toolbox's own parent, the same object
		// each child entry passes to its support.
		this.support = new PropertySyncSupport(this, parent.getParent());
	}

	/**
	 * 工具条目发生改变
	 * 
	 * @param entry
	 *            ToolEntry
	 */
	void fireEntryChanged(ToolEntry entry) {
		// Only queues a change for the entries property without firing an event here, since the
		// entry has already fired its own event before calling in.
		support.appendChange(PROPERTY_ENTRYS);
		parent.fireGroupChanged(this);
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolGroup#getEntry(java.lang.String)
	 */
	public ToolEntry getEntry(String id) {
		// Linear search returning the first entry whose id equals id; a null id matches nothing,
		// because entry ids are never null.
		for (int i = 0; i < entrys.size(); i++) {
			if (entrys.get(i).getID().equals(id)) {
				return entrys.get(i);
			}
		}
		return null;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolGroup#getEntrys()
	 */
	public ToolEntry[] getEntrys() {
		// Returns a new array, so callers may change it without touching the group's list.
		return entrys.toArray(new ToolEntry[entrys.size()]);
	}

	public String getID() {
		return id;
	}

	public ToolBox getParent() {
		return parent;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolGroup#getTitle()
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolGroup#newEntry(java.lang.String,
	 *      java.lang.String)
	 */
	public ToolEntry newEntry(String id, String kind) {
		if (id == null)
			throw new IllegalArgumentException("id is null");
		if (kind == null)
			throw new IllegalArgumentException("kind is null");
		// The duplicate check asks the toolbox, so an id already used in any group of the same
		// toolbox is rejected, not only one in this group.
		if (parent.containEntry(id))
			throw new IllegalArgumentException("标识为‘" + id + "’的工具已经存在");
		ToolEntry entry = new ToolEntry(id, kind, this);
		// The entry is listed and registered before any event fires, so listeners reacting to the
		// change can already find it.
		entrys.add(entry);
		parent.registerEntry(entry);
		support.firePropertyChange(PROPERTY_ENTRYS, null, null);
		parent.fireGroupChanged(this);
		// Runs last to queue kind, title, icon id and lock for the new entry.
		entry.reloadSyncData();
		return entry;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolGroup#deleteEntry(java.lang.String)
	 */
	public ToolEntry deleteEntry(String id) {
		int pos = getEntryIndex(id);
		if (pos != -1) {
			// The toolbox drops the id before the entry leaves the list; an unknown id changes
			// nothing, fires no event and returns null.
			parent.unregisterEntry(id);
			ToolEntry entry = entrys.remove(pos);
			support.firePropertyChange(PROPERTY_ENTRYS, null, null);
			parent.fireGroupChanged(this);
			return entry;
		}
		return null;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolGroup#setEntryIndex(java.lang.String, int)
	 */
	public boolean setEntryIndex(String id, int index) {
		int pos = getEntryIndex(id);
		if (pos != -1 && pos != index) {
			// index is a position in the list after the entry has been taken out, so it must lie
			// between 0 and size-1. Example with [a, b, c]: setEntryIndex("a", 2) removes a to get
			// [b, c], inserts at 2 giving [b, c, a] and returns true; setEntryIndex("b", 1)
			// returns false because b is already at 1.
			ToolEntry entry = entrys.remove(pos);
			entrys.add(index, entry);
			support.firePropertyChange(PROPERTY_ENTRYS, null, null);
			parent.fireGroupChanged(this);
			return true;

		}
		return false;
	}

	/**
	 * 查找id为<code>id</code>的工具条目在工具组中的下标
	 * 
	 * @param id
	 *            String
	 * @return int
	 */
	protected int getEntryIndex(String id) {
		for (int i = 0; i < entrys.size(); i++) {
			if (entrys.get(i).getID().equals(id))
				return i;
		}
		return -1;
	}

	/**
	 * @see com.cyvonia.xg.gef.IToolGroup#setTitle(java.lang.String)
	 */
	public void setTitle(String title) {
		String oldTitle = this.title;
		// && binds tighter than ||, so this is the same null-aware inequality test ToolEntry uses:
		// only a real change updates the title and fires.
		if (oldTitle == null && title != null || oldTitle != null && !oldTitle.equals(title)) {
			this.title = title;
			support.firePropertyChange(PROPERTY_TITLE, oldTitle, this.title);
			parent.fireGroupChanged(this);
		}
	}

	@Override
	public void resetSyncData() {
		support.resetSyncData();
		// Resetting cascades, so each entry clears its own queued data as well.
		for (int i = 0; i < entrys.size(); i++) {
			entrys.get(i).resetSyncData();
		}
	}

	public void getProperty(String property, ISyncRequestor requestor) {
		if (PROPERTY_ID.equals(property)) {
			requestor.accept(property, getID());
		} else if (PROPERTY_TITLE.equals(property)) {
			requestor.accept(property, getTitle());
		} else if (PROPERTY_ENTRYS.equals(property)) {
			requestor.accept(property, getEntrys());
		}
	}

	public String getSourceType() {
		return "ToolGroup";
	}

	@Override
	public void getSyncData(ISyncRequestor requestor) {
		requestor.accept(PROPERTY_ID, getID());
		support.getSyncData(requestor);
	}

	@Override
	public void reloadSyncData() {
		// The id is left out because getSyncData sends it every time; each entry is then reloaded
		// too, so the group and all its entries are queued.
		support.appendChange(PROPERTY_TITLE);
		support.appendChange(PROPERTY_ENTRYS);
		for (int i = 0; i < entrys.size(); i++) {
			entrys.get(i).reloadSyncData();
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
