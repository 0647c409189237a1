/*
 * Holds one transferable and its owner. Replacing the contents tells the previous owner, if there
 * is one, that it lost ownership, and passes it the previous value.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.IEditBenchClipboard;
import com.cyvonia.xlib.transfer.IClipboardOwner;
import com.cyvonia.xlib.transfer.ITransferable;

public class BenchClipboard implements IEditBenchClipboard {
	
	private IClipboardOwner<String,Object> owner;
	private ITransferable<String,Object> value;
	
	private Object lock = new Object();

	@Override
	public void setContents(ITransferable<String, Object> value,
			IClipboardOwner<String, Object> owner) {
		IClipboardOwner<String,Object> old_owner = null;
		ITransferable<String,Object> old_value = null;
		synchronized(this.lock){
			old_value = this.value;
			old_owner = this.owner;
			this.value = value;
			this.owner = owner;
		}
		// The callback runs after the lock is released. It fires even when the new owner is the
		// same object.
		if (old_owner != null) old_owner.lostOwnership(this, old_value);
	}

	@Override
	public ITransferable<String, Object> getContents(Object requestor) {
		return this.value;
	}

}
