package com.cyvonia.xg.print;

import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IPaginateInteractor;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateObject;

/**
 * 预览分页互动器：按模板对象的输出范围决定是否输出到某页, 不提供数据源, 模板对象使用自己的内容.
 */
public class SimplePreviewPaginateInteractor implements IPaginateInteractor {

	public boolean adjustment(ITemplateObject templateObject, IDrawObject drawObject, int index) {
		return true;
	}

	/**
	 * @param page
	 *            the page index from 0, so index 0 is the first, odd page. Serial and discrete page
	 *            lists are not held by the template object, so such objects go on every page.
	 */
	public boolean isWithinDrawScope(ITemplateObject templateObject, int page) {
		switch (templateObject.getDrawScope()) {
		case XG.DRAW_SCOPE_ODD_PAGES:
			return page % 2 == 0;
		case XG.DRAW_SCOPE_EVEN_PAGES:
			return page % 2 == 1;
		case XG.DRAW_SCOPE_NONE_PAGE:
			return false;
		case XG.DRAW_SCOPE_FIRST_PAGE:
			return page == 0;
		default:
			return true;
		}
	}

	public <TDataSource> TDataSource getDataSource(ITemplateElement<TDataSource> element) {
		return null;
	}
}
