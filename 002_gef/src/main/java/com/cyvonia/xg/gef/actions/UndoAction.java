/*
 * Undoes the last command on the command stack of the active viewer's edit domain. The action
 * listens to that stack and moves its listener when the active viewer changes. It is enabled only
 * while a viewer is active and its stack can undo.
 */
package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xlib.command.CommandStackEvent;
import com.cyvonia.xlib.command.ICommandStackEventListener;

/**
 * 撤消Action
 */
public class UndoAction extends AbstractBenchAction implements ICommandStackEventListener {
    /**
     * 构造函数
     * @param bench 工作台接口
     */
    public UndoAction(IEditBench bench){
        super("undo", bench);
    }
    
    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#doRun()
     */
    protected boolean doRun() {
        // There is no checkState call here, unlike close and refresh, so an active viewer must
        // exist; the enabled state, which requires one, is the only guard.
        getBench().getActive().getEditDomain().getCommandStack().undo();
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#activeViewerChanged(com.cyvonia.xg.gef.IEditPartViewer, com.cyvonia.xg.gef.IEditPartViewer)
     */
    protected void activeViewerChanged(IEditPartViewer active,
            IEditPartViewer old) {
        // The old stack is left before the new one is joined, so the enabled state always reflects
        // the active viewer's stack; dispose passes a null active viewer and only detaches.
        if(old != null){
            old.getEditDomain().getCommandStack().removeCommandStackEventListener(this);
        }
        super.activeViewerChanged(active, old);
        if(active != null){
            active.getEditDomain().getCommandStack().addCommandStackEventListener(this);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#refreshStatus()
     */
    public void refreshStatus() {
        setEnable(getBench().getActive() != null
                && getBench().getActive().getEditDomain().getCommandStack()
                        .canUndo());
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xlib.command.ICommandStackEventListener#stackChanged(com.cyvonia.xlib.command.CommandStackEvent)
     */
    public void stackChanged(CommandStackEvent event) {
        // Pre-change events are ignored so canUndo is read after the stack has settled.
        if(event.isPostChangeEvent()){
            refreshStatus();
        }
    }
}
