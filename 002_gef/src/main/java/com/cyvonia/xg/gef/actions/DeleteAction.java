/*
 * Deletes the parts selected in the active viewer. Each selected part supplies a command for a
 * delete incident with its ID, all of them are gathered into one compound command, and that runs
 * through the viewer's command stack so the whole deletion is one undoable step. The action
 * follows the active viewer's selection, moving its listener on viewer change, and is enabled only
 * when something is selected.
 */
package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.incidents.DeleteIncident;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.command.CompoundCommand;
import com.cyvonia.xlib.event.ISelectionChangedListener;
import com.cyvonia.xlib.event.SelectionChangedEvent;

import java.util.List;

/**
 * 删除Action，执行此Action会删除当前活动视图中选择的物件
 */
public class DeleteAction extends AbstractBenchAction implements ISelectionChangedListener {
    /**
     * 构造函数，创建后会注册视图选择事件，以和视图的选择作连动
     * @param bench 工作台接口对象
     */
    public DeleteAction(IEditBench bench){
        super("delete", bench);
    }
    
    /**
     * 实际删除操作
     */
    protected boolean doRun() {
        List<IEditPart> selectedParts = getBench().getActive()
                .getSelectedEditParts();
        int size = selectedParts.size();

        // The compound command keeps the parts' commands in selection order, so one stack entry
        // covers every deletion.
        CompoundCommand compoundCommand = new CompoundCommand();
        for (int i = 0; i < size; i++) {
            IEditPart part = selectedParts.get(i);
            ICommand cmd = part.getCommand(new DeleteIncident(part.getID()));
            compoundCommand.add(cmd);
        }
        
        // Unlike copy, this goes through the edit domain's command stack, so undo and redo pick it
        // up.
        getBench().getActive().getEditDomain().getCommandStack().execute(compoundCommand);
        //执行完操作刷新所有action的状态
        getBench().getActionManager().refreshStatus();
        // Returns false even after a deletion; all bench actions were refreshed just above.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#activeViewerChanged(com.cyvonia.xg.gef.IEditPartViewer, com.cyvonia.xg.gef.IEditPartViewer)
     */
    protected void activeViewerChanged(IEditPartViewer active,
            IEditPartViewer old) {
        // Same listener hand-over as the other selection-driven actions: old viewer first, then
        // the new one, and a null active viewer from dispose only detaches.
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
        //框选改变以后，刷新action的可操作和不可操作状态
        refreshStatus();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#refreshStatus()
     */
    public void refreshStatus() {
        //判断工作台是否存在和是否有选中物件，有选中物件才能删除
        setEnable(getBench().getActive() != null
                && getBench().getActive().getSelectedEditParts().size() != 0);
    }
}
