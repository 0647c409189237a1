/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.command;

import java.util.EventObject;

import com.cyvonia.xlib.ICommand;

public class CommandStackEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public static final int PRE_EXECUTE = 1;
	public static final int PRE_UNDO = 2;
	public static final int PRE_REDO = 4;
	public static final int POST_EXECUTE = 8;
	public static final int POST_UNDO = 16;
	public static final int POST_REDO = 32;
	static final int POST_MASK = POST_EXECUTE | POST_UNDO | POST_REDO;

	private final transient ICommand command;
	private final int detail;

	public CommandStackEvent(Object stack, ICommand command, int detail) {
		super(stack);
		this.command = command;
		this.detail = detail;
	}

	public ICommand getCommand() {
		return command;
	}

	public int getDetail() {
		return detail;
	}

	public boolean isPostChangeEvent() {
		return (detail & POST_MASK) != 0;
	}
}
