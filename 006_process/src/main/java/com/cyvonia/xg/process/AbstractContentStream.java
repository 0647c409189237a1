/*
 * Wraps another IContentStream and forwards each method defined here (available, close, both
 * reads, reset, restore and skip) to it unchanged. A subclass supplies the wrapped stream and
 * count(), which this class leaves to subclasses, and overrides any call it wants to change.
 */
package com.cyvonia.xg.process;

public abstract class AbstractContentStream implements IContentStream {
	
	/**
	 * The stream every method here forwards to; a subclass must assign it before the first call,
	 * or the forwarding call throws NullPointerException.
	 */
	protected IContentStream stream;

	/**
	 * @see com.cyvonia.xg.process.IContentStream#available()
	 */
	public int available() {
		return stream.available();
	}

	/**
	 * @see com.cyvonia.xg.process.IContentStream#close()
	 */
	public void close() {
		stream.close();
	}

	/**
	 * @see com.cyvonia.xg.process.IContentStream#read(IProcessMonitor)
	 */
	public Object read(IProcessMonitor monitor) {
		return stream.read(monitor);
	}

	/**
	 * @see com.cyvonia.xg.process.IContentStream#read(int,
	 *      IProcessMonitor)
	 */
	public Object read(int num, IProcessMonitor monitor) {
		return stream.read(num, monitor);
	}

	/**
	 * @see com.cyvonia.xg.process.IContentStream#reset(IProcessMonitor)
	 */
	public void reset(IProcessMonitor monitor) {
		stream.reset(monitor);
	}

	/**
	 * @see com.cyvonia.xg.process.IContentStream#restore(java.lang.Object,
	 *      IProcessMonitor)
	 */
	public void restore(Object frontContent, IProcessMonitor monitor) {
		stream.restore(frontContent, monitor);
	}

	/**
	 * @see com.cyvonia.xg.process.IContentStream#skip(int,
	 *      IProcessMonitor)
	 */
	public void skip(int num, IProcessMonitor monitor) {
		stream.skip(num, monitor);
	}
}
