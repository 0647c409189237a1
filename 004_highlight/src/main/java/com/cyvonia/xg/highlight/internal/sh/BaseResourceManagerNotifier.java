/*
 * Keeps the single resource manager from which ShHighlighter fetches its sh-core and sh-start
 * scripts; accept stores it statically, each call replacing the last, and getResourceManager
 * asserts that it has been set.
 */
package com.cyvonia.xg.highlight.internal.sh;

import com.cyvonia.xlib.IDataRequestor;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.runtime.Assert;

public class BaseResourceManagerNotifier implements IDataRequestor<String, IResourceManager> {
	private static IResourceManager s_resMgr;

	public static IResourceManager getResourceManager() {
		Assert.isNotNull(s_resMgr, "资源管理器未正确初始化，无法执行基本逻辑。");
		return s_resMgr;
	}

	public boolean accept(String resId, IResourceManager resMgr) {
		s_resMgr = resMgr;
		return true;
	}
}
