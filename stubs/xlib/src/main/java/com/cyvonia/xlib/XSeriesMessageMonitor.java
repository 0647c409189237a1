/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

import java.io.PrintStream;

import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * The process-wide message monitor: writes each message to standard error.
 */
public final class XSeriesMessageMonitor implements IMessageMonitor {
	private static final XSeriesMessageMonitor s_monitor = new XSeriesMessageMonitor(System.err);

	private final PrintStream out;

	public XSeriesMessageMonitor(PrintStream out) {
		this.out = out;
	}

	public static IMessageMonitor getMonitor() {
		return s_monitor;
	}

	private static String senderName(Object sender) {
		return sender == null ? "" : "[" + sender.getClass().getSimpleName() + "] ";
	}

	@Override
	public void message(String message, Object sender) {
		out.println(senderName(sender) + message);
	}

	@Override
	public boolean warn(IProblem problem) {
		message("WARN " + problem.getMessage(), problem.getSource());
		return true;
	}

	@Override
	public boolean error(IProblem problem) {
		message("ERROR " + problem.getMessage(), problem.getSource());
		return true;
	}

	@Override
	public boolean report(Exception e, String message, Object sender) {
		message((message == null ? "" : message + "\n") + ExceptionUtils.getStackTrace(e, null), sender);
		return true;
	}

	@Override
	public boolean debug(int id, String message, Object sender) {
		return true;
	}

	@Override
	public void enter(Class<?> clazz, String instance, String method) {
	}

	@Override
	public void exit(Class<?> clazz, String instance, String method) {
	}
}
