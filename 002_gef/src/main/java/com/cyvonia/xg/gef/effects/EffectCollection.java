/*
 * Base for effects that own an ordered list of child effects. The list is created on first access,
 * and the children are reported under the "eles" key next to the base keys.
 */
package com.cyvonia.xg.gef.effects;

import com.cyvonia.xg.gef.IEffect;
import com.cyvonia.xlib.ISyncRequestor;

import java.util.ArrayList;
import java.util.List;

public abstract class EffectCollection extends AbstractEffect {

	private List<IEffect> effects;
	
	public void addEffect(IEffect effect) {
		getEffects().add(effect);
	}
	
	public void removeEffect(IEffect effect) {
		getEffects().remove(effect);
	}
	
	/**
	 * Returns the live list, so changes a caller makes to it change this collection.
	 */
	public List<IEffect> getEffects(){
		if (effects==null){
			effects = new ArrayList<IEffect>();
		}
		return effects;
	}

	@Override
	public void getProperty(String property, ISyncRequestor requestor){
		if(AbstractEffect.PROPERTY_ELEMENTS.equals(property)){
			// toArray gives the requestor a separate array of the current children.
			requestor.accept(AbstractEffect.PROPERTY_ELEMENTS, getEffects().toArray());
		}else{
			super.getProperty(property, requestor);
		}
	}
	
	@Override
	public void getSyncData(ISyncRequestor requestor) {
		super.getSyncData(requestor);
		requestor.accept(AbstractEffect.PROPERTY_ELEMENTS, getEffects().toArray());
	}
}
