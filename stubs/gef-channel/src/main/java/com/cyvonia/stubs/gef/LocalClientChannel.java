/*
 * Stand-in for the client channel adaptor that connects the gef bench to its browser client, and
 * for the host's resource manager factory (neither is part of this project). The channel runs in
 * process: the bench's calls are recorded, and a caller sends the client's requests.
 */
package com.cyvonia.stubs.gef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.cyvonia.xlib.channel.ClientChannelEvent;
import com.cyvonia.xlib.channel.ClientChannels;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.channel.IClientChannelListener;
import com.cyvonia.xlib.channel.IRequestListener;
import com.cyvonia.xlib.channel.RequestEvent;
import com.cyvonia.xlib.channel.ResponseEvent;
import com.cyvonia.xlib.resource.ResourceManagers;
import com.cyvonia.xlib.resource.SimpleResourceManager;

public class LocalClientChannel implements IClientChannel {
	/** The nature the gef bench asks its channel for. */
	public static final String NATURE = "com.cyvonia.xg.gef.channel";
	/** The nature the gef bench asks its resource manager factory for. */
	public static final String RESOURCE_NATURE = "com.cyvonia.xg.gef.resource";

	private final Map<String, Object> args;
	private final List<IRequestListener> requestListeners = new CopyOnWriteArrayList<IRequestListener>();
	private final List<IClientChannelListener> channelListeners = new CopyOnWriteArrayList<IClientChannelListener>();
	private final List<Object[]> calls = new ArrayList<Object[]>();

	public LocalClientChannel(Map<String, Object> args) {
		this.args = args;
	}

	/**
	 * Registers this channel for the gef channel nature, and in-memory resource managers for the
	 * gef resource nature.
	 */
	public static void register() {
		ClientChannels.register(NATURE, (owner, args) -> new LocalClientChannel(args));
		ResourceManagers.register(RESOURCE_NATURE,
				(id, owner, args) -> new SimpleResourceManager("mem:/gef/" + id));
	}

	/**
	 * @return the arguments the channel was made with
	 */
	public Map<String, Object> getArgs() {
		return args;
	}

	public boolean open() {
		ClientChannelEvent event = new ClientChannelEvent(this);
		for (IClientChannelListener listener : channelListeners) {
			listener.channelOpen(event);
		}
		return true;
	}

	/**
	 * Records the call, {method, args...}, and answers true.
	 */
	public synchronized boolean invoke(String method, Object[] args) {
		Object[] call = new Object[args.length + 1];
		call[0] = method;
		System.arraycopy(args, 0, call, 1, args.length);
		calls.add(call);
		return true;
	}

	/**
	 * @return the calls recorded since the last take
	 */
	public synchronized List<Object[]> takeCalls() {
		List<Object[]> taken = new ArrayList<Object[]>(calls);
		calls.clear();
		return taken;
	}

	/**
	 * Sends a client request, {"primary": json}, to the request listeners, then lets them see the
	 * response, as one round trip of the client does.
	 */
	public void request(String json) {
		try {
			RequestEvent event = new RequestEvent(this, Map.of("primary", json));
			for (IRequestListener listener : requestListeners) {
				listener.requestReceived(event, null);
			}
			ResponseEvent response = new ResponseEvent(this);
			for (IRequestListener listener : requestListeners) {
				listener.requestResponding(response, null);
			}
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Throwable e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Tells the channel listeners that the client went away.
	 */
	public void close() {
		ClientChannelEvent event = new ClientChannelEvent(this);
		for (IClientChannelListener listener : channelListeners) {
			listener.channelClosed(event);
		}
	}

	public void addRequestListener(IRequestListener listener) {
		requestListeners.add(listener);
	}

	public void removeRequestListener(IRequestListener listener) {
		requestListeners.remove(listener);
	}

	public void addChannelListener(IClientChannelListener listener) {
		channelListeners.add(listener);
	}

	public void removeChannelListener(IClientChannelListener listener) {
		channelListeners.remove(listener);
	}
}
