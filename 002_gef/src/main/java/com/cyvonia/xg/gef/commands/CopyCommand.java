/*
 * Encodes one or more items as strings and puts them on the edit bench clipboard together with the
 * viewer. Subclasses supply encode. Chaining another CopyCommand merges its items into this one,
 * so a single execute writes all of them at once. Copying cannot be undone.
 */
package com.cyvonia.xg.gef.commands;

import com.cyvonia.xg.gef.IEditBenchClipboard;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.util.StringArrayTransferable;
import com.cyvonia.xg.gef.util.StringTransferable;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.command.Command;
import com.cyvonia.xlib.transfer.ITransferable;

import java.util.ArrayList;
import java.util.List;

/**
 * 复制命令
 */
@SuppressWarnings("unchecked")
public abstract class CopyCommand<TData> extends Command {
	/**
	 * Items to copy, in order. Starts with the constructor's item and grows through chain.
	 */
	private final List<TData> datas = new ArrayList<TData>();
	private final IEditBenchClipboard clipboard;
	private final IEditPartViewer viewer;

	public CopyCommand(TData data, IEditBenchClipboard clipboard,
			IEditPartViewer viewer) {
		this.clipboard = clipboard;
		this.viewer = viewer;
		datas.add(data);
	}

	protected abstract String encode(TData data);

	@Override
	public void execute() {
		clipboard.setContents(computeContents(), viewer);
	}

	/**
	 * One item gives a StringTransferable. Several give a StringArrayTransferable in list order;
	 * for example, three chained items give a three-string array.
	 */
	protected ITransferable<String, Object> computeContents() {
		List<? extends TData> datas = getDatas();
		if (datas.size() == 1)
			return new StringTransferable(encode(datas.get(0)));
		String[] strs = new String[datas.size()];
		for (int i = 0; i < datas.size(); i++)
			strs[i] = encode(datas.get(i));
		return new StringArrayTransferable(strs);
	}

	public final boolean canUndo() {
		return false;
	}

	public List<? extends TData> getDatas() {
		return datas;
	}

	public IEditBenchClipboard getClipboard() {
		return clipboard;
	}

	public IEditPartViewer getViewer() {
		return viewer;
	}

	/**
	 * The other command's items are appended and this command is returned, so the pair collapses
	 * into one copy. The cast is unchecked, so the other command's items must really be TData.
	 */
	@Override
	public ICommand chain(ICommand command) {
		if (command instanceof CopyCommand) {
			this.datas.addAll(((CopyCommand<TData>) command).getDatas());
			return this;
		}
		return super.chain(command);
	}
}
