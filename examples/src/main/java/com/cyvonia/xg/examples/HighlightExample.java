package com.cyvonia.xg.examples;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.cyvonia.xg.highlight.HighlighterFactory;
import com.cyvonia.xg.highlight.IHighlighter;
import com.cyvonia.xg.highlight.internal.hj.ResourceManagerNotifier;
import com.cyvonia.xg.highlight.internal.sh.BaseResourceManagerNotifier;
import com.cyvonia.xg.highlight.internal.sh.BrushResourceManagerNotifier;
import com.cyvonia.xg.highlight.internal.sh.StyleResourceManagerNotifier;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.SimpleResourceManager;

/**
 * Plays the host's resource registry, then writes a highlighted HTML page:
 * HighlightExample hljs|sh assetsDir sourceFile brush style out.html
 * <p>
 * Every file under the assets folder becomes a resource named by its path without extensions
 * (highlight.min.js is "highlight", styles/default.min.css is "styles/default"). For sh the folder
 * holds sh-core.js and sh-start.js, brushes/NAME.js and styles/NAME.css; a brush's "alias" property
 * holds the names its file declares (Brush.aliases = ['js', 'jscript', 'javascript'];), split by |.
 */
public class HighlightExample {
	private static final Pattern ALIASES = Pattern.compile("\\.aliases\\s*=\\s*\\[([^\\]]*)\\]");

	public static void main(String[] args) throws Exception {
		String kind = args[0];
		Path assets = Path.of(args[1]).toAbsolutePath();
		if (kind.equals("sh")) {
			new BaseResourceManagerNotifier().accept("base", manager(assets));
			SimpleResourceManager brushes = manager(assets.resolve("brushes"));
			for (String name : brushes.getResourceNames()) {
				IResource brush = brushes.getResource(name);
				Matcher aliases = ALIASES.matcher(new String(brush.getBytes(), StandardCharsets.UTF_8));
				if (aliases.find()) {
					brush.setProperty("alias", aliases.group(1).replaceAll("[\\s'\"]", "").replace(',', '|'));
				}
			}
			new BrushResourceManagerNotifier().accept("brushes", brushes);
			new StyleResourceManagerNotifier().accept("styles", manager(assets.resolve("styles")));
		} else {
			new ResourceManagerNotifier().accept("hljs", manager(assets));
		}
		Path source = Path.of(args[2]);
		IHighlighter highlighter = new HighlighterFactory(kind).create(args[3], args[4]);
		if (highlighter == null) {
			throw new IllegalArgumentException("no resources for brush " + args[3] + " and style " + args[4]);
		}
		String page = highlighter.call(Files.readString(source), source.getFileName().toString());
		// the pages declare charset=GBK
		Files.write(Path.of(args[5]), page.getBytes(Charset.forName("GBK")));
		System.out.println(page);
	}

	private static SimpleResourceManager manager(Path dir) throws IOException {
		SimpleResourceManager manager = new SimpleResourceManager(dir.toUri().toString());
		try (Stream<Path> files = Files.walk(dir)) {
			files.filter(Files::isRegularFile).forEach(file -> {
				String local = dir.relativize(file).toString().replace('\\', '/');
				String name = local.replaceFirst("(\\.min)?\\.(js|css)$", "");
				manager.createResource(0, name, local, () -> Files.newInputStream(file));
			});
		}
		return manager;
	}
}
