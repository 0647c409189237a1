/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

import com.cyvonia.xlib.ISyncGroup;
import com.cyvonia.xlib.ISyncSource;

/**
 * The changes of a group's own properties, and the group's dirty flag, which passes up to the
 * parent group.
 */
public class GroupSyncSupport extends PropertySyncSupport {
	private final ISyncGroup group;
	private boolean dirty;

	public GroupSyncSupport(ISyncSource source, ISyncGroup group) {
		super(source, null);
		this.group = group;
	}

	@Override
	protected void changed() {
		setDirty(true);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
		if (dirty && group.getParentGroup() != null) {
			group.getParentGroup().setDirty(true);
		}
	}

	@Override
	public void resetSyncData() {
		super.resetSyncData();
		dirty = false;
	}
}
