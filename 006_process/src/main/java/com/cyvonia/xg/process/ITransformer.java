/*
 * Converts one prepared template element into the list of draw elements produced for it.
 */
package com.cyvonia.xg.process;

import java.util.List;

public interface ITransformer {
	void prepare(ITemplateElement<?> element, IPaginateInteractor interactor, IPaginateContext context);

	List<IDrawElement> transform(IPaginateContext context, IProcessMonitor monitor);
}
