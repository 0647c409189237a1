/*
 * A pluggable action run against a paginate context that reports to a process monitor.
 */
package com.cyvonia.xg.process;

public interface IPaginatePolicy {
	void excute(IPaginateContext context, IProcessMonitor monitor);
}
