/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * Data that converts itself to another form, chosen by a type code.
 */
public interface IConvertable<T> {
	public T convert(int type);
}
