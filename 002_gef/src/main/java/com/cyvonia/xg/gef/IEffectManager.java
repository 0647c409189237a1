package com.cyvonia.xg.gef;

/**
 * IEditPartViewer extends this, so every viewer also manages effects.
 */
public interface IEffectManager {
	IEffectPlayer playEffect(IEffect effect, String userData);

	IEffectPlayer addEffect(IEffect effect, String userData);

	IEffectPlayer getEffectPlayer(String user);

	IEffectPlayer[] getEffectPlayers();
}
