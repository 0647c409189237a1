/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedHashSet;
import java.util.Set;

import com.cyvonia.xlib.ISyncGroup;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;

/**
 * Records the names of a source's changed properties, in order, and marks its group dirty; the
 * recorded properties are then read from the source into a requestor.
 */
public class PropertySyncSupport {
	private final ISyncSource source;
	private ISyncGroup localGroup;
	private final PropertyChangeSupport listeners;
	private final Set<String> changes = new LinkedHashSet<String>();
	private boolean enableRecord = true;

	public PropertySyncSupport(ISyncSource source, ISyncGroup localGroup) {
		this.source = source;
		this.localGroup = localGroup;
		this.listeners = new PropertyChangeSupport(source);
	}

	/**
	 * Records the property while recording is enabled.
	 */
	public void appendChange(String property) {
		if (enableRecord) {
			changes.add(property);
			changed();
		}
	}

	/**
	 * Called after a change was recorded: marks the local group dirty.
	 */
	protected void changed() {
		if (localGroup != null) {
			localGroup.setDirty(true);
		}
	}

	/**
	 * Tells the listeners and records the property, even when the values are equal.
	 */
	public void firePropertyChange(String property, Object oldValue, Object newValue) {
		listeners.firePropertyChange(property, oldValue, newValue);
		appendChange(property);
	}

	public void firePropertyChange(String property, boolean oldValue, boolean newValue) {
		firePropertyChange(property, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	public boolean hasChanges() {
		return !changes.isEmpty();
	}

	public boolean hasChange(String property) {
		return changes.contains(property);
	}

	public void getSyncData(ISyncRequestor requestor) {
		for (String property : changes.toArray(new String[0])) {
			source.getProperty(property, requestor);
		}
	}

	public void resetSyncData() {
		changes.clear();
	}

	public void setEnableRecord(boolean enableRecord) {
		this.enableRecord = enableRecord;
	}

	public void setLocalGroup(ISyncGroup localGroup) {
		this.localGroup = localGroup;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}
}
