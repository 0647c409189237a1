/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An ordered log of additions to and deletions from a list, each as {"op", "id"[, "idx"]}.
 */
public class ListSyncSupport {
	private final Object owner;
	private final List<Map<String, Object>> changes = new ArrayList<Map<String, Object>>();

	public ListSyncSupport(Object owner) {
		this.owner = owner;
	}

	public Object getOwner() {
		return owner;
	}

	/** A pending add of the same id is replaced, so the log holds one add per id. */
	public void appendAdd(String id, int index) {
		changes.removeIf(change -> "add".equals(change.get("op")) && id.equals(change.get("id")));
		Map<String, Object> change = change("add", id);
		change.put("idx", index);
	}

	public void appendDelete(String id) {
		change("del", id);
	}

	private Map<String, Object> change(String op, String id) {
		Map<String, Object> change = new LinkedHashMap<String, Object>();
		change.put("op", op);
		change.put("id", id);
		changes.add(change);
		return change;
	}

	public boolean hasChanges() {
		return !changes.isEmpty();
	}

	public Object[] getChanges() {
		return changes.toArray();
	}

	public void clear() {
		changes.clear();
	}
}
