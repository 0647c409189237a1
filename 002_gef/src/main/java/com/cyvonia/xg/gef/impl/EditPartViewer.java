/*
 * Viewer contract the bench relies on: a sync source and sync group that also listens to command
 * stack events, with the property names it syncs under, and internal hooks the bench calls to
 * deactivate it, set its view rectangle and stamp its activation order.
 */
package com.cyvonia.xg.gef.impl;

import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xlib.ISyncGroup;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.command.ICommandStackEventListener;
import com.cyvonia.xlib.display.Rectangle;
import com.cyvonia.xlib.resource.IResourceManager;

public interface EditPartViewer extends IEditPartViewer, ISyncSource, ISyncGroup, ICommandStackEventListener {
	
	static final String PROPERTY_EDITPART_CHANGES = "epChanges";
	
	static final String PROPERTY_SELECTION = "selection";
	
	static final String PROPERTY_CLOSABLE = "closable";
	
	static final String PROPERTY_FOCUS = "f";
	
	static final String PROPERTY_DIRTY = "d";
	
	static final String PROPERTY_ROOT = "r";
	
	static final String PROPERTY_TITLE = "t";
	
	static final String PROPERTY_EDITPARTS = "editparts";
	
	static final String PROPERTY_EFFECT_COMMANDS = "effCmds";
	
	static final String PROPERTY_SCALE = "sc";
	
	static final String PROPERTY_H_SCROLL = "hs";
	
	static final String PROPERTY_V_SCROLL = "vs";
	
	static final String PROPERTY_ROOTCHANGES = "rChanges";

	void init(String id, EditBenchImpl bench);
	
	void onDeactive();
	
	String[] getSelection();
	
	Object[] getSelectionAsObjectArray();
	
	void internalSetViewRect(Rectangle rect);
	
	void setResourceManager(IResourceManager  resourceManager);
	
	/**
	 * Stamp taken from the bench's activation counter; a higher value means a more recent
	 * activation.
	 */
	int internalGetActiveCode();
	
	void internalSetActiveCode(int code);
	
}
