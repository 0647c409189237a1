/*
 * Models a tool box on the edit bench: an ordered list of tool groups, an id-to-entry index
 * spanning all groups, and title, visibility, shown and selection state. Each change to
 * visibility, title, groups, shown or selection is recorded in the box's PropertySyncSupport, and
 * then the bench's fireToolBoxChanged is called. getSyncData always sends the id first, then
 * whatever the support has pending. reloadSyncData marks visibility, title and groups and cascades
 * to each group. resetSyncData clears the box and every group.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.IToolBox;
import com.cyvonia.xg.gef.IToolEntry;
import com.cyvonia.xg.gef.impl.EditBench;
import com.cyvonia.xg.gef.impl.EditBenchImpl;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.utils.PropertySyncSupport;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolBox implements IToolBox, ISyncSource {
	public static final String DEFAULT_BOX_ID = "dftBoxId";
	public static final String PROPERTY_TITLE = "t";
	public static final String PROPERTY_VISIBLE = "v";
	public static final String PROPERTY_GROUPS = "gs";
	public static final String PROPERTY_SHOWN = "s";

	private String id;
	private EditBenchImpl parent;
	private boolean visible;
	private String title;
	/**
	 * Null means no explicit choice; getSelection then falls back to the entry with id "select".
	 */
	private IToolEntry selection;
	private List<ToolGroup> groups;
	/**
	 * Maps entry ids to entries across all groups, kept up to date through registerEntry and
	 * unregisterEntry. Each id maps to one entry, so registering a second entry with the same id
	 * replaces the first.
	 */
	private Map<String, ToolEntry> entryMap;
	private PropertySyncSupport support;
	/**
	 * Starts false. show and close always mark it changed, even when the value stays the same.
	 */
	private boolean shown;

	public ToolBox(String id, EditBenchImpl bench) {
		this.id = id;
		this.parent = bench;
		this.visible = true;
		this.groups = new ArrayList<ToolGroup>();
		this.entryMap = new HashMap<String, ToolEntry>();
		this.shown = false;
		this.support = new PropertySyncSupport(this, bench);
	}

	/**
	 * Marks the whole group list changed without a property event, then notifies the bench.
	 */
	void fireGroupChanged(ToolGroup group) {
		this.support.appendChange(PROPERTY_GROUPS);
		this.parent.fireToolBoxChanged(this);
	}

	boolean containEntry(String entryID) {
		return this.entryMap.containsKey(entryID);
	}

	void registerEntry(ToolEntry entry) {
		this.entryMap.put(entry.getID(), entry);
	}

	void unregisterEntry(ToolEntry entry) {
		this.entryMap.remove(entry.getID());
	}

	void unregisterEntry(String entryID) {
		this.entryMap.remove(entryID);
	}

	public EditBench getParent() {
		return parent;
	}

	@Override
	public ToolEntry findEntry(String entryID) {
		return this.entryMap.get(entryID);
	}

	@Override
	public ToolGroup getGroup(String id) {
		for (int i = 0; i < this.groups.size(); i++) {
			if (this.groups.get(i).getID().equals(id)) {
				return this.groups.get(i);
			}
		}

		return null;
	}

	@Override
	public ToolGroup[] getGroups() {
		return this.groups.toArray(new ToolGroup[this.groups.size()]);
	}

	@Override
	public String getID() {
		return this.id;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public void setVisible(boolean visible) {
		boolean old = this.visible;
		if (old != visible) {
			this.visible = visible;
			this.support.firePropertyChange(PROPERTY_VISIBLE, old,
					this.visible);
			this.parent.fireToolBoxChanged(this);
		}
	}

	@Override
	public ToolGroup newGroup(String id) {
		ToolGroup group = new ToolGroup(id, this);
		this.groups.add(group);
		this.support.firePropertyChange(PROPERTY_GROUPS, null, null);
		this.parent.fireToolBoxChanged(this);
		// The new group is marked fully changed after it is listed, so its contents go out with
		// the next sync.
		group.reloadSyncData();
		return group;
	}

	@Override
	public ToolGroup deleteGroup(String id) {
		// Only the first group with this id is removed. Null is returned when none matches.
		for (int i = 0; i < this.groups.size(); i++) {
			if (this.groups.get(i).getID().equals(id)) {
				ToolGroup group = this.groups.remove(i);
				// Its entries leave the box's index with it.
				for (ToolEntry entry : group.getEntrys()) {
					unregisterEntry(entry);
				}
				this.support.firePropertyChange(PROPERTY_GROUPS, null, null);
				this.parent.fireToolBoxChanged(this);
				return group;
			}
		}

		return null;
	}

	@Override
	public boolean setGroupIndex(String id, int index) {
		// index is the group's final position after it is taken out, so it must lie in
		// 0..groupCount-1. For example, moving A to 2 in [A, B, C] gives [B, C, A].
		int pos = this.getGroupIndex(id);
		if (pos != -1 && pos != index) {
			ToolGroup group = this.groups.remove(pos);
			this.groups.add(index, group);
			this.support.firePropertyChange(PROPERTY_GROUPS, null, null);
			this.parent.fireToolBoxChanged(this);
			return true;
		}
		return false;
	}

	protected int getGroupIndex(String id) {
		for (int i = 0; i < this.groups.size(); i++) {
			if (this.groups.get(i).getID().equals(id)) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public void setTitle(String title) {
		String oldTitle = this.title;
		// Two nulls count as equal; otherwise values are compared with equals. So null to "Tools"
		// and "A" to "B" fire a change, but "A" to "A" does not.
		if ((oldTitle == null && title != null)
				|| (oldTitle != null && !oldTitle.equals(title))) {
			this.title = title;
			this.support.firePropertyChange(PROPERTY_TITLE, oldTitle,
					this.title);
			this.parent.fireToolBoxChanged(this);
		}
	}

	@Override()
	public void resetSyncData() {
		this.support.resetSyncData();
		for (int i = 0; i < this.groups.size(); i++) {
			this.groups.get(i).resetSyncData();
		}
	}

	public void getProperty(String property, ISyncRequestor requestor) {
		if ("id".equals(property)) {
			requestor.accept(property, this.getID());
		} else if (PROPERTY_TITLE.equals(property)) {
			requestor.accept(property, this.getTitle());
		} else if (PROPERTY_VISIBLE.equals(property)) {
			requestor.accept(property, this.isVisible());
		} else if (PROPERTY_GROUPS.equals(property)) {
			requestor.accept(property, this.getGroups());
		} else if (PROPERTY_SHOWN.equals(property)) {
			requestor.accept(property, this.shown);
		} else if ("sltn".equals(property)) {
			// Sent as the entry id, or "" when no selection is set. Unlike getSelection, this does
			// not fall back to "select".
			requestor.accept(property, selection != null ? selection.getID() : "");
		}
	}

	public String getSourceType() {
		return "ToolBox";
	}

	@Override
	public void getSyncData(ISyncRequestor requestor) {
		// 仅更新id，剩余属性根据传递情况
		requestor.accept("id", this.getID());
		this.support.getSyncData(requestor);
	}

	@Override
	public void reloadSyncData() {
		// The id is not marked, because getSyncData always sends it.
		this.support.appendChange(PROPERTY_VISIBLE);
		this.support.appendChange(PROPERTY_TITLE);
		this.support.appendChange(PROPERTY_GROUPS);

		for (int i = 0; i < this.groups.size(); i++) {
			this.groups.get(i).reloadSyncData();
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	@Override
	public void show() {
		this.shown = true;
		this.support.appendChange(PROPERTY_SHOWN);
		this.parent.fireToolBoxChanged(this);
	}

	@Override
	public void close() {
		this.shown = false;
		this.support.appendChange(PROPERTY_SHOWN);
		this.parent.fireToolBoxChanged(this);
	}

	@Override
	public IToolEntry getSelection() {
		if (this.selection == null) {
			// Returns null if no entry with id "select" is registered.
			return this.findEntry("select");
		}
		return this.selection;
	}

	@Override
	public void setSelection(IToolEntry entry) {
		IToolEntry old = this.selection;
		// Entries are compared by identity, so a distinct but equal entry still counts as a
		// change.
		if (old != entry) {
			this.selection = entry;
			this.support.firePropertyChange("sltn", old,
					this.selection);
			this.parent.fireToolBoxChanged(this);
		}
	}
}
