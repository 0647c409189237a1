/*
 * Collects style resource managers keyed by resource id, for ShStyleManager to load when its
 * default instance is first built. Managers accepted after that build are not seen by the default
 * instance.
 */
package com.cyvonia.xg.highlight.internal.sh;

import com.cyvonia.xlib.IDataRequestor;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.runtime.Assert;

import java.util.Map;
import java.util.TreeMap;

public class StyleResourceManagerNotifier implements IDataRequestor<String, IResourceManager> {
	private static Object lock = new Object();
	private static Map<String, IResourceManager> resMgrs;

	public static Map<String, IResourceManager> getResourceManagers() {
		Assert.isNotNull(resMgrs, "资源管理器未正确初始化，无法获取高亮所必要的样式。");
		return resMgrs;
	}

	public boolean accept(String resId, IResourceManager resMgr) {
		if (resMgrs == null) {
			synchronized (lock) {
				if (resMgrs == null) {
					resMgrs = new TreeMap<String, IResourceManager>();
				}
			}
		}
		// A repeated resId replaces the earlier manager, and the TreeMap keeps ids in sorted
		// order, which is the order ShStyleManager loads them.
		resMgrs.put(resId, resMgr);
		return true;
	}
}
