/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.transfer;

public interface IClipboard<K, V> {
	public void setContents(ITransferable<K, V> contents, IClipboardOwner<K, V> owner);

	public ITransferable<K, V> getContents(Object requestor);
}
