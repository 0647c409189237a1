/*
 * Combines progress reporting, message and problem reporting, and method entry and exit tracking
 * into one monitor type.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xlib.IMessageMonitor;
import com.cyvonia.xlib.IProgramTracker;
import com.cyvonia.xlib.IProgressMonitor;

public interface IProcessMonitor extends IProgressMonitor<IProcessMonitor>, IMessageMonitor, IProgramTracker {}
