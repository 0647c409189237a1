/*
 * Creates line draw objects from a line template for each page in the template's draw scope. Each
 * is attached to the matching page container and removed again if the interactor's adjustment
 * rejects it. initialize copies the template's color, dash, style, line count, thickness and other
 * endpoint onto each copy and gives it a numbered ID.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.obj.LineDrawObject;
import com.cyvonia.xg.process.obj.LineTemplateObject;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 线段模板对象转化器。
 *
 */
public class LineTransformer extends AbstractTransformer {
	/**
	 * 生成标识码的计数器。
	 */
	private static int count = 0;

	@Override
	public List<IDrawElement> transform(IPaginateContext context, IProcessMonitor monitor) {
		try {
			monitor.enter(getClass(), getClass().getSimpleName(), "transform");
			monitor.beginTask("执行线段模板对象的转化处理过程", 100D);
			List<IDrawElement> results = new ArrayList<IDrawElement>();
			IDrawElementContainer[] drawContainers = paginater.getDrawContainers();

			for (int index = 0; index < drawContainers.length; index++) {
				if (interactor.isWithinDrawScope(element, paginater.getAccumulatePageCount() + index)) {
					LineDrawObject line = (LineDrawObject)context.createDrawObject(element.getKind());
					initialize(element, line);
					drawContainers[index].add(line);
					results.add(line);

					// The adjustment sees the line already inside its container; a rejected line
					// is taken out of both the container and the results, so the returned list
					// holds only kept lines.
					if (!interactor.adjustment(element, line, paginater.getAccumulatePageCount() + index)) {
						drawContainers[index].remove(line);
						results.remove(line);
					}
				}
			}

			return results;
		} catch (Exception e) {
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		} finally {
			monitor.finishTask();
			monitor.exit(getClass(), getClass().getSimpleName(), "transform");
		}

		// Reached only when an exception was reported; the caller then receives null.
		return null;
	}

	@Override
	protected void initialize(ITemplateObject source, IDrawObject target) {
		super.initialize(source, target);
		LineTemplateObject sLine = (LineTemplateObject)source;
		LineDrawObject tLine = (LineDrawObject)target;
		tLine.setID(new StringBuilder().append(sLine.getID()).append("_").append(count++).toString());
		tLine.setColor(sLine.getColor());
		tLine.setDashPattern(sLine.getDashPattern());
		tLine.setDashOffset(sLine.getDashOffset());
		tLine.setLineCount(sLine.getLineCount());
		tLine.setLineStyle(sLine.getLineStyle());
		tLine.setThickness(sLine.getThickness());
		tLine.setAnotherX(sLine.getAnotherX());
		tLine.setAnotherY(sLine.getAnotherY());
	}
}
