/*
 * A sequence plays its children one after another, so its length is the sum of theirs.
 */
package com.cyvonia.xg.gef.effects;

import com.cyvonia.xg.gef.IEffect;

import java.util.List;

/**
 * 动画序列，前一个播放完，下一个才开始播放
 */
public class EffectSequence extends EffectCollection {

	public static final String KIND = "sequence";
	
	@Override
	public String getKind() {
		return KIND;
	}
	
	@Override
	public int countDuration() {
		// An empty sequence gives 0, and children of 500 and 700 give 1200. The sequence's own
		// delay and duration are not added.
		int du = 0;
		List<IEffect> effs = getEffects();
		for(int i=effs.size()-1; i>=0; --i){
			IEffect eff = effs.get(i);
			du += eff.countDuration();
		}
		return du;
	}

	
}
