/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.transfer;

public interface ITransferable<K, V> {
	public V getTransferData(K type);
}
