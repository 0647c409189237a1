/*
 * Builds a "normal" paste incident for a target, with no arguments and no length unit.
 */
package com.cyvonia.xg.gef.incidents;

/**
 * 粘贴事件。
 * <p>
 * 用于粘贴指定的部件。
 */
public class PasteIncident extends AbstractNormalIncident {

	public PasteIncident(String target) {
		super("normal", target, "paste", null, null);
	}

}
