/*
 * Closes the active editing viewer of the bench. The action is enabled only while a viewer is
 * active, and doRun checks that again through checkState before closing it.
 */
package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.IEditBench;

/**
 * 关闭视图Action
 */
public class CloseViewerAction extends AbstractBenchAction {
    /**
     * 构造函数
     * @param bench 工作台接口
     */
    public CloseViewerAction(IEditBench bench){
        super("close", bench);
    }

    /**
     * 实际执行时响应
     */
    protected boolean doRun() {
        if (!checkState()) {
            return false;
        }
        getBench().getActive().close();
        return true;
    }

    /**
     * 刷新状态
     */
    public void refreshStatus() {
        setEnable(getBench().getActive() != null);
    }
}
