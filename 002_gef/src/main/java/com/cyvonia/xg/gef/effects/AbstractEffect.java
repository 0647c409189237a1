/*
 * Holds the target and timing shared by every effect, and reports them as key/value pairs through
 * an ISyncRequestor, either one key at a time in getProperty or all at once in getSyncData. The
 * timing fields store -1 while unset, and the getters turn that into defaults of 500 for duration,
 * 1 for repeat count and 0 for delay. Subclasses supply getKind and extend both reporting methods:
 * they handle their own keys first and pass the rest to this class.
 */
package com.cyvonia.xg.gef.effects;

import com.cyvonia.xg.gef.IEffect;
import com.cyvonia.xg.gef.SyncSourceStub;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;

public abstract class AbstractEffect extends SyncSourceStub implements IEffect, ISyncSource{
	
	public static final String PROPERTY_TARGET = "tar";
	public static final String PROPERTY_ELEMENTS = "eles";
	public static final String PROPERTY_EFFECTS = "efts";
	public static final String PROPERTY_KIND = "k";
	public static final String PROPERTY_DURATION = "dur";
	public static final String PROPERTY_REPEAT_COUNT = "rtc";
	public static final String PROPERTY_DELAY = "dly";
	public static final String PROPERTY_COLOR = "color";

	public static final int DEFAULT = -1;
	
	private String target;
	/**
	 * -1 means not set; the getters substitute their defaults for it, so they never return -1.
	 */
	private int duration = -1;
	private int repeatCount = -1;
	private int delay = -1;
	
	@Override
	public int getDuration() {
		if(duration==-1)
			return 500;
		return duration;
	}
	
	@Override
	public int getRepeatCount() {
		if(repeatCount==-1)
			return 1;
		return repeatCount;
	}
	
	@Override
	public String getTarget() {
		return target;
	}
	
	@Override
	public int getDelay() {
		if(delay==-1)
			return 0;
		return delay;
	}
	@Override
	public void setDuration(int value) {
		duration=value;
	}
	@Override
	public void setRepeatCount(int value) {
		repeatCount=value;
	}

	@Override
	public void setTarget(String value) {
		target=value;
	}

	@Override
	public void setDelay(int value) {
		delay=value;
	}
	
	/**
	 * Total play time. With every field unset this gives 0 + 500*1 = 500; delay 100, duration 200
	 * and repeat 3 give 100 + 200*3 = 700.
	 */
	@Override
	public int countDuration(){
		return getDelay()+getDuration()*getRepeatCount();
	}

	/**
	 * Answers a single key. The timing keys answer only when the field was set explicitly, and an
	 * unknown key makes no call to the requestor.
	 */
	public void getProperty(String property, ISyncRequestor requestor){
		if(PROPERTY_KIND.equals(property)){
			requestor.accept(PROPERTY_KIND, getKind());
		}else if(PROPERTY_TARGET.equals(property)){
			requestor.accept(PROPERTY_TARGET, getTarget());
		}else if(PROPERTY_DURATION.equals(property)){
			if(duration!=-1){
				requestor.accept(PROPERTY_DURATION, getDuration());
			}
		}else if(PROPERTY_REPEAT_COUNT.equals(property)){
			if(repeatCount!=-1){
				requestor.accept(PROPERTY_REPEAT_COUNT, getRepeatCount());
			}
		}else if(PROPERTY_DELAY.equals(property)){
			if(delay!=-1){
				requestor.accept(PROPERTY_DELAY, getDelay());
			}
		}
	}
	
	@Override
	public void getSyncData(ISyncRequestor requestor) {
		requestor.accept(PROPERTY_KIND, getKind());
		requestor.accept(PROPERTY_TARGET, getTarget());
		if(getDuration()!=-1){
			requestor.accept(PROPERTY_DURATION, getDuration());
		}
		if(getRepeatCount()!=-1){
			requestor.accept(PROPERTY_REPEAT_COUNT, getRepeatCount());
		}
		if(getDelay()!=-1){
			requestor.accept(PROPERTY_DELAY, getDelay());
		}
	}

	/**
	 * The effect kind also serves as the sync source type.
	 */
	public String getSourceType() {
		return getKind();
	}
}
