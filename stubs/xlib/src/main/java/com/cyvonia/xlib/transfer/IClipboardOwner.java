/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.transfer;

public interface IClipboardOwner<K, V> {
	public void lostOwnership(IClipboard<K, V> clipboard, ITransferable<K, V> contents);
}
