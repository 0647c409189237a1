/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

public interface ICallable<R, A> {
	@SuppressWarnings("unchecked")
	public R call(A... arguments);
}
