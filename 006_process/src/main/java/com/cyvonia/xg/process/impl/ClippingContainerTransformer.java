/*
 * Turns a clipping-container template into one container draw object for each page container the
 * paginater is filling, and makes child templates land inside those containers. transform first
 * builds the containers, then swaps them in as the paginater's draw containers while each child
 * transformer runs, and afterwards puts the parent containers back. The containers must exist
 * before the swap, so the two steps run in that order.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IPaginateInteractor;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.ITransformer;
import com.cyvonia.xg.process.NullProcessMonitor;
import com.cyvonia.xg.process.obj.ClippingContainerDrawObject;
import com.cyvonia.xg.process.obj.ClippingContainerTemplateObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 截断容器模板对象转化器。
 *
 */
public class ClippingContainerTransformer extends AbstractTransformer {
	/**
	 * 截断容器模板对象。
	 */
	private ClippingContainerTemplateObject templateContainer;

	/**
	 * 截断容器绘图对象列表。
	 */
	private List<IDrawElement> drawContainers;

	@Override
	public void prepare(ITemplateElement<?> element, IPaginateInteractor interactor, IPaginateContext context) {
		super.prepare(element, interactor, context);
		// Every child template gets a transformer prepared with the same interactor and context as
		// this container.
		templateContainer = (ClippingContainerTemplateObject)element;

		for (ITemplateElement<?> tmplEl : templateContainer.getTemplateElements()) {
			ITransformer tranformer = context.createTransformer(tmplEl);
			tranformer.prepare(tmplEl, interactor, context);
		}
	}

	@Override
	public List<IDrawElement> transform(IPaginateContext context, IProcessMonitor monitor) {
		buildDrawContainers(context, monitor);
		executeTransform(context, monitor);
		return drawContainers;
	}

	/**
	 * 构建截断容器绘图对象列表。
	 *
	 * @param context 分页上下文环境。
	 * @param monitor 处理监视器。
	 */
	private void buildDrawContainers(IPaginateContext context, IProcessMonitor monitor) {
		// One container is created for each parent slot; with three parent containers, three
		// clipping draw objects are made, each added to its own parent and listed in the same
		// order.
		IDrawElementContainer[] parentContainers = paginater.getDrawContainers();
		drawContainers = new ArrayList<IDrawElement>();

		for (int index = 0; index < parentContainers.length; index++) {
			ClippingContainerDrawObject drawContainer = (ClippingContainerDrawObject)context.createDrawObject(element.getKind());
			initialize(templateContainer, drawContainer);
			parentContainers[index].add(drawContainer);
			drawContainers.add(drawContainer);
		}
	}

	/**
	 * 执行转化处理。
	 *
	 * @param context 分页上下文环境。
	 * @param monitor 处理监视器。
	 */
	private void executeTransform(IPaginateContext context, IProcessMonitor monitor) {
		IDrawElementContainer[] previousContainers = paginater.getDrawContainers();
		// Children now see the new containers in place of the page containers, so a child placed
		// at index 1 goes into the clipping container that sits in the second parent container.
		paginater.setDrawContainers(drawContainers.toArray(new IDrawElementContainer[0]));

		for (IGraphicalElement element : templateContainer) {
			ITransformer transformer = context.createTransformer((ITemplateElement<?>)element);
			// Child results are not collected here because they are already attached to the
			// containers, and their progress goes to a null monitor rather than to the caller's.
			transformer.transform(context, new NullProcessMonitor());
		}

		paginater.setDrawContainers(previousContainers);
	}

	@Override
	protected void initialize(ITemplateObject source, IDrawObject target) {
		super.initialize(source, target);
		ClippingContainerTemplateObject sContainer = (ClippingContainerTemplateObject)source;
		ClippingContainerDrawObject tContainer = (ClippingContainerDrawObject)target;
		tContainer.setLayout(sContainer.getLayout());
		tContainer.setClipping(sContainer.isClipping());
	}
}
