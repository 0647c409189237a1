/*
 * Contract shared by both highlighters: call maps string arguments to HTML, and isValid reports
 * readiness.
 */
package com.cyvonia.xg.highlight;

import com.cyvonia.xlib.ICallable;

/**
 *
 * @desc	代码高亮转换接口
 *
 */
public interface IHighlighter extends ICallable<String, String> {
	public static final String STYLE_DEFAULT = "default";

	public boolean isValid();
}
