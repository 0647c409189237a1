/*
 * Tests the HTML pages built by the hljs and sh highlighter kinds. Each page must link the scripts
 * and stylesheets whose URLs come from the resource managers given to the notifiers, and must
 * HTML-escape both the code and the title. It also checks brush lookup by alias, and that unknown
 * brushes, styles and kinds are rejected.
 */
package com.cyvonia.xg.highlight;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.cyvonia.xg.highlight.internal.hj.ResourceManagerNotifier;
import com.cyvonia.xg.highlight.internal.sh.BaseResourceManagerNotifier;
import com.cyvonia.xg.highlight.internal.sh.BrushResourceManagerNotifier;
import com.cyvonia.xg.highlight.internal.sh.StyleResourceManagerNotifier;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.SimpleResourceManager;

class HighlighterTest {
	/**
	 * Contains each character the pages must escape: <, >, & and the double quote.
	 */
	private static final String CODE = "if (a < b && c > \"d\") {}";

	/** The host's part: resource managers handed to the notifiers. */
	@BeforeAll
	static void registerResources() {
		SimpleResourceManager hljs = new SimpleResourceManager("http://h/hljs");
		hljs.createResource(0, "highlight", "highlight.min.js", new byte[0]);
		hljs.createResource(0, "styles/default", "styles/default.css", new byte[0]);
		new ResourceManagerNotifier().accept("hljs", hljs);

		SimpleResourceManager base = new SimpleResourceManager("http://h/sh");
		base.createResource(0, "sh-core", "shCore.js", new byte[0]);
		base.createResource(0, "sh-start", "shStart.js", new byte[0]);
		new BaseResourceManagerNotifier().accept("base", base);
		SimpleResourceManager brushes = new SimpleResourceManager("http://h/sh/brushes");
		IResource js = brushes.createResource(0, "js", "shBrushJScript.js", new byte[0]);
		// The alias property lists names separated by |. The js brush is also found under each of
		// them, regardless of case, as brushIsFoundByEachAlias shows.
		js.setProperty("alias", "jscript|javascript");
		new BrushResourceManagerNotifier().accept("brushes", brushes);
		SimpleResourceManager styles = new SimpleResourceManager("http://h/sh/styles");
		styles.createResource(0, "default", "shCoreDefault.css", new byte[0]);
		new StyleResourceManagerNotifier().accept("styles", styles);
	}

	@Test
	void hljsPageLinksResourcesAndEscapesCodeAndTitle() {
		String page = new HighlighterFactory("hljs").create("java").call(CODE, "A<B>");
		assertTrue(page.contains("href=\"http://h/hljs/styles/default.css\""), page);
		assertTrue(page.contains("src=\"http://h/hljs/highlight.min.js\""), page);
		assertTrue(page.contains("<h4>A&lt;B&gt;</h4>"), page);
		// The code appears with &lt;, &gt;, &amp; and &quot; in place of the raw characters.
		assertTrue(page.contains("if (a &lt; b &amp;&amp; c &gt; &quot;d&quot;) {}"), page);
	}

	@Test
	void shPageLinksBrushStyleAndScripts() {
		String page = new HighlighterFactory("sh").create("js", "default").call(CODE, "T&T");
		for (String url : new String[] { "http://h/sh/shCore.js", "http://h/sh/brushes/shBrushJScript.js",
				"http://h/sh/styles/shCoreDefault.css", "http://h/sh/shStart.js" }) {
			assertTrue(page.contains("\"" + url + "\""), url);
		}
		assertTrue(page.contains("class=\"brush: js;"), page);
		assertTrue(page.contains("<h4>T&amp;T</h4>"), page);
		// escaped as in the hljs page, so the code can hold any text
		assertTrue(page.contains("toolbar: false\">\nif (a &lt; b &amp;&amp; c &gt; &quot;d&quot;) {}\n</pre>"), page);
	}

	@Test
	void brushIsFoundByEachAlias() {
		HighlighterFactory sh = new HighlighterFactory("sh");
		assertNotNull(sh.create("jscript", "default"));
		assertNotNull(sh.create("JavaScript", "default"));
	}

	@Test
	void missingResourcesAndUnknownKindAreRejected() {
		assertNull(new HighlighterFactory("sh").create("cobol", "default"));
		// There is no style named nosuchstyle, and no other source is used in its place, so create
		// returns null.
		assertNull(new HighlighterFactory("hljs").create("java", "nosuchstyle"), "no googlecode fallback either");
		// An unknown kind name fails when the factory is constructed, not later when create is
		// called.
		assertThrows(IllegalArgumentException.class, () -> new HighlighterFactory("prism"));
	}
}
