/*
 * Declares the edit bench contract. A bench exposes named viewers with one active viewer, a tool
 * box, a quick creation manager, a channel, resource managers, an action manager and key
 * registrations. As both a sync source and a sync group, its data can be requested, reloaded and
 * reset. Listeners attach either as property-change listeners or as edit bench listeners. The
 * interface fixes only these operations and the string constants below.
 */
package com.cyvonia.xg.gef.impl;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditBenchListener;
import com.cyvonia.xg.gef.IToolBox;
import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xg.gef.internal.BenchChannel;
import com.cyvonia.xg.gef.internal.QuickCreationManager;
import com.cyvonia.xlib.IActionManager;
import com.cyvonia.xlib.ISyncGroup;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.channel.IClientEventHandler;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.resource.IResourceManagerFactory;

import java.beans.PropertyChangeListener;

/**
 * 编辑平台接口
 * 
 * 
 */
public interface EditBench extends IEditBench, ISyncSource, ISyncGroup {

	public static final String PROPERTY_VIEWER_CHANGES = "vChanges";
	/**
	 * PROPERTY_ACTIVE_VIEWER and CHANGE_ACTIVE both hold the value "active", so code that compares
	 * raw strings cannot tell which of the two it received.
	 */
	public static final String PROPERTY_ACTIVE_VIEWER = "active";
	public static final String PROPERTY_VIEWERS = "viewers";
	public static final String PROPERTY_TOOLBOX = "tb";
	public static final String PROPERTY_QUICK_CREATION_MANAGER = "qcm";
	public static final String PROPERTY_KEYS = "keys";
	
	public static final String VALUE_ID = "bench";
	
	public static final String CHANGE_ACTIVE = "active";
	
	public static final String TYPE_ACTIVE_CHANGED = "activeChanged";
	
	void init();
	
	IToolBox getToolBox();

	EditPartViewer getActive();

	boolean isChannelReady();

	EditPartViewer createViewer(String id);

	IResourceManager getDefaultResourceManager();

	EditPartViewer getViewer(String id);

	boolean acceptIncidents(Incident[] incidents);

	void reloadSyncData();

	void getSyncData(ISyncRequestor requestor);
	
	void getProperty(String propertyName, ISyncRequestor requestor);

	void resetSyncData();

	String getSourceType();
	
	void addPropertyChangeListener(PropertyChangeListener listener);
	
	void removePropertyChangeListener(PropertyChangeListener listener);
	
	IActionManager getActionManager();
	
	void setActionManager(IActionManager actionManager);
	
	void update(boolean isFullUpdate);

	void addEditBenchListener(IEditBenchListener listener);

	void removeEditBenchListener(IEditBenchListener listener);

	QuickCreationManager getQuickCreationManager();
	
	void setChannel(BenchChannel channel);
	
	BenchChannel getChannel();
	
	boolean isDirty();
	
	void setDirty(boolean dirty);
	
	ISyncGroup getParentGroup();

	IResourceManagerFactory getResourceManagerFactory();

	void setResourceManagerFactory(IResourceManagerFactory resMgrFactory);
	
	/**
	 * A key registration is identified by a key code, optionally with a state mask. Add and remove
	 * come in matching one-argument and two-argument forms.
	 */
	void addKeyRegistry(int keyCode, int stateMask);
	
	void addKeyRegistry(int keyCode);
	
	void removeKeyRegistry(int keyCode);
	
	void removeKeyRegistry(int keyCode, int stateMask);

	/**
	 * 设置接收服务器发送事件的处理器
	 * 
	 * @param eventHandler
	 *            设置事件处理器
	 */
	void setClientEventHandler(IClientEventHandler<JSONObject> eventHandler);

	<TAdaptor> TAdaptor getAdaptor(Class<TAdaptor> adaptorType);

}
