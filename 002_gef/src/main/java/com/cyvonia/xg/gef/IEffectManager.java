/*
 * Attaches effects to players keyed by a string id and looks those players up singly or all at
 * once.
 */
package com.cyvonia.xg.gef;

public interface IEffectManager {
	IEffectPlayer playEffect(IEffect effect, String id);

	IEffectPlayer addEffect(IEffect effect, String id);

	IEffectPlayer getEffectPlayer(String id);

	IEffectPlayer[] getEffectPlayers();
}
