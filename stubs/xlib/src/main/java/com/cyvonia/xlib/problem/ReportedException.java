/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.problem;

/**
 * An exception that its monitor did not swallow.
 */
public class ReportedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final transient Object sender;

	public ReportedException(Throwable cause, Object sender) {
		this(cause.getMessage(), cause, sender);
	}

	public ReportedException(String message, Throwable cause, Object sender) {
		super(message, cause);
		this.sender = sender;
	}

	public Object getSender() {
		return sender;
	}
}
