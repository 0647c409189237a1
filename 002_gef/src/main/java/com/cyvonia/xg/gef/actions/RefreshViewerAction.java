/*
 * Refreshes the active viewer on demand. The action is enabled whenever a viewer is active, and
 * doRun checks that again, returning false without refreshing when none is.
 */
package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.IEditBench;

/**
 * 刷新视图Action
 */
public class RefreshViewerAction extends AbstractBenchAction {
    /**
     * 构造函数
     * @param bench 工作台接口
     */
    public RefreshViewerAction(IEditBench bench){
        super("refresh", bench);
    }
    
    /**
     * 执行具体的刷新操作
     */
    protected boolean doRun() {
        if (!checkState()) {
            return false;
        }
        getBench().getActive().refresh();
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#refreshStatus()
     */
    public void refreshStatus() {
        setEnable(getBench().getActive() != null);
    }
}
