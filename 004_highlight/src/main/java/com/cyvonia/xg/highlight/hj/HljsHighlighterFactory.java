/*
 * Builds HljsHighlighter instances and returns null instead of one whose stylesheet could not be
 * resolved; the brush is handed to the constructor unchanged.
 */
package com.cyvonia.xg.highlight.hj;

import com.cyvonia.xg.highlight.IHighlighter;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.IFactory2;

/**
 *
 * @desc	HighlightJs代码高亮实例工厂
 *
 */
public class HljsHighlighterFactory implements IFactory2<IHighlighter, String, String>, IFactory<IHighlighter, String> {

	public IHighlighter create(String brush) {
		// Uses googlecode as the style.
		return create(brush, HljsHighlighter.STYLE_DEFAULT);
	}

	public IHighlighter create(String brush, String style) {
		IHighlighter highlighter = new HljsHighlighter(brush, style);
		return highlighter.isValid() ? highlighter : null;
	}
}
