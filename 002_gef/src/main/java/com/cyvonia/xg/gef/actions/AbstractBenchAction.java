package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.EditBenchListenerStub;
import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xlib.AbstractAction;

/**
 * 工作台Action的基类
 */
public abstract class AbstractBenchAction extends AbstractAction {
    /**
     * 所依附的工作台接口
     */
    private IEditBench bench;
    /**
     * 活动编辑视图改变事件存根
     */
    private EditBenchListenerStub activeChangedListener = new EditBenchListenerStub() {
        // Forwards bench events so subclasses only need to override activeViewerChanged.
        public void activeChanged(IEditPartViewer active, IEditPartViewer old) {
            activeViewerChanged(active, old);
        }
    };

    /**
     * 构造函数
     * @param name 初始化名称
     * @param bench 依附的工作台接口对象
     */
    public AbstractBenchAction(String name, IEditBench bench) {
        super(name);
        this.bench = bench;
        this.bench.addEditBenchListener(activeChangedListener);
        // This runs inside the base constructor, before subclass field initializers, so overrides
        // see those fields at their defaults. A null old means nothing is unregistered; the call
        // sets the initial enable state.
        activeViewerChanged(this.bench.getActive(), null);
    }

    /**
     * 当激活的编辑视图改变时会调用此方法
     * @param active 当前激活的视图，即新激活的视图 
     * @param old 以前激活的视图
     */
    protected void activeViewerChanged(IEditPartViewer active,
            IEditPartViewer old) {
        refreshStatus();
    }

    /**
     * 此方法在先决条件判断时调用，默认判断是否存在当前的活动视图
     * @return true表示检查通过
     */
    protected boolean checkState() {
        // Also refreshes status, so a missing active viewer leaves the action disabled.
        if (getBench().getActive() == null) {
            refreshStatus();
            return false;
        }
        return true;
    }

    /**
     * 释放事件侦听
     */
    public void dispose(){
        bench.removeEditBenchListener(activeChangedListener);
        // As if the active viewer were left, so an action drops what it registered there.
        activeViewerChanged(null, bench.getActive());
    }

    /**
     * 刷新action状态，默认刷新方法，如果子类有状态的变化需要重写此方法
     */
    public void refreshStatus() {
        setEnable(getBench().getActive() != null);
    }
    
    /**
     * 获得所依附的工作台接口对象
     * @return 工作台接口对象
     */
    public IEditBench getBench() {
        return bench;
    }
}
