/*
 * Maps style names and their aliases, case-insensitively, to stylesheet resources. getDefault
 * builds one shared instance on first use, loading every resource of every manager gathered by
 * StyleResourceManagerNotifier, and ShHighlighter looks styles up through it.
 */
package com.cyvonia.xg.highlight.sh;

import com.cyvonia.xg.highlight.internal.sh.StyleResourceManagerNotifier;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 *
 * @desc	样式资源管理器
 */
public class ShStyleManager {
	private static final String PROPERTY_ALIAS = "alias";

	private static Object lock = new Object();
	private static volatile ShStyleManager s_default;
	/**
	 * When non-null, getDefault builds the instance through this factory instead of the protected
	 * constructor.
	 */
	private static IFactory<ShStyleManager, Object> s_factory;

	/**
	 * Keys are lower-cased names; a later registration under the same key overwrites the earlier
	 * one, so manager load order decides clashes.
	 */
	private Map<String, IResource> resMap = new HashMap<String, IResource>();

	public static ShStyleManager getDefault() {
		if (s_default == null) {
			synchronized (lock) {
				if (s_default == null) {
					// Filled before it is published, so no thread sees it half filled.
					ShStyleManager manager = (s_factory != null)
							? s_factory.create(null)
							: new ShStyleManager();
					Map<String, IResourceManager> resMgrs = StyleResourceManagerNotifier.getResourceManagers();
					for (Entry<String, IResourceManager> entry : resMgrs.entrySet()) {
						manager.addStyleResources(entry.getValue());
					}
					s_default = manager;
				}
			}
		}
		return s_default;
	}

	protected ShStyleManager() {
		super();
	}

	/**
	 * resName must not be null; the lookup ignores case, e.g. "Default" finds a style registered
	 * as "default".
	 */
	public IResource getStyleResource(String resName) {
		return resMap.get(resName.toLowerCase());
	}

	public void addStyleResources(IResourceManager resMgr) {
		for (String resName : resMgr.getResourceNames()) {
			IResource res = resMgr.getResource(resName);
			addStyleResource(res);
		}
	}

	public void addStyleResource(IResource res) {
		internalAddStyleResource(res.getName(), res);

		// 注册别名
		Object p_aliases = res.getProperty(PROPERTY_ALIAS);
		if (!(p_aliases instanceof String)) return;
		// Aliases are pipe-separated and each is registered like a name; e.g. "a|b" adds b, then
		// a, and the empty piece in "a||b" is skipped.
		String[] aliases = ((String)p_aliases).split("\\|");
		for (int i = aliases.length - 1; i >= 0; --i) {
			if (StringUtils.isEmpty(aliases[i])) continue;
			internalAddStyleResource(aliases[i], res);
		}
	}

	protected void internalAddStyleResource(String styleName, IResource styleRes) {
		resMap.put(styleName.toLowerCase(), styleRes);
	}

}
