package com.cyvonia.xg.gef.internal;

import java.util.ArrayList;
import java.util.List;

import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.ISelectionManager;

/**
 * 选择管理器：维护视图的选择列表（列表由视图提供并在此直接修改）, 最后一个部件为主选择,
 * 每次选择变化后通知视图.
 */
public class SelectionManager implements ISelectionManager {
	private IEditPartViewer viewer;
	private List<IEditPart> selection;
	private Runnable notifier;
	private IEditPart focusPart;

	public static ISelectionManager createDefault() {
		return new SelectionManager();
	}

	protected SelectionManager() {
	}

	public void internalInitialize(IEditPartViewer viewer, List<IEditPart> selection, Runnable notifySelectionChanged) {
		this.viewer = viewer;
		this.selection = selection;
		this.notifier = notifySelectionChanged;
	}

	public void internalUninstall() {
		viewer = null;
		selection = null;
		notifier = null;
	}

	public IEditPartViewer getViewer() {
		return viewer;
	}

	/**
	 * Moves the part to the end of the selection, as the primary one.
	 */
	public void appendSelection(IEditPart editPart) {
		if (!selection.isEmpty() && selection.get(selection.size() - 1) != editPart) {
			selection.get(selection.size() - 1).setSelected(IEditPart.SELECTED);
		}
		selection.remove(editPart);
		selection.add(editPart);
		editPart.setSelected(IEditPart.SELECTED_PRIMARY);
		notifier.run();
	}

	/**
	 * Takes the part out of the selection; the last remaining part becomes primary.
	 */
	public void deselect(IEditPart editPart) {
		editPart.setSelected(IEditPart.SELECTED_NONE);
		selection.remove(editPart);
		if (!selection.isEmpty()) {
			selection.get(selection.size() - 1).setSelected(IEditPart.SELECTED_PRIMARY);
		}
		notifier.run();
	}

	public void deselectAll() {
		for (IEditPart part : selection) {
			part.setSelected(IEditPart.SELECTED_NONE);
		}
		selection.clear();
		notifier.run();
	}

	public List<IEditPart> getSelection() {
		return selection;
	}

	/**
	 * The old focus part loses the focus and the new one, which may be null, gains it.
	 */
	public void setFocus(IEditPart newEditPart) {
		if (focusPart == newEditPart) {
			return;
		}
		if (focusPart != null) {
			focusPart.setFocus(false);
		}
		focusPart = newEditPart;
		if (newEditPart != null) {
			newEditPart.setFocus(true);
		}
	}

	/**
	 * Replaces the whole selection; the last part is primary.
	 */
	public void setSelection(List<IEditPart> newSelection) {
		List<IEditPart> parts = new ArrayList<IEditPart>(newSelection);
		for (IEditPart part : selection) {
			if (!parts.contains(part)) {
				part.setSelected(IEditPart.SELECTED_NONE);
			}
		}
		selection.clear();
		for (int i = 0; i < parts.size(); i++) {
			parts.get(i).setSelected(i == parts.size() - 1 ? IEditPart.SELECTED_PRIMARY : IEditPart.SELECTED);
			selection.add(parts.get(i));
		}
		notifier.run();
	}
}
