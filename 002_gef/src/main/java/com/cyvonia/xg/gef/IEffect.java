/*
 * Describes an animation effect by kind, target, duration, repeat count and delay, and is a sync
 * source so its settings can be synchronized.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xlib.ISyncSource;

/**
 * 动画效果
 */
public interface IEffect extends ISyncSource {

	String getKind();

	String getTarget();

	void setTarget(String target);

	int getDuration();

	void setDuration(int duration);

	/**
	 * 总共运行时间:= 运行时间 * 循环次数
	 * 
	 * @return
	 */
	int countDuration();

	int getRepeatCount();

	void setRepeatCount(int repeatCount);

	int getDelay();

	void setDelay(int delay);

}
