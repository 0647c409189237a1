/*
 * Owns the ordered list of quick-creation configs for an edit bench and syncs the list as a single
 * "cs" property. newConfig appends a config without marking a change. removeConfig and any
 * config's setCreations go through fireConfigsChange, which marks the list changed and notifies
 * the bench. reloadSyncData and resetSyncData fan out to every config, so one call on the manager
 * covers all of them. Lookups by id scan the list in order and use the first match.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.IQuickCreationConfig;
import com.cyvonia.xg.gef.IQuickCreationManager;
import com.cyvonia.xg.gef.impl.EditBenchImpl;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.utils.PropertySyncSupport;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class QuickCreationManager
		implements
			IQuickCreationManager,
			ISyncSource {
	public static final String PROPERTY_CONFIGS = "cs";
	protected EditBenchImpl parent;
	protected PropertySyncSupport support;
	protected List<QuickCreationConfig> configs;

	public QuickCreationManager(EditBenchImpl bench) {
		this.parent = bench;
		this.configs = new ArrayList<QuickCreationConfig>();
		this.support = new PropertySyncSupport(this, parent);
	}

	@Override
	public void reloadSyncData() {
		this.support.appendChange(PROPERTY_CONFIGS);

		for (int i = 0; i < this.configs.size(); i++) {
			QuickCreationConfig c = this.configs.get(i);
			c.reloadSyncData();
		}
	}

	@Override
	public void resetSyncData() {
		this.support.resetSyncData();

		for (int i = 0; i < this.configs.size(); i++) {
			QuickCreationConfig c = this.configs.get(i);
			c.resetSyncData();
		}

	}

	public void getProperty(String property, ISyncRequestor requestor) {
		if (PROPERTY_CONFIGS.equals(property)) {
			requestor.accept(property, getConfigs());
		}
	}

	@Override
	public void removeConfig(String id) {
		// For an unknown id, getConfig returns null and the list is left as it is. A change is
		// still marked and fired.
		this.configs.remove(this.getConfig(id));
		this.fireConfigsChange();
	}

	@Override
	public IQuickCreationConfig getConfig(String id) {
		for (int i = 0; i < this.configs.size(); i++) {
			if (this.configs.get(i).getID().equals(id)) {
				return this.configs.get(i);
			}
		}

		return null;
	}

	@Override
	public IQuickCreationConfig[] getConfigs() {
		// Returns a new array each time, so reordering or clearing it leaves the manager's list
		// untouched.
		return this.configs
				.toArray(new QuickCreationConfig[this.configs.size()]);
	}

	@Override
	public IQuickCreationConfig newConfig(String id) {
		// The new config is appended without marking a change. The list syncs only once a change
		// is fired or reloadSyncData runs.
		QuickCreationConfig config = new QuickCreationConfig(id, this);
		this.configs.add(config);
		return config;
	}

	public String getSourceType() {
		return "QuickCreationManager";
	}

	@Override
	public void getSyncData(ISyncRequestor requestor) {
		// Unlike a config, the manager sends no id and never calls ignore; it passes the requestor
		// straight to the support.
		support.getSyncData(requestor);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	protected void fireConfigsChange() {
		this.support.appendChange(PROPERTY_CONFIGS);
		this.parent.fireQuickCreationManagerChanged(this);
	}

	@Override
	public int getConfigIndex(String id) {
		for (int i = 0; i < this.configs.size(); i++) {
			if (this.configs.get(i).getID().equals(id)) {
				return i;
			}
		}

		// -1 signals that no config has this id.
		return -1;
	}
}
