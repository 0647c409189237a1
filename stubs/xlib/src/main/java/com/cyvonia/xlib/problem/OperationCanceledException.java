/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.problem;

public class OperationCanceledException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
