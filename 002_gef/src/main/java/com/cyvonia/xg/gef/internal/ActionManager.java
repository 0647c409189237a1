/*
 * Keeps an ordered list of actions that can be inserted at a position, looked up or removed by
 * name, index or instance, and refreshed one by one in list order. dispose disposes each action
 * and then drops the list, so it must be the last call on the manager.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xlib.IAction;
import com.cyvonia.xlib.IActionManager;

import java.util.ArrayList;
import java.util.List;

public class ActionManager implements IActionManager {
	
	private List<IAction> actions;
	
	public ActionManager(){
		super();
		this.actions = new ArrayList<IAction>();
	}

	public int actionCount() {
		return this.actions.size();
	}

	public void addAction(IAction action) {
		this.actions.add(action);
	}

	public void addAction(IAction action, int index) {
		this.actions.add(index,action);
	}

	/**
	 * A null name is rejected up front. The first action whose name equals the argument wins, and
	 * null is returned when nothing matches.
	 */
	public IAction getAction(String name) {
		if (name == null) throw new IllegalArgumentException("action name is null");
		for (int i = 0; i < this.actions.size(); i++){
			if (name.equals(this.actions.get(i).getName())){
				return this.actions.get(i);
			}
		}
		return null;
	}

	public IAction[] getActions() {
		return this.actions.toArray(new IAction[this.actions.size()]);
	}

	@Override
	public void refreshStatus() {
		for (int i = 0; i < this.actions.size(); i++){
			this.actions.get(i).refreshStatus();
		}
	}

	public boolean removeAction(IAction action) {
		return this.actions.remove(action);
	}

	public IAction removeAction(String name) {
		for (int i = 0; i < this.actions.size(); i++){
			if (name.equals(this.actions.get(i).getName())){
				return this.actions.remove(i);
			} 
		}
		return null;
	}

	public IAction removeAction(int index) {
		return this.actions.remove(index);
	}

	public void dispose() {
		for (int i = 0; i < this.actions.size(); i++){
			this.actions.get(i).dispose();
		}
		this.actions = null;
	}

}
