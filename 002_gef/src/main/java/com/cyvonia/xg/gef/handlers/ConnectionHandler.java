/*
 * Handles only the "delete" incident for a connection: it casts the incident to DeleteIncident and
 * asks the subclass for the command. Every other incident type returns null, so this handler
 * yields no other command for connections.
 */
package com.cyvonia.xg.gef.handlers;

import com.cyvonia.xg.gef.IEditHandler;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartIncidnet;
import com.cyvonia.xg.gef.incidents.DeleteIncident;
import com.cyvonia.xlib.ICommand;

/**
 * 连接处理 连接的源和目标结点不需要处理
 * 
 * 
 */
public abstract class ConnectionHandler implements IEditHandler {

    public ConnectionHandler() {
        super();
    }

    public ICommand getCommand(IEditPart eidtPart, IEditPartIncidnet incidnet) {
        if ("delete".equals(incidnet.getType()))
            return this.getDeleteCommand(eidtPart, (DeleteIncident) incidnet);
        return null;
    }

    /**
     * 取得删除结点的命令
     * 
     * @param incidnet
     *            删除结点消息
     * @return 删除结点图形的命令
     */
    protected abstract ICommand getDeleteCommand(IEditPart eidtPart, DeleteIncident incidnet);

}
