/*
 * Renders source text as a standalone XHTML page for browser-side highlighting. It links a core
 * script, a brush script and a stylesheet, wraps the escaped code in a pre whose class names the
 * brush, and ends with a start script. Brush and style come from ShBrushManager and
 * ShStyleManager, or are passed in directly, while the core and start scripts are fetched once
 * from BaseResourceManagerNotifier and shared by all instances.
 */
package com.cyvonia.xg.highlight.sh;

import com.cyvonia.xg.highlight.IHighlighter;
import com.cyvonia.xg.highlight.internal.sh.BaseResourceManagerNotifier;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.runtime.Assert;
import com.cyvonia.xlib.utils.StringUtils;

/**
 *
 * @desc	代码高亮解析器
 */
public class ShHighlighter implements IHighlighter {
	private IResource brushRes;

	private IResource styleRes;

	public static final String KIND = "sh";

	private static Object lock = new Object();
	private static IResource shCoreRes;
	private static IResource shStartRes;

	/**
	 * Double-checked lazy fetch of "sh-core" under the shared lock; a null result is not cached.
	 */
	protected static IResource getCoreResource() {
		if (shCoreRes == null) {
			synchronized (lock) {
				if (shCoreRes == null) {
					shCoreRes = BaseResourceManagerNotifier.getResourceManager()
							.getResource("sh-core");
				}
			}
		}
		Assert.isNotNull(shCoreRes, "资源管理器未正确初始化，无法执行基本逻辑。");
		return shCoreRes;
	}
	/**
	 * Same pattern for "sh-start", sharing the lock with the core lookup.
	 */
	protected static IResource getStartResource() {
		if (shStartRes == null) {
			synchronized (lock) {
				if (shStartRes == null) {
					shStartRes = BaseResourceManagerNotifier.getResourceManager()
							.getResource("sh-start");
				}
			}
		}
		Assert.isNotNull(shStartRes, "资源管理器未正确初始化，无法执行基本逻辑。");
		return shStartRes;
	}

	/**
	 * Both names are lower-cased by the managers, so neither may be null; an unknown name leaves
	 * its field null and makes isValid false.
	 */
	public ShHighlighter(String brush, String style) {
		brushRes = ShBrushManager.getDefault().getBrushResource(brush);
		styleRes = ShStyleManager.getDefault().getStyleResource(style);
	}
	public ShHighlighter(IResource brushRes, IResource styleRes) {
		this.brushRes = brushRes;
		this.styleRes = styleRes;
	}

	public boolean isValid() {
		return (brushRes != null && styleRes != null) ? true : false;
	}

	/**
	 * With no arguments it returns null; arguments[0] is the code, [1] an optional heading and [2]
	 * optional raw body-tag attributes.
	 */
	public String call(String... arguments) {
		if (arguments == null || arguments.length == 0) return null;
		String content = arguments[0];
		IResource shCoreRes = getCoreResource();
		IResource shStartRes = getStartResource();
		// Unless all four resources are present, the content comes back unchanged rather than as
		// HTML.
		if (shCoreRes == null || shStartRes == null
				|| brushRes == null || styleRes == null) {
			return content;
		}
		String title = (arguments.length > 1) ? arguments[1] : null;
		String style = (arguments.length > 2) ? arguments[2] : null;

		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n");
		sb.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n");
		sb.append("<head>\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=GBK\" />\n")
				.append("\t<script type=\"text/javascript\" src=\"")
				.append(shCoreRes.getURL())
				.append("\"></script>\n")
				.append("\t<script type=\"text/javascript\" src=\"")
				.append(brushRes.getURL())
				.append("\"></script>\n")
				.append("\t<link type=\"text/css\" rel=\"stylesheet\" href=\"")
				.append(styleRes.getURL())
				.append("\"/>\n")
				.append("</head>\n")
				.append("<body ");
		// Caller text replaces the default white Helvetica 12px style entirely rather than adding
		// to it.
		if (StringUtils.hasLength(style)) {
			sb.append(style);
		} else {
			sb.append("style=\"background: white; font-family: Helvetica; font-size: 12px; \" ");
		}
		sb.append(">\n");
		if (StringUtils.hasLength(title)) {
			sb.append("<h4>")
			.append(escapeHtml(title))
			.append("</h4>\n");
		}

		// The pre form, with the code escaped as HTML, so no text of it can end the element.
		sb.append("<pre class=\"brush: ")
		.append(brushRes.getName())
		.append("; toolbar: false\">\n")
		.append(escapeHtml(content))
		.append("\n</pre>");
		// Loaded after the pre, so the element is already in the document when this script runs.
		sb.append("\t<script type=\"text/javascript\" src=\"").append(shStartRes.getURL()).append("\"></script>\n");
		sb.append("</body></html>\n");
		return sb.toString();
	}

	/**
	 * Uses the same entity mapping as the heading; e.g. "x && y" becomes "x &amp;&amp; y".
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
