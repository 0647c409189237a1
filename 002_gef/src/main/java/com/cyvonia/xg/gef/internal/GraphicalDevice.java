/*
 * Presents an edit part as a drawing device. The engine draws through a GraphicalEncoder, and
 * getData reads the encoder's accumulated output back as a JSON array. Size comes from the edit
 * part, and resources and length unit come from its viewer. The remaining device metrics report
 * fixed values, relative coordinates and no adaptors.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.draw2d.IGraphicalDevice;
import com.cyvonia.xg.draw2d.IGraphicalEngine;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.measure.LengthUnits;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.runtime.Assert;

public class GraphicalDevice implements IGraphicalDevice {
		
	private final IEditPart editPart;
	private final GraphicalEngine engine;
	
	private GraphicalEncoder encoder;
	
	public GraphicalDevice(IEditPart editPart){
		super();
		Assert.isNotNull(editPart);
		this.editPart = editPart;
		
		this.encoder = new GraphicalEncoder();
		IEditPartViewer viewer = this.editPart.getViewer();
		ILengthUnit unit = viewer.getLengthUnit();
		// fall back to the default unit set's unit of type 3
		if (unit == null) unit = LengthUnits.getDefault().getUnit(3);
		
		// The engine's unit is fixed at construction. getLengthUnit instead asks the viewer each
		// time, so it can return null where the engine used the fallback.
		this.engine = new GraphicalEngine(this.encoder,unit,this.editPart.getViewer().getResourceManager());
	}
	
	/**
	 * Returns whatever the encoder has recorded from drawing through the engine.
	 */
	public JSONArray getData(){
		return this.encoder.getData();
	}
	
	public IEditPart getEditPart(){
		return this.editPart;
	}
	
	public IGraphicalEngine getGraphicalEngine() {
		return this.engine;
	}

	public boolean isAbsoluteCoordinate() {
		return false;
	}

	public boolean isGraphicsActive() {
		return true;
	}

	public int getDepth() {
		return 0;
	}

	public double getWidth() {
		return this.editPart.getWidth();
	}

	public double getHeight() {
		return this.editPart.getHeight();
	}

	public int getNumColors() {
		return 0;
	}

	public int getPhysicalDpiX() {
		return 0;
	}

	public int getPhysicalDpiY() {
		return 0;
	}

	public int getLogicalDpiX() {
		return 0;
	}

	public int getLogicalDpiY() {
		return 0;
	}

	public double getMetric(int id) {
		return 0;
	}

	public <TAdaptor> TAdaptor getAdaptor(Class<TAdaptor> clazz) {
		return null;
	}
	
	public IResourceManager getResourceManager() {
		return this.editPart.getViewer().getResourceManager();
	}

	public ILengthUnit getLengthUnit() {
		return this.editPart.getViewer().getLengthUnit();
	}

}
