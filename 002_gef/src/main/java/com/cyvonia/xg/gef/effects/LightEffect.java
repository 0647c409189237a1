/*
 * A "light" effect that, besides a color and a light flag, keeps an ordered list of points and
 * reports it as a single comma-separated string under "path". Points can only be appended, and
 * getPathLength gives their count. As in the other effects, the keys this class adds are handled
 * first and everything else goes to the base class.
 */
package com.cyvonia.xg.gef.effects;

import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.display.Point;

import java.util.ArrayList;
import java.util.List;

public class LightEffect extends AbstractEffect {

	public static final String KIND = "light";
	public static final String PROPERTY_LIGHT = "light";
	public static final String PROPERTY_PATH = "path";

	
	private int color = 0x8800ff;
	private boolean light = false;
	/**
	 * Points keep the order they were added in. The list starts empty, so the path string starts
	 * as "".
	 */
	private List<Point> path = new ArrayList<Point>();
	
	/**
	 * Writes each point as x,y followed by a comma, then removes the last comma. Points (1.7, 2)
	 * and (3, 4) give "1,2,3,4", because the int casts drop fractions.
	 */
	protected String getPathAsString(){
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<path.size(); ++i){
			Point p = path.get(i);
			sb.append((int)p.x).append(',').append((int)p.y).append(',');
		}
		// Guards the empty path, where there is no comma to remove.
		if(sb.length()!=0){
			sb.deleteCharAt(sb.length()-1);
		}
		return sb.toString();
	}
	
	public void addPoint(Point point){
		path.add(point);
	}
	
	public int getPathLength(){
		return path.size();
	}
	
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
			requestor.accept(PROPERTY_LIGHT,  light);
		}else if(PROPERTY_PATH.equals(property)){
			requestor.accept(PROPERTY_PATH,  getPathAsString());
		}else{
			super.getProperty(property, requestor);
		}

	}
	
	@Override
	public void getSyncData(ISyncRequestor requestor){
		super.getSyncData(requestor);
		requestor.accept(PROPERTY_PATH,  getPathAsString());
		requestor.accept(AbstractEffect.PROPERTY_COLOR,  color);
		// Path and color are always sent, the flag only when it is true.
		if(light){
			requestor.accept(PROPERTY_LIGHT,  light);
		}
	}
}
