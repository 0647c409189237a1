/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.track;

import java.util.ArrayList;
import java.util.List;

/**
 * One task in a tree of tasks, with its work done.
 */
public class TaskNode {
	final String name;
	final double totalWork;
	double worked;
	final TaskNode parent;
	final List<TaskNode> children = new ArrayList<TaskNode>();

	TaskNode(String name, double totalWork, TaskNode parent) {
		this.name = name;
		this.totalWork = totalWork;
		this.parent = parent;
		if (parent != null) {
			parent.children.add(this);
		}
	}

	public String getName() {
		return name;
	}
}
