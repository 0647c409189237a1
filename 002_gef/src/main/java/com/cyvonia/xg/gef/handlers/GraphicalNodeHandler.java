/*
 * Dispatches incidents on a graphical node by type string. Creating a connection, reconnecting a
 * connection's source or target, and deleting are left to subclass methods, while copy and paste
 * have default handling. Copy reads the clipboard from the viewer's edit domain and passes both to
 * createCopyCommand, which returns null unless it is overridden. Paste is not handled by the node
 * itself but is forwarded to its parent edit part, so the parent decides what a paste onto this
 * node produces. Unknown types yield null.
 */
package com.cyvonia.xg.gef.handlers;

import com.cyvonia.xg.gef.IEditBenchClipboard;
import com.cyvonia.xg.gef.IEditHandler;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartIncidnet;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.commands.CopyCommand;
import com.cyvonia.xg.gef.incidents.ConnectionCreateIncident;
import com.cyvonia.xg.gef.incidents.CopyIncident;
import com.cyvonia.xg.gef.incidents.DeleteIncident;
import com.cyvonia.xg.gef.incidents.PasteIncident;
import com.cyvonia.xg.gef.incidents.ReconnectSourceIncident;
import com.cyvonia.xg.gef.incidents.ReconnectTargetIncident;
import com.cyvonia.xlib.ICommand;

/**
 * 图形结点命令处理基类
 * 
 * 
 */
public abstract class GraphicalNodeHandler implements IEditHandler {

    public GraphicalNodeHandler() {
        super();
    }

    public ICommand getCommand(IEditPart editpart, IEditPartIncidnet incidnet) {
        // Each cast assumes the incident's class agrees with its type string; a mismatch throws
        // ClassCastException, and a null incidnet throws NullPointerException.
        if ("connCreate".equals(incidnet.getType())) return this.getCreateConnectionCommand(editpart, (ConnectionCreateIncident) incidnet);
        else if ("recoSource".equals(incidnet.getType())) return this.getReconnectSourceCommand(editpart, (ReconnectSourceIncident) incidnet);
        else if ("recoTarget".equals(incidnet.getType())) return this.getReconnectTargetCommand(editpart, (ReconnectTargetIncident) incidnet);
        else if ("delete".equals(incidnet.getType())) return this.getDeleteCommand(editpart, (DeleteIncident) incidnet);
        else if ("copy".equals(incidnet.getType())) return this.getCopyCommand(editpart, (CopyIncident) incidnet);
        else if ("paste".equals(incidnet.getType())) return this.getPasteCommand(editpart, (PasteIncident) incidnet);
        return null;
    }

    /**
     * 取得创建连接图形的命令
     * 
     * @param incident
     *            创建连接图形的消息
     * @return 创建连接消息的命令
     */
    protected abstract ICommand getCreateConnectionCommand(IEditPart editPart, ConnectionCreateIncident incident);

    /**
     * 取得重接连接源点的命令
     * 
     * @param incident
     *            重接连接源点消息
     * @return 重接连接源点的命令
     */
    protected abstract ICommand getReconnectSourceCommand(IEditPart connectionEditPart, ReconnectSourceIncident incident);

    /**
     * 取得重接连接目标点命令
     * 
     * @param incident
     *            重接连接目标点消息
     * @return 重接连接目标点命令
     */
    protected abstract ICommand getReconnectTargetCommand(IEditPart connectionEditPart, ReconnectTargetIncident incident);

    /**
     * 取得删除结点的命令
     * 
     * @param incident
     *            删除结点消息
     * @return 删除结点图形的命令
     */
    protected abstract ICommand getDeleteCommand(IEditPart graphicalEditPart, DeleteIncident incident);

    protected ICommand getCopyCommand(IEditPart graphicalEditPart, CopyIncident incident) {
        // The node must be attached to a viewer whose edit domain is set. The viewer is also
        // handed on as the sync source that is used to find the source when the copied content is
        // serialised.
        IEditPartViewer viewer = graphicalEditPart.getViewer();
        IEditBenchClipboard clipboard = viewer.getEditDomain().getClipboard();
        return this.createCopyCommand(graphicalEditPart, clipboard, viewer);
    }

    /**
     * 创建复制命令
     * 
     * @param selectedEditPart
     *            选中的图形节点集合
     * @param clipboard
     *            剪贴板
     * @param syncSource
     *            用于序列化时找到源
     * @return 复制命令
     */
    protected CopyCommand<?> createCopyCommand(IEditPart selectedEditPart, IEditBenchClipboard clipboard, IEditPartViewer syncSource) {
        return null;
    }

    /**
     * 取得粘贴命令，交由父结点处理
     * 
     * @param graphicalEditPart
     *            用于接收粘贴请求的图形结点
     * @param incident
     *            <code>PasteIncident</code>
     * @return 取得粘贴命令
     */
    protected ICommand getPasteCommand(IEditPart graphicalEditPart, PasteIncident incident) {
        // The same PasteIncident is passed unchanged to the parent's getCommand, so whatever the
        // parent returns, including null, becomes this node's answer. getParent() must not return
        // null here.
        return graphicalEditPart.getParent().getCommand(incident);
    }

}
