/*
 * Pastes by running a command that the focus part of the active viewer builds for a paste incident
 * with its ID. refreshStatus both rebuilds that command and decides whether the action is enabled;
 * it is triggered by selection changes in the active viewer and by viewer changes. doRun then
 * executes the last command built, through the command stack so it can be undone, and refreshes
 * every bench action afterwards.
 */
package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.incidents.PasteIncident;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.event.ISelectionChangedListener;
import com.cyvonia.xlib.event.SelectionChangedEvent;

/**
 * 粘贴Action，此粘贴实际会去剪切版中取得内容，然后进行粘贴
 */
public class PasteAction extends AbstractBenchAction implements ISelectionChangedListener {
    /**
     * 记录的粘贴指令
     */
    private ICommand cmd;
    /**
     * 构造函数
     * @param bench 图形对象部件工作台
     */
    public PasteAction(IEditBench bench){
        super("paste", bench);
    }
    
    /**
     * 实际执行粘贴操作
     */
    protected boolean doRun() {
        //执行记录的粘贴命令
        getBench().getActive().getEditDomain().getCommandStack().execute(cmd);
        // Refreshes all bench actions after the paste, as copy and delete do, and returns false.
        getBench().getActionManager().refreshStatus();
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#activeViewerChanged(com.cyvonia.xg.gef.IEditPartViewer, com.cyvonia.xg.gef.IEditPartViewer)
     */
    protected void activeViewerChanged(IEditPartViewer active,
            IEditPartViewer old) {
        // Listener hand-over from the old viewer to the new one; a null active viewer, as in
        // dispose, only detaches.
        if(old != null){
            old.removeSelectionChangedListener(this);
        }
        super.activeViewerChanged(active, old);
        if(active != null){
            active.addSelectionChangedListener(this);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xlib.event.ISelectionChangedListener#selectionChanged(com.cyvonia.xlib.event.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        //标注刷新action
        refreshStatus();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#refreshStatus()
     */
    public void refreshStatus() {
        boolean enable = false;
        IEditPartViewer viewer = getBench().getActive();
        if (viewer != null) {
            IEditPart focusPart = viewer.getFocusEditPart();
            if (focusPart != null) {
                // The command is rebuilt and stored on every refresh, so doRun runs whatever the
                // latest refresh produced. The action is enabled only when a focus part exists, it
                // returns a command, and that command can execute.
                cmd = focusPart.getCommand(new PasteIncident(focusPart.getID()));
                enable = cmd != null && cmd.canExecute();
            }
        }
        setEnable(enable);
    }
}
