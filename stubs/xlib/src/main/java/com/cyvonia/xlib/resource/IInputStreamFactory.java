/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.resource;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamFactory {
	public InputStream createInputStream() throws IOException;
}
