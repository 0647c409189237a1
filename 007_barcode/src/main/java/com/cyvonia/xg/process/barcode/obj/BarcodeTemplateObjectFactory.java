/*
 * Template object factory that makes a BarcodeTemplateObject for the barcode kind; any other kind
 * goes to the basic factory.
 */
package com.cyvonia.xg.process.barcode.obj;

import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.barcode.IGraphicalBarcode;
import com.cyvonia.xg.process.obj.BasicTemplateObjectFactory;

/**
 * 支持条码的模板对象工厂：在基本种类之外创建 barcode.
 */
public class BarcodeTemplateObjectFactory extends BasicTemplateObjectFactory {

	public BarcodeTemplateObjectFactory(String nature) {
		super(nature);
	}

	@Override
	public ITemplateObject create(String kind) {
		// KIND is the receiver, so a null kind reaches super instead of throwing.
		if (IGraphicalBarcode.KIND.equals(kind)) {
			return new BarcodeTemplateObject();
		}
		return super.create(kind);
	}
}
