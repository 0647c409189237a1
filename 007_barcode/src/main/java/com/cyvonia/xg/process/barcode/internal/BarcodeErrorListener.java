package com.cyvonia.xg.process.barcode.internal;

/**
 * 条形码生成的监听器
 */
public interface BarcodeErrorListener {

	/**
	 * 成功时调用
	 */
	void notifySuccess();
	
	/**
	 * 出错时调用
	 * @param e 发生的异常
	 */
	void notifyException(Exception e);
}
