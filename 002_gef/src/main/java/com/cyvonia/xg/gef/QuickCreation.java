/*
 * Holds one quick-creation entry and reports its fields for synchronization. Each setter stores
 * its value and records the property name in changeSupport. getSyncData sends nothing while no
 * change is pending; otherwise it sends the id first and lets changeSupport emit the recorded
 * properties. getProperty answers single lookups by property name.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.utils.PropertySyncSupport;

import java.beans.PropertyChangeListener;

/**
 * 快速创建图形
 */
public class QuickCreation implements IQuickCreation, ISyncSource {

	public static final String PROPERTY_ID = "id";
	public static final String PROPERTY_BITMAP_ID = "bmp";
	public static final String PROPERTY_TEXT = "txt";
	public static final String PROPERTY_KIND = "k"; // 基准点
	public static final String PROPERTY_CREATE_TYPE = "creType";
	/**
	 * Intended values for kind; setKind accepts any int without checking.
	 */
	public static final int KIND_NODE = 0; // 点
	public static final int KIND_CONN = 1; // 链接线
	private String id;
	private String iconBitmapID;
	private String text;
	private int kind;
	private String creType;

	public String getCreType() {
		return creType;
	}

	public void setCreType(String creType) {
		this.creType = creType;
		this.changeSupport.appendChange(PROPERTY_CREATE_TYPE);
	}

	/**
	 * Shared by every setter and the sync methods, so it must exist before reloadSyncData runs in
	 * the constructor.
	 */
	protected PropertySyncSupport changeSupport;

	public QuickCreation(String id) {
		this.id = id;
		this.changeSupport = new PropertySyncSupport(this, null);
		// Marks bitmap, text, creation type and kind as changed, so the first getSyncData after
		// construction reports every field, including the ones still null and kind still 0.
		reloadSyncData();
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public String getIconBitmapID() {
		return iconBitmapID;
	}

	public void setIconBitmapID(String iconBitmapID) {
		this.iconBitmapID = iconBitmapID;
		this.changeSupport.appendChange(PROPERTY_BITMAP_ID);
	}

	@Override
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		this.changeSupport.appendChange(PROPERTY_TEXT);
	}

	/**
	 * Returns kind despite its name; the kind property is read through this getter.
	 */
	public int getPosition() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
		this.changeSupport.appendChange(PROPERTY_KIND);
	}

	@Override
	public void resetSyncData() {
		this.changeSupport.resetSyncData();
	}

	/**
	 * A name that matches none of the branches makes no accept call, so the requestor receives
	 * nothing for it.
	 */
	public void getProperty(String sourceProperty, ISyncRequestor sync) {
		if (PROPERTY_ID.equals(sourceProperty)) {
			sync.accept(PROPERTY_ID, this.getID());
		} else if (PROPERTY_BITMAP_ID.equals(sourceProperty)) {
			sync.accept(PROPERTY_BITMAP_ID, this.getIconBitmapID());
		} else if (PROPERTY_TEXT.equals(sourceProperty)) {
			sync.accept(PROPERTY_TEXT, this.getText());
		} else if (PROPERTY_KIND.equals(sourceProperty)) {
			sync.accept(PROPERTY_KIND, this.getPosition());
		} else if (PROPERTY_CREATE_TYPE.equals(sourceProperty)) {
			sync.accept(PROPERTY_CREATE_TYPE, this.creType);
		}
	}

	public String getSourceType() {
		return "QuickCreation";
	}

	@Override
	public void getSyncData(ISyncRequestor sync) {
		// With no pending change the requestor is told to ignore this source instead of getting an
		// empty update.
		if (!this.changeSupport.hasChanges()) {
			sync.ignore();
			return;
		}
		sync.accept(PROPERTY_ID, this.id);
		this.changeSupport.getSyncData(sync);
	}

	@Override
	public void reloadSyncData() {
		// id is left out because getSyncData sends it with every non-empty update anyway.
		this.changeSupport.appendChange(PROPERTY_BITMAP_ID);
		this.changeSupport.appendChange(PROPERTY_TEXT);
		this.changeSupport.appendChange(PROPERTY_CREATE_TYPE);
		this.changeSupport.appendChange(PROPERTY_KIND);
	}

	public final void addPropertyChangeListener(PropertyChangeListener listener) {
		this.changeSupport.addPropertyChangeListener(listener);
	}

	public final void removePropertyChangeListener(
			PropertyChangeListener listener) {
		this.changeSupport.removePropertyChangeListener(listener);
	}

}
