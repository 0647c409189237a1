/*
 * Exposes the id, icon bitmap id and display text of one quick-creation entry.
 */
package com.cyvonia.xg.gef;

/**
 * 快速创建图形
 */
public interface IQuickCreation {
	String getID();

	String getIconBitmapID();

	String getText();
}
