/*
 * Decodes clipboard contents into items, adds them under a parent and selects them in the viewer;
 * undo removes them again. Subclasses decode the strings, decide and perform the add and remove,
 * and give the IDs used to find edit parts in the viewer's registry. init must run before execute,
 * canExecute or undo. Until then datas is null, and each of those methods returns early or answers
 * false.
 */
package com.cyvonia.xg.gef.commands;

import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.util.StringArrayTransferable;
import com.cyvonia.xlib.command.Command;
import com.cyvonia.xlib.transfer.ITransferable;

import java.util.ArrayList;
import java.util.List;

/**
 * 粘贴命令
 */
public abstract class PasteCommand<TData, TParent> extends Command {
	private final ITransferable<String, Object> contents;
	private final IEditPartViewer viewer;
	private final TParent parent;
	/**
	 * Null before init and whenever nothing decodes. After computeData it is never an empty list.
	 */
	private List<TData> datas;

	public PasteCommand(ITransferable<String, Object> contents, TParent parent,
			IEditPartViewer viewer) {
		this.contents = contents;
		this.viewer = viewer;
		this.parent = parent;
	}

	protected void init() {
		this.datas = computeData();
	}

	protected abstract boolean canAdd(TData data, TParent parent);

	protected abstract void addToParent(TData data, TParent parent);

	protected abstract void removeFromParent(TData data, TParent parent);

	protected abstract TData decode(String text);

	protected abstract String getParentID(TParent parent);

	protected abstract String getDataID(TData data);

	/**
	 * Refreshes the parent's edit part, looked up by ID, then clears the selection so only pasted
	 * parts end up selected.
	 */
	protected void resetSelection() {
		IEditPartViewer viewer = getViewer();
		viewer.getEditPartRegistry().get(getParentID(parent))
				.refresh();
		viewer.getSelectionManager().deselectAll();
	}

	/**
	 * Finds the part by the item's ID, so it relies on the earlier parent refresh having
	 * registered it.
	 */
	protected void appendSelection(TData data) {
		IEditPartViewer viewer = getViewer();
		IEditPart part = viewer.getEditPartRegistry().get(
				getDataID(data));
		viewer.appendSelection(part);
	}

	/**
	 * All items are added before the refresh, and selection comes after it, so every pasted item
	 * has a part to select.
	 */
	@Override
	public void execute() {
		if (datas == null)
			return;
		for (int i = 0; i < datas.size(); i++) {
			TData data = datas.get(i);
			addToParent(data, parent);
		}
		resetSelection();
		for (int i = 0; i < datas.size(); i++) {
			TData data = datas.get(i);
			appendSelection(data);
		}
	}

	/**
	 * Removes items in the order they were added. The selection is cleared afterwards, not
	 * restored.
	 */
	public void undo() {
		if (datas == null)
			return;
		for (int i = 0; i < datas.size(); i++) {
			TData data = datas.get(i);
			removeFromParent(data, parent);
		}
		resetSelection();
	}

	/**
	 * All or nothing: a single item rejected by canAdd blocks the whole paste.
	 */
	@Override
	public boolean canExecute() {
		if (datas == null)
			return false;
		for (int i = 0; i < datas.size(); i++) {
			TData data = datas.get(i);
			if (!canAdd(data, parent))
				return false;
		}
		return true;
	}

	public final boolean canUndo() {
		return true;
	}

	/**
	 * A StringArrayTransferable is decoded one string at a time; any other transferable is read as
	 * one string. Items that decode to null are dropped. For example, "a", "b" and "c" where "b"
	 * decodes to null give two items; if all drop, the result is null.
	 */
	protected List<TData> computeData() {
		ITransferable<String, Object> t = getContents();
		if (t == null)
			return null;
		List<TData> datas = new ArrayList<TData>();
		if (t instanceof StringArrayTransferable) {
			String[] strs = (String[]) t.getTransferData(null);
			if (strs != null) {
				for (int i = 0; i < strs.length; i++) {
					TData data = decode(strs[i]);
					if (data != null)
						datas.add(data);
				}
			}
		} else {
			TData data = decode((String) t.getTransferData(null));
			if (data != null)
				datas.add(data);
		}
		return datas.size() == 0 ? null : datas;
	}

	public List<TData> getDatas() {
		return datas;
	}

	public TParent getParent() {
		return parent;
	}

	public ITransferable<String, Object> getContents() {
		return contents;
	}

	public IEditPartViewer getViewer() {
		return viewer;
	}
}
