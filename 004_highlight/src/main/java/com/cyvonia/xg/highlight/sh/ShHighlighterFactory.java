/*
 * Builds ShHighlighter instances by brush and style name, and returns null when either name did
 * not resolve.
 */
package com.cyvonia.xg.highlight.sh;

import com.cyvonia.xg.highlight.IHighlighter;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.IFactory2;

/**
 *
 * @desc	SyntaxHighlighter代码高亮实例工厂
 */
public class ShHighlighterFactory implements IFactory2<IHighlighter, String, String>, IFactory<IHighlighter, String> {

	public IHighlighter create(String brush) {
		// Passes "default", so the result is null unless a style is registered under that name or
		// alias.
		return create(brush, IHighlighter.STYLE_DEFAULT);
	}

	public IHighlighter create(String brush, String style) {
		IHighlighter highlighter = new ShHighlighter(brush, style);
		return highlighter.isValid() ? highlighter : null;
	}
}
