/*
 * Abstract base that gives ISyncSource no-op reset and reload methods and no-op listener methods,
 * so subclasses override only what they need.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xlib.ISyncSource;

import java.beans.PropertyChangeListener;

public abstract class SyncSourceStub implements ISyncSource{
	
	@Override
	public void resetSyncData() {
		
	}

	@Override
	public void reloadSyncData() {

	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener){
		
	}
	public void removePropertyChangeListener(PropertyChangeListener listener){
		
	}
}
