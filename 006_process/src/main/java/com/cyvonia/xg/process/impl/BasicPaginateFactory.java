/*
 * Maps a template element's kind string to a new pagination transformer, and hands out a fresh
 * paginater and a paginate context built from this factory and its nature.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IPaginateFactory;
import com.cyvonia.xg.process.IPaginater;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplatePage;
import com.cyvonia.xg.process.ITransformer;

/**
 * 输出功能类。所有需要分页输出的对象均由该类创建。
 *
 */
public class BasicPaginateFactory implements IPaginateFactory {
	/**
	 * 工厂性质。
	 */
	private String nature;

	/**
	 * 构造函数。
	 *
	 * @param nature 工厂性质。
	 */
	public BasicPaginateFactory(String nature) {
		this.nature = nature;
	}

	@Override
	public IPaginater create(ITemplatePage page) {
		return new Paginater();
	}

	@Override
	public ITransformer create(ITemplateElement<?> element) {
		// Only the kinds text, line, image and clippingContainer are recognized; any other kind,
		// including a null kind, returns null, so callers must handle null.
		if ("text".equals(element.getKind())) {
			return new TextTransformer();
		} else if ("line".equals(element.getKind())) {
			return new LineTransformer();
		} else if ("image".equals(element.getKind())) {
			return new ImageTransformer();
		} else if ("clippingContainer".equals(element.getKind())) {
			return new ClippingContainerTransformer();
		}

		return null;
	}

	@Override
	public IPaginateContext getPaginateContext() {
		return new PaginateContext(nature, this);
	}

	@Override
	public String getNature() {
		return nature;
	}
}
