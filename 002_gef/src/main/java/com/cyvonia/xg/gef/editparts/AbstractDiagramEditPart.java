/*
 * Base for the diagram edit part: fixed at the origin, always visible, of kind "freeform" and
 * given a fixed width and height. It adds background resource, padding and color to the properties
 * it marks as changed and answers requests for them. Any other property goes to AbstractEditPart.
 * Subclasses override getBackgroundID, getBackgroundPadding and getBackgroundColor to supply real
 * values.
 */
package com.cyvonia.xg.gef.editparts;

import com.cyvonia.xg.gef.AbstractEditPart;
import com.cyvonia.xlib.ISyncRequestor;

/**
 * 图编辑部件基类
 */
public abstract class AbstractDiagramEditPart extends AbstractEditPart {
	public static final String KIND = "freeform";
	/** 背景资源ID */
	public static final String PROPERTY_BACKGROUND = "bg";
	/** 背景内边距,即内容相对背景原点的坐标 */
	public static final String PROPERTY_BACKGROUND_PADDING = "bpd";
	/** 源类型值 */
	public static final String SOURCE_TYPE = "diagram";
	/** 标准的布局编辑策略 */
	public static final short EDITPOLICY_CONTAINER = 0x1;
	public static final String PROPERTY_BG_COLOR = "bgcolor";

	public AbstractDiagramEditPart(String id) {
		super(id);
	}

	@Override
	protected void createEditHandlers() {
		// Gives the diagram the container layout policy.
		setEditPolicies(EDITPOLICY_CONTAINER);
	}

	@Override
	public void reloadSyncData() {
		super.reloadSyncData();
		// Marked after the superclass reload, so the next sync also sends the three background
		// properties.
		appendChange(PROPERTY_BACKGROUND);
		appendChange(PROPERTY_BACKGROUND_PADDING);
		appendChange(PROPERTY_BG_COLOR);
	}

	@Override
	public void reloadData() {
		// Here the marks come before super.reloadData, unlike reloadSyncData where they come
		// after.
		appendChange(PROPERTY_BACKGROUND);
		appendChange(PROPERTY_BACKGROUND_PADDING);
		appendChange(PROPERTY_BG_COLOR);
		super.reloadData();
	}

	@Override
	public void getProperty(String property, ISyncRequestor requestor) {
		// The background ID is sent even when null, which is the default here. The padding is
		// always sent. The color is sent only when it is not -1.
		if (PROPERTY_BACKGROUND.equals(property))
			requestor.accept(PROPERTY_BACKGROUND, getBackgroundID());
		else if (PROPERTY_BACKGROUND_PADDING.equals(property))
			requestor.accept(PROPERTY_BACKGROUND_PADDING,
					getBackgroundPadding());
		else if (PROPERTY_BG_COLOR.equals(property)) {
			// -1 表示未设置背景颜色, 不发送
			if (getBackgroundColor() != -1)
				requestor.accept(PROPERTY_BG_COLOR, getBackgroundColor());
		} else
			super.getProperty(property, requestor);
	}

	/**
	 * 背景资源ID
	 * 
	 * @return 生成背景的Res资源的ID
	 */
	public String getBackgroundID() {
		return null;
	}

	/**
	 * 背景颜色
	 * 
	 * @return 背景颜色, -1表示未设置
	 */
	public int getBackgroundColor() {
		return -1;
	}

	/**
	 * 内容相对背景的内边距
	 * 
	 * @return 背景内边距
	 */
	public int getBackgroundPadding() {
		// Default padding of 1, sent under "bpd" unless a subclass overrides it.
		return 1;
	}

	/** 一般图像编辑部件都可见 */
	@Override
	public boolean getVisible() {
		return true;
	}

	/**
	 * 高度一般是根据内容自动扩展
	 * 
	 * @return 高度为-100
	 */
	@Override
	public double getHeight() {
		return -100;
	}

	/**
	 * 宽度一般是根据内容自动扩展
	 * 
	 * @return 宽度为-100
	 */
	@Override
	public double getWidth() {
		return -100;
	}

	/**
	 * X坐标一般为0
	 * 
	 * @return X坐标一般为0
	 */
	@Override
	public double getX() {
		return 0;
	}

	/**
	 * y坐标一般为0
	 * 
	 * @return Y坐标一般为0
	 */
	@Override
	public double getY() {
		return 0;
	}

	/** freeform */
	@Override
	public String getKind() {
		return KIND;
	}

	public String getSourceType() {
		return SOURCE_TYPE;
	}
}
