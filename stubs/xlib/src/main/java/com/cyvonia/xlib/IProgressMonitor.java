/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib;

/**
 * Progress of a task of some units of work, with sub-tasks.
 */
public interface IProgressMonitor<T> {
	public void beginTask(String name, double totalWork);

	public void stepTask(double work);

	public void finishTask();

	public boolean isCanceled();

	public T subTask(String name, double totalWork);
}
