/*
 * Keeps a barcode's type, message, colour and lock flag on a drawing element, and turns them into
 * bars drawn into a BarcodeCanvasProvider that are scaled to the element's width and height.
 * Changing the type or the message clears the provider and rebuilds the bars through
 * generateBarcode, which then fits them with calcScale. Changing the width or height only reruns
 * calcScale. The setters update state before firing change events, so listeners see the rebuilt
 * bars. serialize and deserialize carry the same attributes through a DOM element, and deserialize
 * rebuilds the bars afterwards.
 */
package com.cyvonia.xg.process.barcode.obj;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.barcode.IGraphicalBarcode;
import com.cyvonia.xg.process.barcode.internal.Barcode;
import com.cyvonia.xg.process.barcode.internal.BarcodeCanvasProvider;
import com.cyvonia.xg.process.barcode.internal.BarcodeErrorListener;
import com.cyvonia.xg.process.obj.AbstractDrawObject;

import java.util.List;

import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.impl.AbstractBarcodeBean;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 条码模型
 * 
 */
public class BarcodeDrawObject extends AbstractDrawObject implements
		IDrawElement,IGraphicalBarcode {

	/**
	 * Canvas the bars are drawn into, and the holder of the scale and offsets that calcScale
	 * computes; getBarList reads its bars from here.
	 */
	private BarcodeCanvasProvider barcodeContainer;// BarcodeCanvasProvider.java实现条码canvas读取i
	private String codeType = "code128";
	private int color;
	private String codeMessage = "123456";// 条码信息内容
	public IDrawElementContainer parent;
	private Barcode barcode;
	/**
	 * When true, calcScale applies one uniform scale and centres the barcode; when false, it
	 * stretches each axis on its own with zero offsets.
	 */
	private boolean isScaleLocked;

	/**
	 * Sizes the element to the barcode's natural width plus quiet zone and its height, then builds
	 * the bars. isScaleLocked is still false during that build, so the first calcScale takes the
	 * per-axis branch; the lock is switched on only afterwards.
	 */
	public BarcodeDrawObject() {
		super();
		color = Color.BLACK.getColor();
		barcodeContainer = new BarcodeCanvasProvider(0);
		this.barcode = new Barcode();
		barcode.setCodeType(getCodeType());
		barcode.setMessage(getCodeMessage());
		BarcodeDimension dim = barcode.getBarcodeGenerator().calcDimensions(
				barcode.getMessageWithType());
		barcodeContainer.setWidth(dim.getWidthPlusQuiet());
		barcodeContainer.setHeight(dim.getHeight());
		this.width = dim.getWidthPlusQuiet();
		this.height = dim.getHeight();
		generateBarcode();
		this.isScaleLocked = true;
	}

	public void deserialize(Element element) {
		super.deserialize(element);
		// A missing color attribute reads as an empty string, which Integer.parseInt rejects with
		// NumberFormatException.
		this.color = Integer.parseInt(element.getAttribute("color"));
		// The fields are written directly, so no change events fire; the bars are then rebuilt
		// for them.
		this.codeMessage = element.getAttribute("message");
		this.codeType = element.getAttribute("codeType");
		// Without the attribute the flag keeps its current value, which is true after
		// construction.
		if (element.hasAttribute("scaleLocked")) {
			this.isScaleLocked = Boolean.parseBoolean(element
					.getAttribute("scaleLocked"));
		}
		generateBarcode();
	}

	/**
	 * 生成条码Canvas
	 */
	public void generateBarcode() {
		this.barcode.addErrorListener(new BarcodeErrorListener() {
			@Override
			public void notifyException(Exception e) {
				System.out.println("notifyException: " + e);
			}

			@Override
			public void notifySuccess() {
			}
		});
		// Cleared first so that bars from the previous type or message do not remain in the
		// canvas.
		barcodeContainer.clearContainer();
		barcode.setCodeType(getCodeType());
		this.barcode.setMessage(getCodeMessage());
		// With no generator for the current type, the container stays cleared.
		if (barcode.getBarcodeGenerator() == null) {
			return;
		}
		BarcodeDimension dim = barcode.getBarcodeGenerator().calcDimensions(
				barcode.getMessageWithType());
		// The container is reset to scale 1 and to the natural size including quiet zones, so
		// calcScale starts from the unscaled barcode.
		barcodeContainer.setScale(1);
		barcodeContainer.setWidth(dim.getWidthPlusQuiet());
		barcodeContainer.setHeight(dim.getHeightPlusQuiet());

		calcScale();

		barcode.setCanvas(barcodeContainer);
		// The generator must be an AbstractBarcodeBean or the cast throws ClassCastException;
		// getBarWidth(1) gives the width of a one-module bar.
		barcode.getCanvas().setBarWidth(
				((AbstractBarcodeBean) barcode.getBarcodeGenerator())
						.getBarWidth(1));
		barcode.getCanvas().setBarHeight(
				((AbstractBarcodeBean) barcode.getBarcodeGenerator())
						.getBarHeight());
		// Draws the bars into barcodeContainer, the canvas that was set just above.
		barcode.getBarcodeGenerator().generateBarcode(barcode.getCanvas(),
				barcode.getMessageWithType());
	}

	public BarcodeCanvasProvider getBarcodeContainer() {
		return barcodeContainer;
	}

	public String getCodeType() {
		return this.codeType;
	}

	public int getColor() {
		return this.color;
	}

	public String getKind() {
		return "barcode";
	}

	public String getCodeMessage() {
		return this.codeMessage;
	}

	public IDrawElementContainer getParent() {
		return parent;
	}

	public Element serialize(Document ownerDocument) {
		Element element = super.serialize(ownerDocument);
		element.setAttribute("color", String.valueOf(color));
		element.setAttribute("codeType", codeType);
		element.setAttribute("message", codeMessage);
		element.setAttribute("scaleLocked",
				Boolean.toString(this.isScaleLocked));
		return element;
	}

	public void setBarcodeContainer(BarcodeCanvasProvider barcodeContainer) {
		this.barcodeContainer = barcodeContainer;
	}

	/**
	 * 设置条码类型
	 */
	public void setCodeType(String codeType) {
		String old = this.codeType;
		if (old.equals(codeType)) {
			return;
		}
		this.codeType = codeType;
		this.barcode.setCodeType(codeType);
		generateBarcode();
		// Events fire after the rebuild, so codeType and validate listeners already see the new
		// bars.
		firePropertyChange("codeType", old, codeType);
		firePropertyChange("validate", false, true);
	}

	/**
	 * Sets the type and the message together without rebuilding, so neither is paired with a
	 * stale value; generateBarcode then builds the barcode once for the pair.
	 */
	public void setCode(String codeType, String codeMessage) {
		this.codeType = codeType;
		this.codeMessage = codeMessage;
	}

	/**
	 * 设置条码颜色
	 */
	public void setColor(int color) {
		int old = this.color;
		if (this.color == color) {
			return;
		}
		// Only the field changes and the events fire; the bars are not rebuilt.
		this.color = color;
		firePropertyChange("color", old, color);
		firePropertyChange("validate", false, true);
	}

	public void setHeight(double height) {
		double old = this.height;
		if (old == height) {
			return;
		}
		this.height = height;
		// A resize only recomputes scale and offsets against the existing bars; nothing is
		// regenerated.
		calcScale();
		firePropertyChange("height", old, height);
		firePropertyChange("validate", false, true);
	}

	public void setCodeMessage(String message) {
		String old = this.codeMessage;
		if (old.equals(message)) {
			return;
		}
		this.codeMessage = message;
		this.barcode.setMessage(getCodeMessage());
		generateBarcode();
		firePropertyChange("codeMessage", old, message);
		firePropertyChange("validate", false, true);
	}

	public void setParent(IDrawElementContainer parent) {
		this.parent = parent;
	}

	public void setWidth(double width) {
		double old = this.width;
		if (old == width) {
			return;
		}
		this.width = width;
		calcScale();
		firePropertyChange("width", old, width);
		firePropertyChange("validate", false, true);
	}

	/**
	 * 计算缩放比例
	 */
	private void calcScale() {
		// h and w are the barcode's natural size with quiet zones. Example: a 200 by 50 element
		// over a 100 by 50 barcode gives scaleX 2 and scaleY 1. When locked, the smaller ratio, 1,
		// is used and offsetX becomes (200 minus the container width) / 2. When unlocked, X is
		// stretched by 2 and Y by 1 with zero offsets.
		double h = barcode.getBarcodeDimension().getHeightPlusQuiet();
		double w = barcode.getBarcodeDimension().getWidthPlusQuiet();
		if (this.isScaleLocked) {
			double scaleX = this.getWidth() / w;// 模型参照宽度
			double scaleY = this.height / h;
			// A ratio of zero or less, such as from a zero width, sets no scale, so the container
			// keeps the scale it had before.
			if (scaleX >= scaleY && scaleY > 0) {
				barcodeContainer.setScale(scaleY);
			} else if (scaleX < scaleY && scaleX > 0) {
				barcodeContainer.setScale(scaleX);
			}
			double offsetX = (this.width - barcodeContainer.getWidth()) / 2;
			double offsetY = (this.height - barcodeContainer.getHeight()) / 2;
			barcodeContainer.setOffsetX(offsetX);
			barcodeContainer.setOffsetY(offsetY);
		} else {
			double scaleX = this.getWidth() / w;
			double scaleY = this.height / h;
			barcodeContainer.setScaleX(scaleX);
			barcodeContainer.setScaleY(scaleY);
			barcodeContainer.setOffsetX(0);
			barcodeContainer.setOffsetY(0);
		}

	}

	/**
	 * 获取条码数据
	 */
	public List<LogicBar> getBarList() {
		// Returns the bars of the most recent generateBarcode call.
		return getBarcodeContainer().getBarList();
	}

	public boolean isScaleLocked() {
		return isScaleLocked;
	}

	public void setScaleLocked(boolean isScaleLocked) {
		// For datamatrix, pdf417 and qr, matched in any letter case, the lock stays on whatever is
		// passed. Nothing is rescaled here; the new value takes effect at the next calcScale.
		if ("datamatrix".equalsIgnoreCase(getCodeType())
				|| "pdf417".equalsIgnoreCase(getCodeType())
				|| "qr".equalsIgnoreCase(getCodeType())) {
			this.isScaleLocked = true;
		} else {
			this.isScaleLocked = isScaleLocked;
		}
	}

}
