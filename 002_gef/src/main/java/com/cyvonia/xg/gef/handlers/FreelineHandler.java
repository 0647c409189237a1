/*
 * Answers only "moveFL" incidents, casting them to MoveFreelineIncident so the subclass can build
 * the command that moves the whole free line. Every other type string produces null, so other
 * incidents sent to this handler get no command from it.
 */
package com.cyvonia.xg.gef.handlers;

import com.cyvonia.xg.gef.IEditHandler;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartIncidnet;
import com.cyvonia.xg.gef.incidents.MoveFreelineIncident;
import com.cyvonia.xlib.ICommand;

/**
 * 自由线的命令处理
 * 
 * 
 */
public abstract class FreelineHandler implements IEditHandler {

    public FreelineHandler() {
        super();
    }

    /* (non-Javadoc)
     * @see com.cyvonia.xg.gef.IEditHandler#getCommand(com.cyvonia.xg.gef.IEditPart, com.cyvonia.xg.gef.IEditPartIncidnet)
     */
    public ICommand getCommand(IEditPart eidtPart, IEditPartIncidnet incidnet) {
        if ("moveFL".equals(incidnet.getType()))
            return this.getMoveFreelineCommand(eidtPart, (MoveFreelineIncident) incidnet);

        return null;
    }

    /**
     * 取得移动自由线的命令
     * 
     * @param incidnet
     *            移动自由线消息
     * @return 移动自由线命令
     */
    protected abstract ICommand getMoveFreelineCommand(IEditPart graphicalEditPart, MoveFreelineIncident incidnet);
}
