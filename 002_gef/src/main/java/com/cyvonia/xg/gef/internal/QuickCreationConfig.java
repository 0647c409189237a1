/*
 * Holds one named set of quick creations and reports its changes for syncing. setCreations stores
 * the array and marks the "cs" property as changed in its PropertySyncSupport. It then tells the
 * owning manager, which marks its own config list changed and notifies the bench. getSyncData
 * sends nothing unless a change is pending. When one is, it sends the id followed by the pending
 * changes supplied by the support.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.IQuickCreation;
import com.cyvonia.xg.gef.IQuickCreationConfig;
import com.cyvonia.xg.gef.QuickCreation;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.utils.PropertySyncSupport;

import java.beans.PropertyChangeListener;

public class QuickCreationConfig implements IQuickCreationConfig, ISyncSource {
	public static final String PROPERTY_ID = "id";
	public static final String PROPERTY_CREATIONS = "cs";

	private String id;
	protected PropertySyncSupport changeSupport;
	private QuickCreation[] creations;
	private QuickCreationManager manager;

	public QuickCreationConfig(String id, QuickCreationManager manager) {
		this.id = id;
		this.manager = manager;
		// The support is built from the manager's parent bench, so the manager must already have
		// its parent set when configs are created.
		this.changeSupport = new PropertySyncSupport(this, manager.parent);
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public QuickCreation[] getCreations() {
		return creations;
	}

	@Override
	public void setCreations(IQuickCreation[] creations) {
		// The cast requires callers to pass a QuickCreation[] array. Any other IQuickCreation
		// array type throws ClassCastException.
		this.creations = (QuickCreation[]) creations;
		this.changeSupport.appendChange(PROPERTY_CREATIONS);
		this.fireCreationsChange();
	}

	@Override
	public void resetSyncData() {
		this.changeSupport.resetSyncData();
	}

	public void getProperty(String property, ISyncRequestor requestor) {
		if (PROPERTY_ID.equals(property)) {
			requestor.accept(PROPERTY_ID, this.getID());
		} else if (PROPERTY_CREATIONS.equals(property)) {
			requestor.accept(PROPERTY_CREATIONS, this.getCreations());
		}
	}

	public String getSourceType() {
		return "QuickCreationConfig";
	}

	@Override
	public void getSyncData(ISyncRequestor requestor) {
		// ignore() tells the requestor this config has nothing to send this round.
		if (!this.changeSupport.hasChanges()) {
			requestor.ignore();
			return;
		}

		requestor.accept(PROPERTY_ID, this.id);
		this.changeSupport.getSyncData(requestor);
	}

	@Override
	public void reloadSyncData() {
		// Only the creations are marked, because the id goes out with every sync that sends
		// anything.
		this.changeSupport.appendChange(PROPERTY_CREATIONS);
	}

	public final void addPropertyChangeListener(
			PropertyChangeListener listener) {
		this.changeSupport.addPropertyChangeListener(listener);
	}

	public final void removePropertyChangeListener(
			PropertyChangeListener listener) {
		this.changeSupport.removePropertyChangeListener(listener);
	}

	protected void fireCreationsChange() {
		this.manager.fireConfigsChange();
	}

}
