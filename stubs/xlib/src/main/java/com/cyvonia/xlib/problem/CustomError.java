/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.problem;

public class CustomError extends AbstractProblem {
	public CustomError(int category, int messageId, String message, Object source, Object reporter) {
		this(category, messageId, message, null, source, reporter);
	}

	public CustomError(int category, int messageId, String message, Throwable cause, Object source, Object reporter) {
		super(category, messageId, message, cause, source, reporter);
	}
}
