/*
 * Builds a "normal" copy incident for a target, with no arguments and no length unit.
 */
package com.cyvonia.xg.gef.incidents;

/**
 * 复制事件。
 * <p>
 * 用于复制指定的部件。
 */
public class CopyIncident extends AbstractNormalIncident {

	public CopyIncident(String target) {
		super("normal", target, "copy", null, null);
	}

}
