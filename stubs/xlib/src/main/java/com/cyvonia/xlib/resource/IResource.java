/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.resource;

import java.io.InputStream;

import com.cyvonia.xlib.IAdaptable;

/**
 * Named data with properties; a browser can load it from getURL().
 */
public interface IResource extends IAdaptable {
	public String getName();

	public String getLocal();

	public int getKind();

	public String getURI();

	public String getURL();

	public long getContentLength();

	public byte[] getBytes();

	public InputStream getInputStream();

	public Object getProperty(String name);

	public void setProperty(String name, Object value);

	public String[] getPropertyNames();

	public void dispose();

	public boolean isDisposed();
}
