/*
 * A "flow" effect that adds a light color and an on/off light flag to the common timing fields,
 * and reports both next to the base keys.
 */
package com.cyvonia.xg.gef.effects;

import com.cyvonia.xlib.ISyncRequestor;

public class FlowEffect extends AbstractEffect {

	public static final String KIND = "flow";
	public static final String PROPERTY_LIGHT = "light";

	/**
	 * Defaults to 0xff0000 and is reported as stored under the shared color key.
	 */
	private int color = 0xff0000;
	private boolean light = false;
	
	public int getLightColor(){
		return color;
	}
	
	public void setLightColor(int color){
		this.color = color;
	}
	
	public boolean getLight(){
		return light;
	}
	
	public void setLight(boolean value){
		light = value;
	}
	
	@Override
	public String getKind() {
		return KIND;
	}
	
	@Override
	public void getProperty(String property, ISyncRequestor requestor){
		if(AbstractEffect.PROPERTY_COLOR.equals(property)){
			requestor.accept(AbstractEffect.PROPERTY_COLOR,  color);
		}else if(PROPERTY_LIGHT.equals(property)){
			// When asked for directly, the flag is reported even when it is false.
			requestor.accept(PROPERTY_LIGHT,  light);
		}else{
			super.getProperty(property, requestor);
		}
	}
	
	
	@Override
	public void getSyncData(ISyncRequestor requestor){
		super.getSyncData(requestor);
		requestor.accept(AbstractEffect.PROPERTY_COLOR,  color);
		// In full sync the flag is sent only when true, so a missing "light" key means false.
		if(light){
			requestor.accept(PROPERTY_LIGHT,  light);
		}

	}
}
