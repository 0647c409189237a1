/*
 * Top edit part of a viewer: it has no model, reports zero position and size, and wraps a single
 * contents part kept as child 0. It also carries the connection router name, synced as the
 * "router" property. Attaching a viewer runs addNotify, and any previous viewer is detached with
 * removeNotify first. reloadSyncData marks the router, and "children" too when any child exists.
 */
package com.cyvonia.xg.gef.impl;

import com.cyvonia.xg.gef.AbstractEditPart;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.IRootEditPart;
import com.cyvonia.xg.gef.RouterHelper;
import com.cyvonia.xlib.ISyncRequestor;

public class RootEditPart extends AbstractEditPart implements IRootEditPart {

	public static final String KIND = "root";
	
	
	public static final String PROPERTY_ROUTER = "router";

	private IEditPart contents;

	private IEditPartViewer viewer;

	/**
	 * Bendpoint routing until setRouter changes it.
	 */
	private String router = RouterHelper.ROUTER_BENDPOINT;

	public RootEditPart() {
		super(KIND);
	}

	@Override
	protected void register() {

	}

	@Override
	public Object getModel() {
		return null;
	}

	@Override
	public void setModel(Object model) {
		throw new UnsupportedOperationException("Root editpart do not accept any model");
	}

	@Override
	public IEditPart getContents() {
		return contents;
	}

	@Override
	public void setContents(IEditPart editpart) {
		// Setting the same part again does nothing; otherwise the old part is removed before the
		// new one is added at index 0.
		if (this.contents == editpart)
			return;

		if (this.contents != null) {
			this.removeChild(this.contents);
		}

		this.contents = editpart;

		if (this.contents != null)
			this.addChild(this.contents, 0);
	}

	@Override
	public void setViewer(IEditPartViewer viewer) {
		// Passing null only detaches from the current viewer.
		if (this.viewer != null)
			removeNotify();
		this.viewer = viewer;
		if (this.viewer != null)
			addNotify();
	}

	@Override
	public IEditPartViewer getViewer() {
		return viewer;
	}

	public String getSourceType() {
		return "Root";
	}

	@Override
	public String getKind() {
		return KIND;
	}

	@Override
	protected void syncGraphicData(ISyncRequestor requestor) {

	}

	/**
	 * Always 0
	 */
	@Override
	public double getHeight() {
		return 0;
	}

	/**
	 * Always visible
	 */
	@Override
	public boolean getVisible() {
		return true;
	}

	/**
	 * Always 0
	 */
	@Override
	public double getWidth() {
		return 0;
	}

	/**
	 * Always 0
	 */
	@Override
	public double getX() {
		return 0;
	}

	/**
	 * Always 0
	 */
	@Override
	public double getY() {
		return 0;
	}

	@Override
	public IRootEditPart getRoot() {
		return this;
	}

	@Override
	protected void refreshChildren() {
		if (contents != null)
			contents.refresh();
	}

	/**
	 * Always 0
	 */
	@Override
	public short getEditPolicies() {
		return 0;
	}

	@Override
	protected void createEditHandlers() {

	}

	@Override
	public String getRouter() {
		return router;
	}

	@Override
	public void setRouter(String router) {
		this.router = router;
		
		appendChange(PROPERTY_ROUTER);
	}

	@Override
	public void reloadSyncData() {
		appendChange(PROPERTY_ROUTER);
		
		// "children" is marked only when there is at least one child.
		if(getChildsCount() > 0)
			appendChange("children");
	}

	@Override
	public void getProperty(String property, ISyncRequestor requestor) {
		// The router is answered here; every other property is passed to the superclass.
		if(PROPERTY_ROUTER.equals(property)) {
			if(property!=null)
				requestor.accept(PROPERTY_ROUTER, router);
		}
		else
			super.getProperty(property, requestor);
	}
	
	
}
