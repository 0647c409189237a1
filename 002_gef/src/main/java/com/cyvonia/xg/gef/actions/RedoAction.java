/*
 * Redoes the last undone command on the command stack of the active viewer's edit domain. The
 * action listens to that stack rather than to the selection and moves its listener when the active
 * viewer changes. It is enabled only while a viewer is active and its stack can redo.
 */
package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xlib.command.CommandStackEvent;
import com.cyvonia.xlib.command.ICommandStackEventListener;

/**
 * 重做Action，对应视图命令栈的redo操作功能的实现 
 */
public class RedoAction extends AbstractBenchAction implements ICommandStackEventListener {
    /**
     * 构造函数
     * @param bench 工作台接口对象
     */
    public RedoAction(IEditBench bench){
        super("redo", bench);
    }
    
    /**
     * 实际执行时对应的方法，这里调用命令对象栈的重做方法 
     */
    protected boolean doRun() {
        //实现重做本质是调用命令对象栈的重做方法
        getBench().getActive().getEditDomain().getCommandStack().redo();
        // Returns false in every case; the enabled state is updated by the stack event instead.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#activeViewerChanged(com.cyvonia.xg.gef.IEditPartViewer, com.cyvonia.xg.gef.IEditPartViewer)
     */
    protected void activeViewerChanged(IEditPartViewer active,
            IEditPartViewer old) {
        // The listener leaves the old viewer's stack before joining the new one, so only the
        // active stack drives this action's state; a null active viewer, as in dispose, only
        // detaches.
        if(old != null){
            old.getEditDomain().getCommandStack().removeCommandStackEventListener(this);
        }
        super.activeViewerChanged(active, old);
        if(active != null){
            //这步操作主要是为了刷新重做是否可行按钮的状态
            active.getEditDomain().getCommandStack().addCommandStackEventListener(this);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#refreshStatus()
     */
    public void refreshStatus() {
        //刷新action状态，这里判断命令对象栈是否可以重做
        setEnable(getBench().getActive() != null
                && getBench().getActive().getEditDomain().getCommandStack()
                        .canRedo());
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xlib.command.ICommandStackEventListener#stackChanged(com.cyvonia.xlib.command.CommandStackEvent)
     */
    public void stackChanged(CommandStackEvent event) {
        // Only post-change events refresh, so canRedo is read after the stack has finished
        // changing.
        if(event.isPostChangeEvent()){
            refreshStatus();
        }
    }
}
