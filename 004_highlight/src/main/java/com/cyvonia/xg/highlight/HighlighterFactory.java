/*
 * Picks one of two highlighter factories once, at construction, from a kind string, and forwards
 * every create call to it. The no-argument constructor reads the kind from the system property
 * com.cyvonia.xg.highlight.kind, so changing that property affects only factories built
 * afterwards.
 */
package com.cyvonia.xg.highlight;

import com.cyvonia.xg.highlight.hj.HljsHighlighter;
import com.cyvonia.xg.highlight.hj.HljsHighlighterFactory;
import com.cyvonia.xg.highlight.sh.ShHighlighter;
import com.cyvonia.xg.highlight.sh.ShHighlighterFactory;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.IFactory2;
import com.cyvonia.xlib.utils.StringUtils;

/**
 *
 * @desc	代码高亮包装类
 */
public class HighlighterFactory implements IFactory<IHighlighter, String>, IFactory2<IHighlighter, String, String> {
	private IFactory2<IHighlighter, String, String> factory;

	public HighlighterFactory() {
		this(System.getProperty("com.cyvonia.xg.highlight.kind"));
	}

	public HighlighterFactory(String kind) {
		// A kind that StringUtils.isEmpty accepts falls back to the hljs factory, so an unset
		// property still picks one; any other unknown kind fails here rather than at create time.
		if (StringUtils.isEmpty(kind) || HljsHighlighter.KIND.equals(kind)) {
			factory = new HljsHighlighterFactory();
		} else if (ShHighlighter.KIND.equals(kind)) {
			factory = new ShHighlighterFactory();
		} else {
			throw new IllegalArgumentException("不合法的高亮类型：" + kind);
		}
	}

	@Override
	public IHighlighter create(String brush) {
		return factory.create(brush, IHighlighter.STYLE_DEFAULT);
	}

	@Override
	public IHighlighter create(String brush, String style) {
		return factory.create(brush, style);
	}

}
