/*
 * Creates a new, empty template object for the same six kind names the draw factory uses; any
 * other kind, null included, gives null, so callers must check. The nature given at construction
 * is kept and returned unchanged.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.ITemplateObjectFactory;

/**
 * 基本的打印模板对象工厂<br>
 */
public class BasicTemplateObjectFactory implements ITemplateObjectFactory {
	private String nature;

	public BasicTemplateObjectFactory(String nature) {
		this.nature = nature;
	}

	@Override
	public ITemplateObject create(String kind) {
		if ("document".equals(kind)) {
			return new DocumentTemplateObject();
		}
		if ("page".equals(kind)) {
			return new PageTemplateObject();
		}
		if ("text".equals(kind)) {
			return new TextTemplateObject();
		}
		if ("line".equals(kind)) {
			return new LineTemplateObject();
		}
		if ("image".equals(kind)) {
			return new ImageTemplateObject();
		}
		if ("clippingContainer".equals(kind)) {
			return new ClippingContainerTemplateObject();
		}
		return null;
	}

	@Override
	public String getNature() {
		return nature;
	}
}
