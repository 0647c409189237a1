/*
 * Draw object factory that makes a BarcodeDrawObject for the barcode kind and leaves every other
 * kind to the basic factory.
 */
package com.cyvonia.xg.process.barcode.obj;

import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.barcode.IGraphicalBarcode;
import com.cyvonia.xg.process.obj.BasicDrawObjectFactory;

/**
 * 支持条码的绘图对象工厂：在基本种类之外创建 barcode.
 */
public class BarcodeDrawObjectFactory extends BasicDrawObjectFactory {

	public BarcodeDrawObjectFactory(String nature) {
		super(nature);
	}

	@Override
	public IDrawObject create(String kind) {
		if (IGraphicalBarcode.KIND.equals(kind)) {
			return new BarcodeDrawObject();
		}
		return super.create(kind);
	}
}
