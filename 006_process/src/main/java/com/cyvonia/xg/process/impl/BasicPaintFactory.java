/*
 * Maps a draw element's kind string to a new plotter, and creates painters and paint contexts that
 * carry this factory's nature.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IPaintFactory;
import com.cyvonia.xg.process.IPainter;
import com.cyvonia.xg.process.IPlotter;

/**
 * 绘图功能类。所有需要绘图输出的对象均由该类创建。
 *
 */
public class BasicPaintFactory implements IPaintFactory {
	/**
	 * 工厂性质。
	 */
	private String nature;

	/**
	 * 构造函数。
	 *
	 * @param nature 工厂性质。
	 */
	public BasicPaintFactory(String nature) {
		this.nature = nature;
	}

	@Override
	public IPainter create(IDrawPage page) {
		// The page argument is not consulted; every call returns a fresh painter.
		return new Painter();
	}

	@Override
	public IPlotter create(IDrawElement element) {
		// Each call returns a new plotter; a kind other than text, line, image or
		// clippingContainer, or a null kind, gives null.
		if ("text".equals(element.getKind())) {
			return new TextPlotter();
		} else if ("line".equals(element.getKind())) {
			return new LinePlotter();
		} else if ("image".equals(element.getKind())) {
			return new ImagePlotter();
		} else if ("clippingContainer".equals(element.getKind())) {
			return new ClippingContainerPlotter();
		}

		return null;
	}

	@Override
	public IPaintContext getPaintContext() {
		return new PaintContext(nature, this);
	}

	@Override
	public String getNature() {
		return nature;
	}
}
