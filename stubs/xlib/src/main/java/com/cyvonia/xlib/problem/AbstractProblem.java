/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.problem;

import com.cyvonia.xlib.IProblem;

abstract class AbstractProblem implements IProblem {
	private final int category;
	private final int messageId;
	private final String message;
	private final Throwable cause;
	private final Object source;
	private final Object reporter;

	AbstractProblem(int category, int messageId, String message, Throwable cause, Object source, Object reporter) {
		this.category = category;
		this.messageId = messageId;
		this.message = message;
		this.cause = cause;
		this.source = source;
		this.reporter = reporter;
	}

	public int getCategory() {
		return category;
	}

	public int getMessageId() {
		return messageId;
	}

	public String getMessage() {
		return message;
	}

	public Throwable getCause() {
		return cause;
	}

	public Object getSource() {
		return source;
	}

	public Object getReporter() {
		return reporter;
	}
}
