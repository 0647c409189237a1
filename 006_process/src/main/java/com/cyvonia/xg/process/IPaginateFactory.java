/*
 * Builds paginaters for template pages and transformers for template elements of one nature, and
 * exposes its paginate context.
 */
package com.cyvonia.xg.process;

public interface IPaginateFactory {
	IPaginater create(ITemplatePage document);

	ITransformer create(ITemplateElement<?> element);

	String getNature();

	IPaginateContext getPaginateContext();
}
