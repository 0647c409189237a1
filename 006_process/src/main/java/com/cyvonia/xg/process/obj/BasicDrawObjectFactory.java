/*
 * Creates a new, empty draw object for one of six kind names such as "text" or
 * "clippingContainer"; any other kind, null included, gives null. The nature string is only stored
 * and returned.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IDrawObjectFactory;

/**
 * 基本的打印内容对象工厂<br>
 */
public class BasicDrawObjectFactory implements IDrawObjectFactory {
	private String nature;

	public BasicDrawObjectFactory(String nature) {
		this.nature = nature;
	}

	@Override
	public IDrawObject create(String kind) {
		if ("document".equals(kind)) {
			return new DocumentDrawObject();
		}
		if ("page".equals(kind)) {
			return new PageDrawObject();
		}
		if ("text".equals(kind)) {
			return new TextDrawObject();
		}
		if ("line".equals(kind)) {
			return new LineDrawObject();
		}
		if ("image".equals(kind)) {
			return new ImageDrawObject();
		}
		if ("clippingContainer".equals(kind)) {
			return new ClippingContainerDrawObject();
		}
		// Container deserialization relies on this null to skip child elements the factory does
		// not recognise.
		return null;
	}

	@Override
	public String getNature() {
		return nature;
	}
}
