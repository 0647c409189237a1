/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * A group of sync sources with a dirty flag that passes to its parent group.
 */
public interface ISyncGroup {
	public boolean isDirty();

	public void setDirty(boolean dirty);

	public ISyncGroup getParentGroup();
}
