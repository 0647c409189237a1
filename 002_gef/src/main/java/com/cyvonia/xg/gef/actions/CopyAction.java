/*
 * Copies the parts selected in the active viewer. Each selected part is asked for a command built
 * from a copy incident carrying its ID, and those commands are chained into one. The action
 * listens to the selection of whichever viewer is active and moves that listener when the active
 * viewer changes. It is enabled only while that viewer has at least one selected part, and after a
 * copy every action of the bench refreshes its state.
 */
package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.incidents.CopyIncident;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.event.ISelectionChangedListener;
import com.cyvonia.xlib.event.SelectionChangedEvent;

import java.util.List;

/**
 * 复制Action，复制的是当前视图中选择的物件
 */
public class CopyAction extends AbstractBenchAction implements ISelectionChangedListener {
    /**
     * 构造函数
     * @param bench 工作台接口
     */
    public CopyAction(IEditBench bench){
        super("copy", bench);
    }
    
    /**
     * 实际执行复制
     */
    protected boolean doRun() {
        List<IEditPart> selectedParts = getBench().getActive()
                .getSelectedEditParts();
        int size = selectedParts.size();
        
        // cmd stays null for an empty selection; otherwise the first part's command starts the
        // chain and each later one is appended, so three parts give
        // first.chain(second).chain(third).
        ICommand cmd = null;
        for (int i = 0; i < size; i++) {
            IEditPart part = selectedParts.get(i);
            ICommand copyCmd = part.getCommand(new CopyIncident(part.getID()));
            if(cmd == null){
                cmd = copyCmd;
            }else{
                cmd = cmd.chain(copyCmd);
            }
        }
        
        // The clipboard is cleared only when there is a command that can execute, so an empty or
        // refused copy leaves the earlier contents. The command runs directly, not through the
        // command stack, so it is not recorded for undo.
        if (cmd != null && cmd.canExecute()) {
            //先清空剪切版的内容
            getBench().getActive().getEditDomain().getClipboard()
                    .setContents(null, null);
            cmd.execute();
        }
        //复制之后刷新所有action的状态
        getBench().getActionManager().refreshStatus();
        // Returns false whether or not anything was copied.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#activeViewerChanged(com.cyvonia.xg.gef.IEditPartViewer, com.cyvonia.xg.gef.IEditPartViewer)
     */
    protected void activeViewerChanged(IEditPartViewer active,
            IEditPartViewer old) {
        // Detaching from the old viewer before attaching to the new one keeps the action listening
        // to the active viewer only; dispose passes a null active viewer, so only the detach
        // happens then.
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
        //选择改变后刷新action状态
        refreshStatus();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#refreshStatus()
     */
    public void refreshStatus() {
        //验证是否有激活的视图以及是否有选择的物件
        setEnable(getBench().getActive() != null
                && getBench().getActive().getSelectedEditParts().size() != 0);
    }
}
