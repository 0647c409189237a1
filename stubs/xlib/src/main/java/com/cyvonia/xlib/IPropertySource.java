/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

import java.beans.PropertyChangeListener;

/**
 * An object whose property changes can be listened to.
 */
public interface IPropertySource {
	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);
}
