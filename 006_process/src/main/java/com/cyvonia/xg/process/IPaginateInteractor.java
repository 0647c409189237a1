/*
 * Callback used during pagination: it adjusts draw objects made from template objects, tests a
 * template object against a draw scope and supplies each element's typed data source.
 */
package com.cyvonia.xg.process;

public interface IPaginateInteractor {
	boolean adjustment(ITemplateObject templateObject, IDrawObject drawObject, int index);

	boolean isWithinDrawScope(ITemplateObject templateObject, int scope);

	<TDataSource> TDataSource getDataSource(ITemplateElement<TDataSource> eleObj);
}
