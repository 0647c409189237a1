/*
 * Requests an exported image from the client and hands the decoded bytes to a requester. generate
 * first installs an event handler on the bench, then invokes the client's "generateImage" call
 * with the request id. The client's reply event carries JSON with an "id" and Base64 "data". The
 * handler decodes that data into a resource and passes it to the requester under the same id.
 * Failures on either side go to the message monitor, and are rethrown as ReportedException only
 * when the monitor's report returns false.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.impl.EditBench;
import com.cyvonia.xlib.IDataRequestor;
import com.cyvonia.xlib.channel.ClientEvent;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.channel.IClientEventHandler;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.problem.ReportedException;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.SimpleDataResource;
import com.cyvonia.xlib.utils.text.Base64;

public class ImageDataGenerator {
	public static final String EVENT_KIND = "export_image";

	IEditBench bench;

	private IDataRequestor<String, IResource> requester;

	public ImageDataGenerator(IEditBench bench, IDataRequestor<String, IResource> requester) {
		this.bench = bench;
		this.requester = requester;
	}

	protected IClientChannel getChannel() {
		return (IClientChannel) bench.getAdaptor(IClientChannel.class);
	}

	/**
	 * Synchronized so concurrent calls on one generator run one at a time. The handler is
	 * registered before the client call so it is already in place when the reply event arrives.
	 */
	public synchronized void generate(String requestId) {
		this.registerHandler();
		try {
			this.getChannel().invoke("generateImage", new Object[] { requestId });
		} catch (Throwable e) {
			Exception exc = null;
			if (e instanceof Exception) {
				exc = (Exception) e;
			} else {
				// Errors that are not Exceptions are wrapped, because the monitor's report takes
				// an Exception.
				exc = new RuntimeException(e);
			}
			if (GEFMessageMonitor.getMonitor().report(exc, "generate", this)) {
			} else {
				throw new ReportedException(e, this);
			}
		}
	}

	/**
	 * Each call installs a fresh handler through setClientEventHandler. The cast requires the
	 * bench to be an EditBench, otherwise it throws ClassCastException.
	 */
	protected void registerHandler() {
		((EditBench)bench).setClientEventHandler(new IClientEventHandler<JSONObject>(){

			@Override
			public void handle(String kind, ClientEvent<JSONObject> event) {
				// The requester is read once into a local. When it is null, the event is dropped
				// without decoding.
				IDataRequestor<String, IResource> req = requester;
				if (req != null) {
					String id = null;
					try
					{
						id = ((JSONObject)event.getData()).optString("id");
						String data = ((JSONObject)event.getData()).optString("data");
						byte[] bytes = Base64.decode(data);
						req.accept(id, createImageResource(id, bytes));
					}catch(Exception e){
						if (GEFMessageMonitor.getMonitor().report(e, "registerHandler", this)) {
						} else {
							throw new ReportedException(e, this);
						}
					}
				}
			}
		});
	}

	protected IResource createImageResource(String id, byte[] data) {
		return SimpleDataResource.create(id, null, 2, data);
	}
}
