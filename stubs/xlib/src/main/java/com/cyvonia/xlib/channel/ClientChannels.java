/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.cyvonia.xlib.IFactory2;

/**
 * Client channels by nature, made by the factories that channel adaptors register.
 */
public final class ClientChannels {
	private static final Map<String, IFactory2<IClientChannel, Object, Map<String, Object>>> factories = new ConcurrentHashMap<String, IFactory2<IClientChannel, Object, Map<String, Object>>>();

	private ClientChannels() {
	}

	public static void register(String nature, IFactory2<IClientChannel, Object, Map<String, Object>> factory) {
		factories.put(nature, factory);
	}

	/**
	 * @return a new channel, or null when no adaptor is registered for the nature
	 */
	public static IClientChannel create(String nature, Object owner, Map<String, Object> args) {
		IFactory2<IClientChannel, Object, Map<String, Object>> factory = factories.get(nature);
		return factory == null ? null : factory.create(owner, args);
	}
}
