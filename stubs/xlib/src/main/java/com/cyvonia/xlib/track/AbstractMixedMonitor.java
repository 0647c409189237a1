/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.track;

import java.io.PrintStream;

import com.cyvonia.xlib.IMessageMonitor;
import com.cyvonia.xlib.IProblem;
import com.cyvonia.xlib.IProgramTracker;
import com.cyvonia.xlib.IProgressMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * A progress, message and trace monitor over three print streams: messages and debug lines go to
 * the normal stream, problems to the error stream, method trace to the track stream. Problems count
 * as handled.
 */
public abstract class AbstractMixedMonitor<T> implements IProgressMonitor<T>, IMessageMonitor, IProgramTracker {
	private final PrintStream normalOut;
	private final PrintStream errorOut;
	private final PrintStream trackOut;
	private TaskNode task;
	private boolean canceled;

	protected AbstractMixedMonitor(PrintStream normalOut, PrintStream errorOut, PrintStream trackOut) {
		this.normalOut = normalOut;
		this.errorOut = errorOut;
		this.trackOut = trackOut;
	}

	protected abstract T getSubTaskMonitor(TaskNode subTask);

	public void beginTask(String name, double totalWork) {
		task = new TaskNode(name, totalWork, task);
	}

	public void stepTask(double work) {
		if (task != null) {
			task.worked += work;
		}
	}

	public void finishTask() {
		if (task != null) {
			task = task.parent;
		}
	}

	public T subTask(String name, double totalWork) {
		return getSubTaskMonitor(new TaskNode(name, totalWork, task));
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public void message(String message, Object sender) {
		normalOut.println(message);
	}

	public boolean debug(int id, String message, Object sender) {
		normalOut.println("debug " + id + ": " + message);
		return true;
	}

	public boolean warn(IProblem problem) {
		errorOut.println("warning: " + problem.getMessage());
		return true;
	}

	public boolean error(IProblem problem) {
		errorOut.println("error: " + problem.getMessage());
		return true;
	}

	public boolean report(Exception e, String message, Object sender) {
		errorOut.println((message == null ? "" : message + ": ") + ExceptionUtils.getStackTrace(e, null));
		return true;
	}

	public void enter(Class<?> clazz, String instance, String method) {
		trackOut.println("> " + instance + "." + method);
	}

	public void exit(Class<?> clazz, String instance, String method) {
		trackOut.println("< " + instance + "." + method);
	}
}
