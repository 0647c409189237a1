/*
 * Forwards every monitoring call to a logger monitor fetched lazily from the static provider under
 * the key "component/gef". It does nothing when no provider is set. Each boolean method returns
 * true, so callers treat every problem and exception as handled.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xlib.IMessageMonitor;
import com.cyvonia.xlib.IMessageMonitorProvider;
import com.cyvonia.xlib.IProblem;

public class GEFMessageMonitor implements IMessageMonitor {
	
	/**
	 * Output appears only once this is set; calls made before then are dropped.
	 */
	public static IMessageMonitorProvider<String> s_provider;
	
	/**
	 * The single shared instance returned by getMonitor.
	 */
	private static IMessageMonitor monitor = new GEFMessageMonitor();
	
	private static IMessageMonitor loggerMonitor;
	
	public static IMessageMonitor getMonitor(){
		return monitor;
	}

	/**
	 * The lookup is retried on each call until a provider yields a monitor. Once the monitor is
	 * cached, a later change of s_provider has no effect.
	 */
	private static IMessageMonitor getLogMonitor(){
		if (loggerMonitor == null && s_provider != null){
			loggerMonitor = s_provider.getMessageMonitor("component/gef");
		}
		return loggerMonitor;
	}
	
	@Override
	public boolean warn(IProblem problem) {
		if (getLogMonitor() != null) getLogMonitor().warn(problem);
		return true;
	}

	@Override
	public boolean error(IProblem problem) {
		if (getLogMonitor() != null) getLogMonitor().error(problem);
		return true;
	}

	@Override
	public boolean report(Exception exc, String message, Object sender) {
		if (getLogMonitor() != null) getLogMonitor().report(exc, message, sender);
		return true;
	}

	@Override
	public void enter(Class<?> clazz, String instance, String method) {
		if (getLogMonitor() != null) getLogMonitor().enter(clazz, instance, method);
	}

	@Override
	public void exit(Class<?> clazz, String instance, String method) {
		if (getLogMonitor() != null) getLogMonitor().exit(clazz, instance, method);
	}

	@Override
	public void message(String msg, Object sender) {
		if (getLogMonitor() != null) getLogMonitor().message(msg, sender);
	}

	@Override
	public boolean debug(int id, String msg, Object sender) {
		if (getLogMonitor() != null) getLogMonitor().debug(id, msg, sender);
		return true;
	}

}
