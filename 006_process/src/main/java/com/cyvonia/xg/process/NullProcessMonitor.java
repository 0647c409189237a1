/*
 * A process monitor that does nothing: every void callback has an empty body, cancellation is
 * never reported, and every reporting method returns false. It can be passed wherever an
 * IProcessMonitor is required but no progress, messages or tracing are wanted.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xlib.IProblem;

public class NullProcessMonitor implements IProcessMonitor {
	@Override
	public void beginTask(String name, double totalWork) {
	}

	@Override
	public void finishTask() {
	}

	@Override
	public boolean isCanceled() {
		// Always false, so a caller that checks for cancellation never sees it.
		return false;
	}

	@Override
	public void stepTask(double work) {
	}

	@Override
	public IProcessMonitor subTask(String name, double totalWork) {
		// Returns a new instance rather than this one, and that sub-monitor ignores all calls in
		// the same way.
		return new NullProcessMonitor();
	}

	@Override
	public boolean debug(int trace, String info, Object sender) {
		// Debug, error, report and warn all return false here without recording anything.
		return false;
	}

	@Override
	public boolean error(IProblem problem) {
		return false;
	}

	@Override
	public void message(String info, Object sender) {
	}

	@Override
	public boolean report(Exception e, String info, Object sender) {
		return false;
	}

	@Override
	public boolean warn(IProblem problem) {
		return false;
	}

	@Override
	public void enter(Class<?> sender, String method, String location) {
	}

	@Override
	public void exit(Class<?> sender, String method, String location) {
	}
}
