package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IPaginateInteractor;
import com.cyvonia.xg.process.IPaginater;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.ITransformer;

/**
 * 模板元素转化器的基类：保存待转化的模板元素、分页交互器和分页器, 并复制公共属性.
 */
public abstract class AbstractTransformer implements ITransformer {
	protected ITemplateElement<?> element;

	protected IPaginateInteractor interactor;

	protected IPaginater paginater;

	/**
	 * The paginater is taken from the context, where the paginater registers itself before it
	 * prepares the transformers.
	 */
	@Override
	public void prepare(ITemplateElement<?> element, IPaginateInteractor interactor, IPaginateContext context) {
		this.element = element;
		this.interactor = interactor;
		this.paginater = context.getPaginater();
	}

	/**
	 * Copies the common geometry, border, background, scales, properties and ID. canMove is copied
	 * last, because setX and setY are ignored once it is false.
	 */
	protected void initialize(ITemplateObject source, IDrawObject target) {
		target.setID(source.getID());
		target.setX(source.getX());
		target.setY(source.getY());
		target.setWidth(source.getWidth());
		target.setHeight(source.getHeight());
		target.setBorder(source.getBorder());
		target.setBackgroundColor(source.getBackgroundColor());
		target.setBackgroundVisible(source.isBackgroundVisible());
		target.setHorizontalScale(source.getHorizontalScale());
		target.setVerticalScale(source.getVerticalScale());
		for (String name : source.getPropertyNames()) {
			target.setProperty(name, source.getProperty(name));
		}
		target.setCanMove(source.canMove());
	}
}
