/*
 * Answers only "moveEP" incidents, casting them to EndpointIncident so the subclass can build the
 * command that moves a free line's endpoint. Every other type string produces null, so other
 * incidents sent to this handler get no command from it.
 */
package com.cyvonia.xg.gef.handlers;

import com.cyvonia.xg.gef.IEditHandler;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartIncidnet;
import com.cyvonia.xg.gef.incidents.EndpointIncident;
import com.cyvonia.xlib.ICommand;

/**
 * 自由线端点的命令处理
 * 
 * 
 */
public abstract class FreelineEndpointHandler implements IEditHandler {

    public FreelineEndpointHandler() {
        super();
    }

    /* (non-Javadoc)
     * @see com.cyvonia.xg.gef.IEditHandler#getCommand(com.cyvonia.xg.gef.IEditPart, com.cyvonia.xg.gef.IEditPartIncidnet)
     */
    public ICommand getCommand(IEditPart eidtPart, IEditPartIncidnet incidnet) {
        if ("moveEP".equals(incidnet.getType()))
            return this.getMoveEndpointCommand(eidtPart, (EndpointIncident) incidnet);

        return null;
    }

    /**
     * 取得移动自由线端点的命令
     * 
     * @param incidnet
     *            移动自由线端点消息
     * @return 移动自由线端点命令
     */
    protected abstract ICommand getMoveEndpointCommand(IEditPart eidtPart, EndpointIncident incidnet);
}
