/*
 * Controls playback of one effect: play, pause, resume, stop and end.
 */
package com.cyvonia.xg.gef;

/**
 * 动画播放器
 */
public interface IEffectPlayer {
	String getID();

	IEffect getCurrent();

	void play(IEffect ef);

	void pause();

	void resume();

	void stop();

	void end();
}
