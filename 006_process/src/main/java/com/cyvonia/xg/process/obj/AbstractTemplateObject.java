/*
 * Adds a draw scope to the common state of template objects and gives each new instance a 0.7-wide
 * border.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.process.ITemplateObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 该类为打印模板对象的抽象类<br>
 * <br>
 */
abstract public class AbstractTemplateObject extends AbstractGraphicalObject implements ITemplateObject {
	/*
	 * 与打印参数的相关属性
	 */
	/**
	 * 打印参数属性：当前元素的打印范围
	 */
	protected int drawScope = 0;

	/**
	 * <H3>默认构造方法</H3>
	 */
	public AbstractTemplateObject() {
		super();
		this.border.setBorderWidth(0.7);
	}

	@Override
	public void deserialize(Element element) {
		super.deserialize(element);
		// The scope is stored in the printScope attribute, which must hold an integer; a missing
		// attribute reads as an empty string and parsing it throws.
		setDrawScope(Integer.parseInt(element.getAttribute("printScope")));
	}

	@Override
	public int getDrawScope() {
		return drawScope;
	}

	@Override
	public Element serialize(Document ownerDocument) {
		Element ele = super.serialize(ownerDocument);
		ele.setAttribute("printScope",String.valueOf(drawScope));
		return ele;
	}

	@Override
	public void setDrawScope(int scope) {
		int old = drawScope;
		if(old == scope)
			return;
		drawScope = scope;
		firePropertyChange("drawScope", old, scope);
	}
}
