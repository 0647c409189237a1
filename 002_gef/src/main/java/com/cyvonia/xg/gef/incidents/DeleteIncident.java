/*
 * Builds a "normal" delete incident for the given target, with no arguments and no length unit.
 */
package com.cyvonia.xg.gef.incidents;

/**
 * 删除事件。
 * <p>
 * 用于删除指定的部件。
 */
public class DeleteIncident extends AbstractNormalIncident {

	public DeleteIncident(String target) {
		super("normal", target, "delete", null, null);
	}

}
