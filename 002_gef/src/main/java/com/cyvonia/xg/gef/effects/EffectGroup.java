/*
 * A group plays its children together, so its length is that of its longest child.
 */
package com.cyvonia.xg.gef.effects;

import com.cyvonia.xg.gef.IEffect;

import java.util.List;

/**
 * 特效组，在一起播放
 */
public class EffectGroup extends EffectCollection {

	public static final String KIND = "group";

	@Override
	public String getKind() {
		return KIND;
	}

	/**
	 * 组合动画的播放时间不等于每个单独动画的播放时间之和，而是等于时间最长的那个子动画
	 */
	@Override
	public int countDuration() {
		// Starting at 0 makes an empty group last 0. Children of 500 and 700 give 700, and the
		// group's own delay and duration are not counted.
		int du = 0;
		List<IEffect> effs = getEffects();
		for(int i=effs.size()-1; i>=0; --i){
			IEffect eff = effs.get(i);
			du = Math.max(eff.countDuration(), du);
		}
		return du;
	}
	
}
