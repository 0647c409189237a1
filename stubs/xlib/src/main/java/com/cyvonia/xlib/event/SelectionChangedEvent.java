/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.event;

import java.util.EventObject;
import java.util.List;

public class SelectionChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final transient List<?> selection;
	private final transient Object focus;

	public SelectionChangedEvent(Object source, List<?> selection, Object focus) {
		super(source);
		this.selection = selection;
		this.focus = focus;
	}

	public List<?> getSelection() {
		return selection;
	}

	public Object getFocus() {
		return focus;
	}
}
