/*
 * Entry point for the gef component: it reads debug and client settings from system properties
 * once at class load, builds initialized edit benches and clipboards, and connects a bench to a
 * client channel. The useChannel overloads all funnel into the BenchConfig form, which wraps the
 * bench in a BenchChannel, opens it and returns its channel.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xg.gef.impl.EditBench;
import com.cyvonia.xg.gef.impl.EditBenchImpl;
import com.cyvonia.xg.gef.internal.BenchChannel;
import com.cyvonia.xg.gef.internal.BenchClipboard;
import com.cyvonia.xlib.channel.IClientChannel;

/**
 * 
 *         用于处理获取编辑器和客户端通信的管理类
 */
public class XGEF {
	static {
		// Each setting reads the com.cyvonia.xg.gef.* name first and falls back to the
		// com.cyvonia.xgef.* alias only when the first is unset.
		String debug = System.getProperty("com.cyvonia.xg.gef.debug");
		if (debug == null) {
			debug = System.getProperty("com.cyvonia.xgef.debug");
		}
		// Only "detail" in any case turns on DEBUG_DETAIL; otherwise Boolean.valueOf is true only
		// for "true" in any case, so "TRUE" sets DEBUG alone, and "yes" or an unset property
		// leaves both flags false.
		if ("detail".equalsIgnoreCase(debug)) {
			DEBUG = true;
			DEBUG_DETAIL = true;
		} else {
			DEBUG = Boolean.valueOf(debug);
			DEBUG_DETAIL = false;
		}

		String debug_client = System
				.getProperty("com.cyvonia.xg.gef.client.debug");
		if (debug_client == null) {
			debug_client = System.getProperty("com.cyvonia.xgef.client.debug");
		}
		// Kept as the raw string, null when neither property name is set.
		DEBUG_CLIENT = debug_client;

		String client_style = System
				.getProperty("com.cyvonia.xg.gef.client_style");
		if (client_style == null) {
			client_style = System.getProperty("com.cyvonia.xgef.client_style");
		}
		CLIENT_STYLE = client_style;

		String client_force = System
				.getProperty("com.cyvonia.xg.gef.client_force");
		if (client_force == null) {
			client_force = System.getProperty("com.cyvonia.xgef.client_force");
		}
		if (client_force != null) {
			CLIENT_FORCE = Boolean.parseBoolean(client_force);
		} else {
			CLIENT_FORCE = false;
		}
	}

	public static final String LOG_PATH = "component/gef";

	public static final String PLUGIN_ID = "com.cyvonia.xg.gef";
	public static final String COMPONENT_ID = PLUGIN_ID;
	public static final String COMPONENT_ALIAS = "com.cyvonia.xgef";

	public static final String CHANNEL_NATURE = PLUGIN_ID + ".channel";
	public static final String RESOURCE_NATURE = PLUGIN_ID + ".resource";

	public static final String CHANNEL_INVOKE = "acceptMessage";
	public static final String CLIENT_STYLE_FLASH = "flash";
	public static final String CLIENT_STYLE_HTML5 = "html5";

	public static boolean DEBUG;
	public static boolean DEBUG_DETAIL;
	public static final String DEBUG_CLIENT;
	public static final String CLIENT_STYLE;
	public static boolean CLIENT_FORCE;

	public static IEditBench createBench() {
		EditBench bench = EditBenchImpl.create();
		// init runs before the bench is returned, so callers receive a ready bench.
		bench.init();
		return bench;
	}

	public static IEditBenchClipboard createClipboard() {
		return new BenchClipboard();
	}

	public static IClientChannel useChannel(final IEditBench bench,
			final Object ldInfo) {
		// Defaults to no custom resource management, which becomes BenchConfig(false) in the next
		// overload.
		return useChannel(bench, ldInfo, false);
	}

	public static IClientChannel useChannel(final IEditBench bench,
			final Object ldInfo, final boolean customResourceManagement) {
		return useChannel(bench, ldInfo, new BenchConfig(
				customResourceManagement));
	}

	public static IClientChannel useChannel(IEditBench bench,
			final Object ldInfo, final BenchConfig config) {
		// The bench must actually be an EditBenchImpl or this cast throws ClassCastException; the
		// channel is opened before it is returned.
		BenchChannel adaptor = new BenchChannel((EditBenchImpl) bench, config,
				ldInfo);
		adaptor.open();
		return adaptor.getChannel();
	}
}
