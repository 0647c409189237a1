/*
 * Holds the component identifier string for this highlighting package.
 */
package com.cyvonia.xg.highlight;

/**
 *
 * @desc	代码高亮包信息
 *
 */
public class XHighlight {
	public static final String COMPONENT_ID =
			"com.cyvonia.xg.highlight";
}
