/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * Named property values.
 */
public interface IPropertyHolder<T> {
	public T getProperty(String name);

	public String[] getPropertyNames();

	public void setProperty(String name, T value);
}
