/*
 * Renders source text as a standalone HTML page that links a stylesheet and the shared
 * highlighting script, leaving the colouring to hljs.initHighlightingOnLoad in the browser. The
 * style resource is resolved per instance in the constructor, while the script resource is fetched
 * once, lazily, and shared. Both come from ResourceManagerNotifier, so its manager must be set
 * before either is used.
 */
package com.cyvonia.xg.highlight.hj;

import com.cyvonia.xg.highlight.IHighlighter;
import com.cyvonia.xg.highlight.internal.hj.ResourceManagerNotifier;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.runtime.Assert;
import com.cyvonia.xlib.utils.StringUtils;

public class HljsHighlighter implements IHighlighter {
	private IResource styleRes;

	public static final String KIND = "hljs";

	public static final String STYLE_DEFAULT = "googlecode";

	private static Object lock = new Object();
	private static IResource indexRes;

	/**
	 * Under the lock at most one thread fetches the "highlight" resource; a null result is not
	 * kept, so later calls look it up again.
	 */
	protected static IResource getIndexResource() {
		if (indexRes == null) {
			synchronized (lock) {
				if (indexRes == null) {
					indexRes = ResourceManagerNotifier.getResourceManager().getResource("highlight");
				}
			}
		}
		Assert.isNotNull(indexRes, "资源管理器未正确初始化，无法执行基本逻辑。");
		return indexRes;
	}

	public HljsHighlighter(String brush, String style) {
		// An empty or unknown style falls back to googlecode; e.g. style "dark" with no
		// "styles/dark" resource loads "styles/googlecode".
		if (!StringUtils.isEmpty(style)) {
			styleRes = ResourceManagerNotifier.getResourceManager().getResource("styles/" + style);
		}
		if (styleRes == null) {
			styleRes = ResourceManagerNotifier.getResourceManager().getResource("styles/" + STYLE_DEFAULT);
		}
	}

	public boolean isValid() {
		return (styleRes != null) ? true : false;
	}

	/**
	 * arguments[0] is the code, [1] an optional heading and [2] optional raw body-tag attribute
	 * text; no arguments returns null.
	 */
	public String call(String... arguments) {
		if (arguments == null || arguments.length == 0) return null;
		String content = arguments[0];
		IResource indexRes = getIndexResource();
		String title = (arguments.length > 1) ? arguments[1] : null;
		String style = (arguments.length > 2) ? arguments[2] : null;

		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html>\n");
		sb.append("<head>\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=GBK\" />\n")
				.append("\t<link rel=\"stylesheet\" href=\"").append(styleRes.getURL()).append("\"/>\n")
				.append("<script src=\"").append(indexRes.getURL()).append("\"></script>")
				.append("<script> hljs.tabReplace = '    '; ")
				.append(" hljs.initHighlightingOnLoad(); </script>")
				.append("</head>\n")
				.append("<body ");
		// Appended unescaped, so it must already be well-formed attribute markup.
		if (StringUtils.hasLength(style)) {
			sb.append(style);
		}
		sb.append(">\n");
		if (StringUtils.hasLength(title)) {
			sb.append("<h4>")
					.append(escapeHtml(title))
					.append("</h4>\n");
		}

		sb.append("<pre><code>");
		sb.append(escapeHtml(content));
		sb.append("</code></pre>");

		sb.append("</body>");
		return sb.toString();
	}

	/**
	 * Maps the five HTML-special characters to entities so the code shows literally; e.g. a<b
	 * becomes a&lt;b.
	 */
	private static String escapeHtml(String text) {
		if (text == null) return null;
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
