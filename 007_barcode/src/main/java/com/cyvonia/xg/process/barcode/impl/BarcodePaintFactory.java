/*
 * Paint factory that plots barcode draw elements with a BarcodePlotter and hands every other kind
 * to the basic factory.
 */
package com.cyvonia.xg.process.barcode.impl;

import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IPlotter;
import com.cyvonia.xg.process.barcode.IGraphicalBarcode;
import com.cyvonia.xg.process.impl.BasicPaintFactory;

/**
 * 支持条码的绘图工厂：在基本种类之外处理 barcode.
 */
public class BarcodePaintFactory extends BasicPaintFactory {

	public BarcodePaintFactory(String nature) {
		super(nature);
	}

	@Override
	public IPlotter create(IDrawElement element) {
		// A new plotter for each element.
		if (IGraphicalBarcode.KIND.equals(element.getKind())) {
			return new BarcodePlotter();
		}
		return super.create(element);
	}
}
