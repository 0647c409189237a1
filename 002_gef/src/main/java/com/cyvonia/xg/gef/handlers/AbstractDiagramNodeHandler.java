/*
 * Turns an edit incident on a diagram node into an ICommand by matching the incident's type string
 * and handing it to a type-specific method. Subclasses must supply the creation,
 * create-with-connection and child-resize commands. Copy and paste are resolved here up to the
 * point of building the command: each takes the viewer from the edit part, reaches the clipboard
 * through the viewer's edit domain, and passes these to overridable factory methods. Those
 * factories return null unless a subclass overrides them, and getCommand also returns null for any
 * type it does not recognise.
 */
package com.cyvonia.xg.gef.handlers;

import com.cyvonia.xg.gef.IEditBenchClipboard;
import com.cyvonia.xg.gef.IEditHandler;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartIncidnet;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.commands.CopyCommand;
import com.cyvonia.xg.gef.commands.PasteCommand;
import com.cyvonia.xg.gef.incidents.CopyIncident;
import com.cyvonia.xg.gef.incidents.CreateIncident;
import com.cyvonia.xg.gef.incidents.CreateWithConnectionIncident;
import com.cyvonia.xg.gef.incidents.PasteIncident;
import com.cyvonia.xg.gef.incidents.ResizeChildrenIncident;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.transfer.ITransferable;

public abstract class AbstractDiagramNodeHandler implements IEditHandler {

    public AbstractDiagramNodeHandler() {
        super();
    }

    public ICommand getCommand(IEditPart eidtPart, IEditPartIncidnet incidnet) {
        // Each branch casts the incident to the class paired with its type string, so an incident
        // whose getType() returns "copy" but is not a CopyIncident throws ClassCastException. A
        // null incidnet throws NullPointerException here.
        if ("graCreate".equals(incidnet.getType()))
            return this.getCreateCommand(eidtPart, (CreateIncident) incidnet);
        else if ("graCreateWC".equals(incidnet.getType()))
            return this.getCreateWithConnectionCommand(eidtPart, (CreateWithConnectionIncident) incidnet);
        else if ("childResize".equals(incidnet.getType()))
            return this.getResizeChildrenCommand(eidtPart, (ResizeChildrenIncident) incidnet);
        else if ("copy".equals(incidnet.getType()))
            return getCopyCommand(eidtPart, (CopyIncident) incidnet);
        else if ("paste".equals(incidnet.getType()))
            return getPasteCommand(eidtPart, (PasteIncident) incidnet);
        // Types with no branch, such as "delete", fall through to null, which the caller receives
        // as no command.
        return null;
    }

    /**
     * 取得创建一个图形节点的命令
     * 
     * @param incidnet
     *            { @link CreateIncident }
     * @return 创建图形节点的命令
     */
    protected abstract ICommand getCreateCommand(IEditPart eidtPart, CreateIncident incidnet);

    /**
     * 取得创建一个带连接的节点的命令
     * 
     * @param incidnet
     *            { @link CreateWithConnectionIncident }
     * @return 创建带连接的图形节点的命令
     */
    protected abstract ICommand getCreateWithConnectionCommand(IEditPart eidtPart, CreateWithConnectionIncident incidnet);

    /**
     * 取得调整子结点大小的命令
     * 
     * @param incidnet
     *            { @link ResizeChildrenIncident }
     * @return 调整子结点大小的命令
     */
    protected abstract ICommand getResizeChildrenCommand(IEditPart eidtPart, ResizeChildrenIncident incidnet);

    protected ICommand getCopyCommand(IEditPart eidtPart, CopyIncident incidnet) {
        IEditPartViewer viewer = eidtPart.getViewer();
        // The edit part must already be attached to a viewer whose edit domain is set. The same
        // viewer is passed on so the copy command can use it to carry requests while serialising
        // the copied content.
        return this.createCopyCommand(eidtPart, viewer.getEditDomain().getClipboard(), viewer);
    }

    /**
     * 创建复制命令
     * 
     * @param selectedEditPart
     *            选中的图形节点集合
     * @param clipboard
     *            剪贴板
     * @param viewer
     *            用于复制内容序列化时传递请求
     * @return 复制命令
     */
    protected CopyCommand<?> createCopyCommand(IEditPart selectedEditPart, IEditBenchClipboard clipboard, IEditPartViewer viewer) {
        return null;
    }

    protected ICommand getPasteCommand(IEditPart eidtPart, PasteIncident incidnet) {
        IEditPartViewer viewer = eidtPart.getViewer();
        IEditBenchClipboard clipboard = viewer.getEditDomain().getClipboard();
        // The clipboard contents are read now, while the command is being requested, and are
        // handed to createPasteCommand together with the target edit part and the viewer.
        ITransferable<String, Object> data = clipboard.getContents(viewer);
        return this.createPasteCommand(eidtPart, data, viewer);
    }

    /**
     * 创建粘贴命令
     * 
     * @param eidtPart
     *            粘贴的目标集合
     * @param data
     *            粘贴内容
     * @param viewer
     *            用于序列化时传递请求
     * @return 粘贴命令
     */
    protected PasteCommand<?, ?> createPasteCommand(IEditPart eidtPart, ITransferable<String, Object> data, IEditPartViewer viewer) {
        return null;
    }

}
