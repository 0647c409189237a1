package com.cyvonia.xg.process.barcode.internal;

import java.util.ArrayList;
import java.util.List;

import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.BarcodeGenerator;
import org.krysalis.barcode4j.DefaultBarcodeClassResolver;
import org.krysalis.barcode4j.impl.AbstractBarcodeBean;

import com.cyvonia.xg.process.barcode.IGraphicalBarcode;
import com.cyvonia.xg.process.barcode.ImageBarcodeUtil;

/**
 * 条码：码制, 信息, 码制对应的生成器和画布. 码制无法解析时生成器为空, 并通知错误监听器.
 */
public class Barcode {
	private String codeType;
	private String message;
	private AbstractBarcodeBean generator;
	private BarcodeCanvasProvider canvas;
	private final List<BarcodeErrorListener> errorListeners = new ArrayList<BarcodeErrorListener>();

	public void setCodeType(String codeType) {
		if (codeType != null && codeType.equals(this.codeType)) {
			return;
		}
		this.codeType = codeType;
		try {
			generator = new DefaultBarcodeClassResolver().resolveBean(codeType).getDeclaredConstructor().newInstance();
			generator.doQuietZone(true);
			for (BarcodeErrorListener listener : errorListeners) {
				listener.notifySuccess();
			}
		} catch (Exception e) {
			generator = null;
			for (BarcodeErrorListener listener : errorListeners) {
				listener.notifyException(e);
			}
		}
	}

	public String getCodeType() {
		return codeType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * @return the message as the generator takes it: ean-128 escapes such as \gs and \cd decoded,
	 *         a qr message as ImageBarcodeUtil hands it to the generator, its bytes one char each
	 */
	public String getMessageWithType() {
		if (IGraphicalBarcode.CODE_TYPE_QR.equalsIgnoreCase(codeType)) {
			return ImageBarcodeUtil.getStringAsEncoding(message);
		}
		return IGraphicalBarcode.CODE_TYPE_EAN_128.equalsIgnoreCase(codeType) ? EscapeHandler.parseEscapes(message)
				: message;
	}

	/**
	 * @return the generator for the code type, null when the type is unknown
	 */
	public BarcodeGenerator getBarcodeGenerator() {
		return generator;
	}

	public BarcodeDimension getBarcodeDimension() {
		return generator.calcDimensions(getMessageWithType());
	}

	public void setCanvas(BarcodeCanvasProvider canvas) {
		this.canvas = canvas;
	}

	public BarcodeCanvasProvider getCanvas() {
		return canvas;
	}

	/**
	 * Keeps one listener of each class: the drawing objects add theirs on every rebuild.
	 */
	public void addErrorListener(BarcodeErrorListener listener) {
		errorListeners.removeIf(l -> l.getClass() == listener.getClass());
		errorListeners.add(listener);
	}
}
