/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.resource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A resource over bytes held in memory; a manager that holds it may give it a URL.
 */
public class SimpleDataResource extends AbstractResource {
	private static final long serialVersionUID = 1L;

	private final int kind;
	private byte[] data;
	private String url;

	protected SimpleDataResource(String name, String local, int kind, byte[] data) {
		super(name, local);
		this.kind = kind;
		this.data = data;
	}

	public static IResource create(String name, String local, int kind, byte[] data) {
		return new SimpleDataResource(name, local, kind, data);
	}

	public int getKind() {
		return kind;
	}

	public String getURI() {
		return getName();
	}

	public String getURL() {
		return url;
	}

	void setURL(String url) {
		this.url = url;
	}

	public long getContentLength() {
		return data == null ? 0 : data.length;
	}

	public byte[] getBytes() {
		return data;
	}

	public InputStream getInputStream() {
		return data == null ? null : new ByteArrayInputStream(data);
	}

	public void dispose() {
		data = null;
	}

	public boolean isDisposed() {
		return data == null;
	}
}
