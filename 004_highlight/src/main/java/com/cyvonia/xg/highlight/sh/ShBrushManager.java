/*
 * Maps brush names and their aliases, case-insensitively, to brush resources. getDefault builds
 * one shared instance on first use, loading every resource of every manager gathered by
 * BrushResourceManagerNotifier, and ShHighlighter looks brushes up through it.
 */
package com.cyvonia.xg.highlight.sh;

import com.cyvonia.xg.highlight.internal.sh.BrushResourceManagerNotifier;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 *
 * @desc	笔刷资源管理器
 */
public class ShBrushManager {
	private static final String PROPERTY_ALIAS = "alias";

	private static Object lock = new Object();
	private static volatile ShBrushManager s_default;
	/**
	 * When non-null, getDefault builds the instance through this factory instead of the protected
	 * constructor.
	 */
	private static IFactory<ShBrushManager, Object> s_factory;

	/**
	 * Keys are lower-cased names; a later registration under the same key overwrites the earlier
	 * one, so manager load order decides clashes.
	 */
	private Map<String, IResource> resMap = new HashMap<String, IResource>();

	public static ShBrushManager getDefault() {
		if (s_default == null) {
			synchronized (lock) {
				if (s_default == null) {
					// Filled before it is published, so no thread sees it half filled.
					ShBrushManager manager = (s_factory != null)
							? s_factory.create(null)
							: new ShBrushManager();
					Map<String, IResourceManager> resMgrs = BrushResourceManagerNotifier.getResourceManagers();
					for (Entry<String, IResourceManager> entry : resMgrs.entrySet()) {
						manager.addBrushResources(entry.getValue());
					}
					s_default = manager;
				}
			}
		}
		return s_default;
	}

	protected ShBrushManager() {
		super();
	}

	/**
	 * resName must not be null; the lookup ignores case, e.g. "Java" finds a brush registered as
	 * "java".
	 */
	public IResource getBrushResource(String resName) {
		return resMap.get(resName.toLowerCase());
	}

	public void addBrushResources(IResourceManager resMgr) {
		for (String resName : resMgr.getResourceNames()) {
			IResource res = resMgr.getResource(resName);
			addBrushResource(res);
		}
	}

	public void addBrushResource(IResource res) {
		internalAddBrushResource(res.getName(), res);

		// 注册别名
		Object p_aliases = res.getProperty(PROPERTY_ALIAS);
		if (!(p_aliases instanceof String)) return;
		// Aliases are pipe-separated and each is registered like a name; e.g. "js|javascript" adds
		// javascript, then js, and the empty piece in "a||b" is skipped.
		String[] aliases = ((String)p_aliases).split("\\|");
		for (int i = aliases.length - 1; i >= 0; --i) {
			if (StringUtils.isEmpty(aliases[i])) continue;
			internalAddBrushResource(aliases[i], res);
		}
	}

	protected void internalAddBrushResource(String brushName, IResource brushRes) {
		resMap.put(brushName.toLowerCase(), brushRes);
	}

}
