/*
 * A "stress" effect that carries a color plus alpha and blur ranges. Each range is a from/to pair,
 * and blur has a separate pair for x and for y. getProperty answers each of these keys whatever
 * its value. getSyncData always sends the color, but sends an alpha or blur value only when it
 * differs from its DEFAULT_ constant, so a key missing from the full data stands for that default.
 */
package com.cyvonia.xg.gef.effects;

import com.cyvonia.xlib.ISyncRequestor;

public class StressEffect extends AbstractEffect {

	public static final String KIND = "stress";

	public static final String PROPERTY_ALPHA_FROM = "a_f";
	public static final String PROPERTY_ALPHA_TO = "a_t";
	public static final String PROPERTY_BLUR_X_FROM = "bx_f";
	public static final String PROPERTY_BLUR_X_TO = "bx_t";
	public static final String PROPERTY_BLUR_Y_FROM = "by_f";
	public static final String PROPERTY_BLUR_Y_TO = "by_t";
	
	/**
	 * Both alpha ends default to 1, and both blur axes default to 5 at the start and 0 at the end;
	 * getSyncData compares against these.
	 */
	public static final double DEFAULT_ALPHA_FROM = 1;
	public static final double DEFAULT_ALPHA_TO = 1;
	public static final double DEFAULT_BLUR_FROM = 5;
	public static final double DEFAULT_BLUR_TO = 0;

	/**
	 * Sent on every full sync, whatever its value.
	 */
	private int color = 0xffff0000;
	private double alphaFrom = DEFAULT_ALPHA_FROM;
	private double alphaTo = DEFAULT_ALPHA_TO;
	private double blurXFrom = DEFAULT_BLUR_FROM;
	private double blurXTo = DEFAULT_BLUR_TO;
	private double blurYFrom = DEFAULT_BLUR_FROM;
	private double blurYTo = DEFAULT_BLUR_TO;


	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
	
	public double getAlphaFrom(){
		return alphaFrom;
	}
	
	public void setAlphaFrom(double alphaFrom){
		this.alphaFrom = alphaFrom;
	}
	
	public double getAlphaTo(){
		return alphaTo;
	}
	
	public void setAlphaTo(double alphaTo){
		this.alphaTo = alphaTo;
	}
	
	public double getBlurXFrom(){
		return blurXFrom;
	}
	
	public void setBlurXFrom(double blurXFrom){
		this.blurXFrom = blurXFrom;
	}
	
	public double getBlurXTo(){
		return blurXTo;
	}
	
	public void setBlurXTo(double blurXTo){
		this.blurXTo = blurXTo;
	}
	
	public double getBlurYFrom(){
		return blurYFrom;
	}
	
	public void setBlurYFrom(double blurYFrom){
		this.blurYFrom = blurYFrom;
	}
	
	public double getBlurYTo(){
		return blurYTo;
	}
	
	public void setBlurYTo(double blurYTo){
		this.blurYTo = blurYTo;
	}

	@Override
	public String getKind() {
		return KIND;
	}
	
	@Override
	public void getProperty(String property, ISyncRequestor requestor){
		// A direct lookup reports the stored value even when it equals the default.
		if(AbstractEffect.PROPERTY_COLOR.equals(property)){
			requestor.accept(AbstractEffect.PROPERTY_COLOR,  color);
		}else if(PROPERTY_ALPHA_FROM.equals(property)){
			requestor.accept(PROPERTY_ALPHA_FROM, alphaFrom);
		}else if(PROPERTY_ALPHA_TO.equals(property)){
			requestor.accept(PROPERTY_ALPHA_TO, alphaTo);
		}else if(PROPERTY_BLUR_X_FROM.equals(property)){
			requestor.accept(PROPERTY_BLUR_X_FROM, blurXFrom);
		}else if(PROPERTY_BLUR_X_TO.equals(property)){
			requestor.accept(PROPERTY_BLUR_X_TO, blurXTo);
		}else if(PROPERTY_BLUR_Y_FROM.equals(property)){
			requestor.accept(PROPERTY_BLUR_Y_FROM, blurYFrom);
		}else if(PROPERTY_BLUR_Y_TO.equals(property)){
			requestor.accept(PROPERTY_BLUR_Y_TO, blurYTo);
		}else{
			super.getProperty(property, requestor);
		}
	}
	
	
	@Override
	public void getSyncData(ISyncRequestor requestor){
		super.getSyncData(requestor);
		requestor.accept(AbstractEffect.PROPERTY_COLOR,  color);
		// Each check uses exact double inequality, so setAlphaFrom(1) leaves the key out while
		// setAlphaFrom(0.5) sends it.
		if(DEFAULT_ALPHA_FROM!=alphaFrom){
			requestor.accept(PROPERTY_ALPHA_FROM, alphaFrom);
		}
		if(DEFAULT_ALPHA_TO!=alphaTo){
			requestor.accept(PROPERTY_ALPHA_TO, alphaTo);
		}
		// Both blur axes share DEFAULT_BLUR_FROM and DEFAULT_BLUR_TO. With blurXFrom 5 and
		// blurYFrom 3, only by_f is sent of the two.
		if(DEFAULT_BLUR_FROM!=blurXFrom){
			requestor.accept(PROPERTY_BLUR_X_FROM, blurXFrom);
		}
		if(DEFAULT_BLUR_TO!=blurXTo){
			requestor.accept(PROPERTY_BLUR_X_TO, blurXTo);
		}
		if(DEFAULT_BLUR_FROM!=blurYFrom){
			requestor.accept(PROPERTY_BLUR_Y_FROM, blurYFrom);
		}
		if(DEFAULT_BLUR_TO!=blurYTo){
			requestor.accept(PROPERTY_BLUR_Y_TO, blurYTo);
		}
	}
}
