/*
 * Maps bendpoint incidents on a connection to commands: "createBP", "deleteBP" and "moveBP" each
 * go to their own abstract method. All three are cast to BendpointIncident, so they share one
 * incident class and differ only in the type string. Any other type yields null.
 */
package com.cyvonia.xg.gef.handlers;

import com.cyvonia.xg.gef.IEditHandler;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartIncidnet;
import com.cyvonia.xg.gef.incidents.BendpointIncident;
import com.cyvonia.xlib.ICommand;

/**
 * 连接点编辑处理 该处理类为通过集中式处理，避免源和目标结点需要得到连接或者目标重接的命令
 * 
 * 
 */
public abstract class ConnectionBendpointHandler implements IEditHandler {

    public ConnectionBendpointHandler() {
        super();
    }

    /**
     * The edit part received here is passed unchanged to the chosen method as the connection edit
     * part. An incident that matches a branch but is not a BendpointIncident throws
     * ClassCastException.
     */
    public ICommand getCommand(IEditPart eidtPart, IEditPartIncidnet incidnet) {
        if ("createBP".equals(incidnet.getType())) {
            return this.getCreateBendpointCommand(eidtPart, (BendpointIncident) incidnet);
        } else if ("deleteBP".equals(incidnet.getType())) {
            return this.getDeleteBendpointCommand(eidtPart, (BendpointIncident) incidnet);
        } else if ("moveBP".equals(incidnet.getType())) {
            return this.getMoveBendpointCommand(eidtPart, (BendpointIncident) incidnet);
        }
        return null;
    }

    /**
     * 取得移动连接结点的命令
     * 
     * @param incident
     *            连接结点移动消息
     * @return 移动连接结点的命令
     */
    protected abstract ICommand getMoveBendpointCommand(IEditPart connectionEditPart, BendpointIncident incident);

    /**
     * 取得删除连接结点的命令
     * 
     * @param incident
     *            连接结点删除消息
     * @return 删除连接结点的命令
     */
    protected abstract ICommand getDeleteBendpointCommand(IEditPart connectionEditPart, BendpointIncident incident);

    /**
     * 取得创建连接结点
     * 
     * @param incident
     *            连接结点创建消息
     * @return 创建连接结点的命令
     */
    protected abstract ICommand getCreateBendpointCommand(IEditPart connectionEditPart, BendpointIncident incident);
}
