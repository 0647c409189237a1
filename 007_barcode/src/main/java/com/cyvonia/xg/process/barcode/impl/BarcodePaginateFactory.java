/*
 * Paginate factory that gives barcode elements a BarcodeTransformer and hands every other kind to
 * the basic factory.
 */
package com.cyvonia.xg.process.barcode.impl;

import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITransformer;
import com.cyvonia.xg.process.barcode.IGraphicalBarcode;
import com.cyvonia.xg.process.impl.BasicPaginateFactory;

/**
 * 支持条码的分页工厂：在基本种类之外处理 barcode.
 */
public class BarcodePaginateFactory extends BasicPaginateFactory {

	public BarcodePaginateFactory(String nature) {
		super(nature);
	}

	@Override
	public ITransformer create(ITemplateElement<?> element) {
		// KIND is the receiver, so a null kind falls through to super instead of throwing.
		if (IGraphicalBarcode.KIND.equals(element.getKind())) {
			return new BarcodeTransformer();
		}
		return super.create(element);
	}
}
