/*
 * Prints an array of content streams to a print device, using a paint interactor and reporting to
 * a process monitor.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.IPrintDevice;

public interface IPrintDrawManager {
	void print(IContentStream[] contentStreams, IPaintInteractor interactor, IPrintDevice printDevice, IProcessMonitor monitor);
}
