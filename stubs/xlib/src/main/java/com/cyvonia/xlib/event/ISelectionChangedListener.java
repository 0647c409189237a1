/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.event;

public interface ISelectionChangedListener {
	public void selectionChanged(SelectionChangedEvent event);
}
