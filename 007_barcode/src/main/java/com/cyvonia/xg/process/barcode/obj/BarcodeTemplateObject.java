/*
 * Holds a barcode's type, message, colour, lock flag and text-display settings on a template
 * element, and turns them into bars drawn into a BarcodeCanvasProvider that are scaled to the
 * element's size. generateBarcode clears the provider, rebuilds the bars, records the barcode's
 * natural size as the reference width and height, and fits the bars with calcScale. The type and
 * message setters call generateBarcode, while the width and height setters only rerun calcScale.
 * serialize and deserialize round-trip the same attributes through a DOM element, and deserialize
 * rebuilds once at the end.
 */
package com.cyvonia.xg.process.barcode.obj;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateElementContainer;
import com.cyvonia.xg.process.barcode.IGraphicalBarcode;
import com.cyvonia.xg.process.barcode.internal.Barcode;
import com.cyvonia.xg.process.barcode.internal.BarcodeCanvasProvider;
import com.cyvonia.xg.process.barcode.internal.BarcodeErrorListener;
import com.cyvonia.xg.process.obj.AbstractTemplateObject;

import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.BarcodeGenerator;
import org.krysalis.barcode4j.impl.AbstractBarcodeBean;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 条码模型
 * 
 */
public class BarcodeTemplateObject extends AbstractTemplateObject implements
		ITemplateElement<String>,IGraphicalBarcode {
	public String TOP = "top";
	public String BOTTOM = "bottom";
	/**
	 * Canvas the bars are drawn into, and the holder of the scale and offsets that calcScale
	 * computes.
	 */
	private BarcodeCanvasProvider barcodeContainer;// BarcodeCanvasProvider.java实现条码canvas读取i
	private String codeType;
	private int color;
	private String codeMessage;// 条码信息内容
	public ITemplateElementContainer parent;
	private Barcode barcode;
	/**
	 * Natural width and height, including quiet zones, of the last barcode generateBarcode built;
	 * nothing else in this class writes them apart from the public setters.
	 */
	private double referenceWidth;
	private double referenceHeight;
	private boolean isScaleLocked;
	private boolean showMessage = false;//是否显示编码文字
	private String messagePosition;//编码文字显示位置

	/**
	 * Sizes the element to the barcode's natural width plus quiet zone and its height, then builds
	 * the bars. Because isScaleLocked is still false during that build, the first calcScale
	 * stretches per axis with zero offsets; the lock is set only afterwards.
	 */
	public BarcodeTemplateObject() {
		super();
		this.codeType = "code128";
		this.codeMessage = "123456";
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
		// Both fields are written directly, so no change events fire, and the barcode is built
		// once for the pair. A missing attribute reads as an empty string.
		this.codeType = element.getAttribute("codeType");
		this.codeMessage = element.getAttribute("message");
		// Each optional attribute that is absent leaves its field at the current value:
		// scaleLocked true, showMessage false and messagePosition null after construction.
		if (element.hasAttribute("scaleLocked")) {
			this.isScaleLocked = Boolean.parseBoolean(element
					.getAttribute("scaleLocked"));
		}
		if (element.hasAttribute("showMessage")) {
			this.showMessage = Boolean.parseBoolean(element.getAttribute("showMessage"));
		}
		if (element.hasAttribute("messagePosition")) {
			this.messagePosition = element.getAttribute("messagePosition");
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
		// Cleared first so that bars from the previous type or message do not remain, even when
		// the method returns early below.
		barcodeContainer.clearContainer();
		barcode.setCodeType(getCodeType());
		this.barcode.setMessage(getCodeMessage());
		
		BarcodeGenerator barcodeGenerator = barcode.getBarcodeGenerator();
		// Without a generator for the type, the method stops here with an empty container and an
		// unchanged reference size.
		if(barcodeGenerator == null){
			return;
		}
		
		BarcodeDimension dim = barcodeGenerator.calcDimensions(
				barcode.getMessageWithType());
		// Scale 1 and the natural size including quiet zones give calcScale an unscaled starting
		// point.
		barcodeContainer.setScale(1);
		barcodeContainer.setWidth(dim.getWidthPlusQuiet());
		barcodeContainer.setHeight(dim.getHeightPlusQuiet());
		// Recorded before scaling, so getReferenceWidth and getReferenceHeight report the unscaled
		// size of the barcode just built.
		this.setReferenceWidth(dim.getWidthPlusQuiet());
		this.setReferenceHeight(dim.getHeightPlusQuiet());

		this.calcScale();

		barcode.setCanvas(barcodeContainer);
		// The generator must be an AbstractBarcodeBean or the cast throws ClassCastException;
		// getBarWidth(1) is the width of a one-module bar.
		barcode.getCanvas().setBarWidth(
		        ((AbstractBarcodeBean) barcode.getBarcodeGenerator())
						.getBarWidth(1));
		barcode.getCanvas().setBarHeight(
		        ((AbstractBarcodeBean) barcode.getBarcodeGenerator()).getBarHeight());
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

	public ITemplateElementContainer getParent() {
		return parent;
	}

	public Element serialize(Document ownerDocument) {
		Element element = super.serialize(ownerDocument);
		element.setAttribute("color", String.valueOf(color));
		element.setAttribute("codeType", codeType);
		element.setAttribute("message", codeMessage);
		element.setAttribute("scaleLocked",
				Boolean.toString(this.isScaleLocked));
		element.setAttribute("showMessage", Boolean.toString(this.showMessage));
		// messagePosition is written only when it is set; on reading, an absent attribute leaves
		// the field as it was.
		if (this.messagePosition != null) {
			element.setAttribute("messagePosition", this.messagePosition);
		}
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
		// Events fire after the rebuild, so listeners already see the new bars.
		firePropertyChange("codeType", old, codeType);
		firePropertyChange("validate", false, true);
	}

	/**
	 * 设置条码颜色
	 */
	public void setColor(int color) {
		int old = this.color;
		if (this.color == color) {
			return;
		}
		this.color = color;
		// The colour changes without a rebuild; only the events fire.
		firePropertyChange("color", old, color);
		firePropertyChange("validate", false, true);
	}

	public void setHeight(double height) {
		double old = this.height;
		if (old == height) {
			return;
		}
		this.height = height;
		// Resizing only refits the existing bars. Unlike the other setters, setHeight and setWidth
		// fire just their own property event and no validate event.
		calcScale();
		firePropertyChange("height", old, height);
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

	public void setParent(ITemplateElementContainer parent) {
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
	}

	/**
	 * 计算缩放比例
	 */
	private void calcScale() {
		// h and w are the barcode's natural size with quiet zones. Example: a 200 by 50 element
		// over a 100 by 50 barcode gives scaleX 2 and scaleY 1. When locked, the uniform scale is
		// 1 and the offsets centre the container in the element; when unlocked, the axes scale by
		// 2 and 1 with zero offsets.
		double h = barcode.getBarcodeDimension().getHeightPlusQuiet();
		double w = barcode.getBarcodeDimension().getWidthPlusQuiet();
		if (this.isScaleLocked) {
			double scaleX = this.getWidth() / w;// 模型参照宽度
			double scaleY = this.height / h;
			// A ratio of zero or less, such as from a zero height, sets no scale, so the container
			// keeps its previous one.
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

	public void setReferenceWidth(double referenceWidth) {
		this.referenceWidth = referenceWidth;
	}

	public double getReferenceWidth() {
		return this.referenceWidth;
	}

	public void setReferenceHeight(double referenceHeight) {
		this.referenceHeight = referenceHeight;
	}

	public double getReferenceHeight() {
		return this.referenceHeight;
	}

	public boolean isScaleLocked() {
		return isScaleLocked;
	}

	public void setScaleLocked(boolean isScaleLocked) {
		// For datamatrix, pdf417 and qr, in any letter case, the lock is forced on and the
		// argument is ignored. No rescale happens here; the flag is read at the next calcScale.
		if ("datamatrix".equalsIgnoreCase(getCodeType())
				|| "pdf417".equalsIgnoreCase(getCodeType())
				|| "qr".equalsIgnoreCase(getCodeType())) {
			this.isScaleLocked = true;
		} else {
			this.isScaleLocked = isScaleLocked;
		}
	}

	
	public boolean isShowMessage() {
		return showMessage;
	}

	/**
	 * The value is stored and serialized only; it fires no change event and triggers no rebuild.
	 */
	public void setShowMessage(boolean showMessage) {
		this.showMessage = showMessage;
	}

	public String getMessagePosition() {
		return messagePosition;
	}

	/**
	 * The position is stored as given; serialize writes it only when it is not null.
	 */
	public void setMessagePosition(String messagePosition) {
		this.messagePosition = messagePosition;
	}

}
