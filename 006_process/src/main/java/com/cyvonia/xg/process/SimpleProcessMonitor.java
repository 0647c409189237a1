/*
 * Process monitor that sends normal, error and tracking output to three print streams through
 * AbstractMixedMonitor.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xlib.track.AbstractMixedMonitor;
import com.cyvonia.xlib.track.TaskNode;

import java.io.PrintStream;

public class SimpleProcessMonitor
extends AbstractMixedMonitor<IProcessMonitor>
implements IProcessMonitor {
    public SimpleProcessMonitor(PrintStream normalOut, PrintStream errorOut, PrintStream trackOut) {
        super(normalOut, errorOut, trackOut);
    }

    @Override
    protected IProcessMonitor getSubTaskMonitor(TaskNode subTask) {
        // Subtasks report through this same instance, so their output reaches the same streams.
        return this;
    }
}
