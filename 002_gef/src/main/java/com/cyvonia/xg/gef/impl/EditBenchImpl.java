/*
 * Keeps the server-side state of an editing bench (its tool box, quick-creation manager, key
 * registrations and the list of open viewers) and syncs that state to a client over a
 * BenchChannel. Client incidents enter through acceptIncidents: those aimed at the bench are
 * handled here, and the rest become commands from the active viewer, run together as one compound
 * command. Changes are recorded as named marks in propertyChanges and as add/delete entries in
 * viewerChanges. getSyncData and getProperty read them out, and resetSyncData clears them. init
 * must run first, since it creates the lists and sync helpers the other methods use.
 */
package com.cyvonia.xg.gef.impl;

import com.cyvonia.xg.gef.EditDomain;
import com.cyvonia.xg.gef.IEditBenchListener;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.IQuickCreationManager;
import com.cyvonia.xg.gef.IToolBox;
import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xg.gef.XGEF;
import com.cyvonia.xg.gef.internal.ActionManager;
import com.cyvonia.xg.gef.internal.BenchChannel;
import com.cyvonia.xg.gef.internal.GEFMessageMonitor;
import com.cyvonia.xg.gef.internal.KeyRegistryManager;
import com.cyvonia.xg.gef.internal.QuickCreationManager;
import com.cyvonia.xg.gef.internal.ToolBox;
import com.cyvonia.xg.gef.internal.ToolEntry;
import com.cyvonia.xlib.IActionManager;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.ISyncGroup;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.channel.ClientEvent;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.channel.IClientEventHandler;
import com.cyvonia.xlib.command.CompoundCommand;
import com.cyvonia.xlib.display.Rectangle;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.problem.CustomWarning;
import com.cyvonia.xlib.problem.ReportedException;
import com.cyvonia.xlib.problem.ReportedProblem;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.resource.IResourceManagerFactory;
import com.cyvonia.xlib.utils.GUID;
import com.cyvonia.xlib.utils.GroupSyncSupport;
import com.cyvonia.xlib.utils.ListSyncSupport;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class EditBenchImpl implements EditBench {

	/**
	 * When non-null, create delegates to it, passing null, and casts the result; otherwise the
	 * plain constructor is used.
	 */
	private static IFactory<?, ?> s_factory;

	/**
	 * Returns a bench on which init has not been called.
	 */
	public static final EditBench create() {
		if (s_factory == null) {
			return new EditBenchImpl();
		} else {
			return (EditBenchImpl) s_factory.create(null);
		}
	}

	/**
	 * Counter raised on each activation and stamped onto the viewer being activated, so a higher
	 * stamp means a more recent activation; onViewerClosed relies on this ordering.
	 */
	private int activeCode;

	private ToolBox toolBox;

	private QuickCreationManager quickCreationManager;

	/**
	 * Open viewers in opening order; the index sent with each add entry in viewerChanges is the
	 * viewer's position in this list.
	 */
	private List<EditPartViewer> viewers;

	/**
	 * Null whenever no viewer is active.
	 */
	private EditPartViewer activerViewer;

	/**
	 * Records viewer add and delete entries by viewer id for the next sync.
	 */
	private ListSyncSupport viewerChanges;

	/**
	 * Records names of changed bench properties ("tb", "qcm", "active", "keys"), holds the dirty
	 * flag and carries the property change listeners.
	 */
	private GroupSyncSupport propertyChanges;

	private IActionManager actionManager;

	private List<IEditBenchListener> benchListeners;

	private BenchChannel channel;
	
	/**
	 * Stays false until the client sends a bench "initialize" incident.
	 */
	private boolean channelReady;
	
	private IResourceManagerFactory resMgrFactory;
	
	private IResourceManager defaultResMgr;
	
	private KeyRegistryManager keyMgr;
	
	/**
	 * Receives "export_image" incidents as JSON; while null those incidents are dropped.
	 */
	private IClientEventHandler<JSONObject> clientHandler;
	
	@Override
	public void init() {
		activeCode = 0;
		toolBox = new ToolBox("dftBoxId", this);
		viewers = new ArrayList<EditPartViewer>();
		activerViewer = null;
		viewerChanges = new ListSyncSupport(this);

		propertyChanges = new GroupSyncSupport(this, this);
		benchListeners = new ArrayList<IEditBenchListener>();

		quickCreationManager = new QuickCreationManager(this);
		
		channelReady = false;
		keyMgr = new KeyRegistryManager();

		// Runs last because it reads toolBox, quickCreationManager and viewers; it marks every
		// property so the first sync sends the full state.
		reloadSyncData();
	}

	@Override
	public IToolBox getToolBox() {

		return toolBox;
	}

	@Override
	public EditPartViewer getActive() {
		return activerViewer;
	}
	
	@Override
	public boolean isChannelReady() {
		return channelReady;
	}

	public void fireToolBoxChanged(ToolBox tb) {
		// Only marks the property as changed; the current value is read later through getProperty.
		propertyChanges.appendChange("tb");
	}

	public void fireQuickCreationManagerChanged(IQuickCreationManager qc) {
		propertyChanges.appendChange("qcm");
	}

	@Override
	public EditPartViewer createViewer(String id) {
		// The viewer is not put into viewers here; only onViewerCreated adds it to the list.
		EditPartViewer viewer = EditPartViewerImpl.create();
		viewer.init(id, this);
		viewer.setEditDomain(new EditDomain());
		RootEditPart rep = new RootEditPart();
		viewer.setRootEditPart(rep);
		viewer.setResourceManager(getResourceManager(viewer));
		return viewer;
	}
	
	/**
	 * Override point for giving a viewer its own resource manager; by default every viewer shares
	 * the default one.
	 */
	protected IResourceManager getResourceManager(EditPartViewer viewer) {
		return getDefaultResourceManager();
	}

	@Override
	public IResourceManager getDefaultResourceManager() {
		// Created lazily with a fresh GUID; while no factory is set it stays null and creation is
		// retried on the next call.
		if(defaultResMgr == null) {
			if(resMgrFactory != null) {
				defaultResMgr = resMgrFactory.create(GUID.newGUID(), null, null);
			}
		}
		
		return defaultResMgr;
	}

	@Override
	public EditPartViewer getViewer(String id) {
		EditPartViewer viewer = null;
		// Linear search by id; returns the first match, or null when no viewer has that id.
		for (EditPartViewer v : viewers) {
			if (v.getID().equals(id)) {
				viewer = v;
				break;
			}
		}
		return viewer;
	}

	protected void acceptInitializeEvent() {
		//这里将前端bench的channelReady置位
		channelReady = true;
		// Re-marks everything so that the next update sends the full bench state to the now-ready
		// client.
		reloadSyncData();
	}

	@Override
	public boolean acceptIncidents(Incident[] incidents) {
		// Commands from incidents not aimed at the bench are gathered here so that they run as one
		// step.
		CompoundCommand cc = new CompoundCommand();

		for (int i = 0; i < incidents.length; i++) {
			Incident inc = incidents[i];
			if ("bench".equals(inc.target)) {
				if ("initialize".equals(inc.kind)) {
					acceptInitializeEvent();
				} else if ("control".equals(inc.kind)) {
					onControlIncident(inc);
				} else if ("toolbox".equals(inc.kind)) {
					onToolBoxIncident(inc);
				} else if ("normal".equals(inc.kind)) {
					if (XGEF.DEBUG) {
						CustomWarning warn = new CustomWarning(0, 0,
								"Cannot process incident:kind(" + inc.kind + "),target(" + inc.target + "),data(" + inc.data + ")", this,
								this);
						if (GEFMessageMonitor.getMonitor().warn(warn)) {
							throw new ReportedProblem(warn);
						}
					}
				} else if ("event".equals(inc.kind)) {
					if ("pos".equals(inc.data)) {
						if (getActive() != null) {
							String pos = (String) inc.arguments.get("data");
							// The data is four comma-separated numbers in client units, each
							// divided by the scale: "10,20,300,200" at scale 2 gives a view rect
							// of 5, 10, 150, 100.
							String[] poss = pos.split(",");
							double scale = getActive().getScale();
							getActive().internalSetViewRect(new Rectangle((Double.valueOf(poss[0])) / scale, (Double.valueOf(poss[1])) / scale,
									(Double.valueOf(poss[2])) / scale, (Double.valueOf(poss[3])) / scale));
						}
					}
				} else if("input".equals(inc.kind)||"focus".equals(inc.kind)) {
					//焦点修改和输入不在这里处理
				} else if ("export_image".equals(inc.kind)) {
					//导出图片
					JSONObject jo = new JSONObject();
					try {
						jo.put("kind", inc.kind);
						jo.put("id", inc.arguments.get("id"));
						jo.put("data", inc.arguments.get("data"));
					} catch (JSONException e) {
						// When the monitor does not take the report, the JSON error is rethrown
						// wrapped in ReportedException.
						if (!GEFMessageMonitor.getMonitor().report(e, "acceptIncidents", this)) {
							throw new ReportedException(e, this);
						}
					}
					if(jo != null) {
						if(clientHandler != null) {
							clientHandler.handle(inc.kind, new ClientEvent<JSONObject>(this, inc.kind, jo));
						}
					}
				} else {
					if (XGEF.DEBUG) {
						CustomWarning warn = new CustomWarning(0, 0,
								"Cannot process incident:kind(" + inc.kind + "),target(" + inc.target + "),data(" + inc.data + ")", this,
								this);
						if (GEFMessageMonitor.getMonitor().warn(warn)) {
							throw new ReportedProblem(warn);
						}
					}
				}
			} else {
				// Incidents for other targets are ignored while no viewer is active.
				if (getActive() != null) {
					ICommand cmd = getActive().processIncident(inc);
					if (cmd != null) {
						cc.add(cmd);
					}
				}
			}
		}

		// Without an active viewer the gathered commands are discarded and true is returned.
		if (getActive() != null)
			return getActive().executeCommand(cc.unwrap());
		return true;
	}

	/**
	 * Returns true only when the added viewer is the first one in the list.
	 */
	public boolean onViewerCreated(EditPartViewer viewer) {
		viewers.add(viewer);
		viewerChanges.appendAdd(viewer.getID(), viewers.size() - 1);
		fireViewerOpen(viewer);

		if (viewers.size() == 1) {
			return true;
		}

		return false;
	}

	public void onViewerClosed(EditPartViewer viewer) {

		// 在其余的viewer中激活最近一次被激活的那个
		EditPartViewer next = null;
		// Picks the remaining viewer with the highest activation code; with stamps 3 and 7 the one
		// stamped 7 wins, and on a tie the earlier viewer in the list is kept because the
		// comparison is strict.
		for (EditPartViewer v : viewers) {

			if (v == viewer)
				continue;

			if (next == null) {
				next = v;
			} else if (v.internalGetActiveCode() > next.internalGetActiveCode()) {
				next = v;
			}
		}

		// A remaining viewer is activated even when the closed one was not active; activation is
		// cleared only when no viewer remains and the closed one was active.
		if (next != null) {
			next.active();
		} else if (activerViewer == viewer) {
			onViewerActived(null);
		}

		viewerChanges.appendDelete(viewer.getID());
		// The delete goes to the client even when the closed viewer was not the active one.
		setDirty(true);
		viewers.remove(viewer);
		// Listeners are told after removal, so they see the list without the closed viewer.
		fireViewerClosed(viewer);
	}

	public void onViewerActived(EditPartViewer newActiveViewer) {
		
		// Re-activating the current viewer only refreshes its stamp; no property change or
		// listener event is fired.
		if(newActiveViewer == activerViewer) {
			if(newActiveViewer != null)
				newActiveViewer.internalSetActiveCode(++activeCode);
			return;
		}
		
		EditPartViewer old = null;
		if (activerViewer != null) {
			activerViewer.onDeactive();
			old = activerViewer;
		}

		// 这里如果修改为null，就没有意义了
		if (newActiveViewer != null) {
			newActiveViewer.internalSetActiveCode(++activeCode);
		}

		activerViewer = newActiveViewer;
		// The "active" change carries old and new viewer ids, with null standing for no viewer.
		propertyChanges.firePropertyChange("active", old != null ? old.getID() : null,
				newActiveViewer != null ? newActiveViewer.getID() : null);
		fireActiveChanged(newActiveViewer, old);
		
		if(actionManager!=null)
			actionManager.refreshStatus();
	}

	void onToolBoxIncident(Incident inc) {

		// Only "activeChanged" is handled; any other toolbox data is ignored.
		if ("activeChanged".equals(inc.data)) {
			String entryID = (String) inc.arguments.get("id");
			ToolEntry entry = toolBox.findEntry(entryID);
			if (entry != null) {
				toolBox.setSelection(entry);
			} else if (XGEF.DEBUG) {
				CustomWarning warn = new CustomWarning(0, 0,
						"Cannot process incident:kind(" + inc.kind + "),target(" + inc.target + "),data(" + inc.data + ")" + ",entry(" + entryID
								+ ")", this, this);
				if (GEFMessageMonitor.getMonitor().warn(warn)) {
					throw new ReportedProblem(warn);
				}
			}
		}
	}

	void onControlIncident(Incident inc) {
		if (inc.arguments == null)
			return;

		// "delete" for an unknown id is ignored, whereas "active" for an unknown id throws.
		if ("delete".equals(inc.arguments.get("change"))) {
			EditPartViewer viewer = this.getViewer((String) inc.arguments.get("target"));

			if (viewer != null) {
				viewer.close();
			}

		} else if ("add".equals(inc.arguments.get("change"))) {
			// The client-supplied target becomes the new viewer's id, and its title is that id
			// followed by "title".
			String id = (String) inc.arguments.get("target");
			EditPartViewer viewer = this.createViewer(id);
			viewer.open();
			viewer.active();
			viewer.setTitle(id + "title");
		} else if ("active".equals(inc.arguments.get("change"))) {
			String id = (String) inc.arguments.get("target");
			EditPartViewer viewer = this.getViewer(id);

			if (viewer != null) {
				if (viewer != this.activerViewer)
					viewer.active();

			} else {
				throw new IllegalArgumentException("Cannot active viewer: viewer [" + id + "] not found.");
			}
		}

	}

	@Override
	public void reloadSyncData() {
		propertyChanges.appendChange("tb");
		toolBox.reloadSyncData();
		propertyChanges.appendChange("qcm");
		quickCreationManager.reloadSyncData();
		propertyChanges.appendChange("active");
		propertyChanges.appendChange("keys");
		
		// 这里只需把视图信息发出即可
		for (int i = 0; i < viewers.size(); i++) {
			EditPartViewer viewer = viewers.get(i);
			viewerChanges.appendAdd(viewer.getID(), i);

			viewer.reloadSyncData();
		}
		
	}

	/**
	 * 获取同步数据。viewers中只包含当前活动的Viewer。
	 */
	@Override
	public void getSyncData(ISyncRequestor requestor) {
		requestor.identify("id", "bench");
		// Viewer changes are sent only when there are any.
		if (viewerChanges.hasChanges())
			requestor.accept("vChanges", viewerChanges.getChanges());
		propertyChanges.getSyncData(requestor);
		requestor.accept("viewers", new Object[] { activerViewer });
	}

	@Override
	public void getProperty(String property, ISyncRequestor requestor) {
		// Serves one named property; "keys" is skipped when the key string is null, and any
		// unknown name throws IllegalArgumentException.
		if ("vChanges".equals(property)) {
			requestor.accept(property, viewerChanges.getChanges());
		} else if ("active".equals(property)) {
			// An empty string stands for no active viewer.
			requestor.accept(property, activerViewer != null ? activerViewer.getID() : "");
		} else if ("viewers".equals(property)) {
			requestor.accept(property, viewers.toArray());
		} else if ("tb".equals(property)) {
			requestor.accept(property, toolBox);
		} else if ("qcm".equals(property)) {
			requestor.accept(property, quickCreationManager);
		} else if ("keys".equals(property)) {
			if(getKeysString() != null)
				requestor.accept(property, getKeysString());
		}
		else
			throw new IllegalArgumentException("Unknown property name: '" + property + "'");
	}

	@Override
	public void resetSyncData() {
		// Clears the recorded changes after a sync, here and in the tool box, the quick-creation
		// manager and every viewer.
		propertyChanges.resetSyncData();
		viewerChanges.clear();
		toolBox.resetSyncData();
		quickCreationManager.resetSyncData();
		for (EditPartViewer viewer : viewers) {
			viewer.resetSyncData();
		}
	}

	@Override
	public String getSourceType() {
		return "bench";
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);

	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);

	}

	@Override
	public IActionManager getActionManager() {

		if (actionManager == null)
			actionManager = new ActionManager();

		return actionManager;
	}

	@Override
	public void setActionManager(IActionManager actionManager) {
		this.actionManager = actionManager;

	}

	@Override
	public void update(boolean isFullUpdate) {

		// Before-update listeners run only on a full update or once the client is ready;
		// after-update listeners run on every call.
		if (isFullUpdate||isChannelReady()) {
			fireBeforeUpdate();
		}

		channel.updateData();

		fireAfterUpdate();
	}

	@Override
	public void addEditBenchListener(IEditBenchListener listener) {
		// Removing first keeps a listener from being registered twice; re-adding it moves it to
		// the end of the list.
		benchListeners.remove(listener);
		benchListeners.add(listener);
	}

	@Override
	public void removeEditBenchListener(IEditBenchListener listener) {
		benchListeners.remove(listener);
	}

	/**
	 * fire active changed event
	 * 
	 * @param old
	 * @param active
	 */
	protected void fireActiveChanged(EditPartViewer active, IEditPartViewer old) {
		for (int i = 0; i < benchListeners.size(); i++) {
			benchListeners.get(i).activeChanged(active, old);
		}
	}

	/**
	 * fire viewer open event
	 * 
	 * @param viewer
	 */
	protected void fireViewerOpen(EditPartViewer viewer) {
		for (int i = 0; i < benchListeners.size(); i++)
			benchListeners.get(i).viewerOpen(viewer);
	}

	/**
	 * viewer display closed event
	 * 
	 * @param viewer
	 */
	protected void fireViewerClosed(EditPartViewer viewer) {
		for (int i = 0; i < benchListeners.size(); i++)
			benchListeners.get(i).viewerClosed(viewer);
	}

	protected void fireBeforeUpdate() {
		for (int i = 0; i < benchListeners.size(); i++) {
			benchListeners.get(i).beforeUpdate();
		}
	}

	protected void fireAfterUpdate() {
		for (int i = 0; i < benchListeners.size(); i++) {
			benchListeners.get(i).afterUpdate();
		}
	}

	@Override
	public QuickCreationManager getQuickCreationManager() {
		return quickCreationManager;
	}

	@Override
	public void setChannel(BenchChannel channel) {
		this.channel = channel;
	}

	@Override
	public BenchChannel getChannel() {
		return channel;
	}

	@Override
	public boolean isDirty() {
		// The dirty flag is held in propertyChanges; onViewerClosed sets it through setDirty.
		return propertyChanges.isDirty();
	}

	@Override
	public void setDirty(boolean dirty) {
		propertyChanges.setDirty(dirty);
	}
	
	@Override
	public ISyncGroup getParentGroup() {
		// Null marks the bench as the top sync group.
		return null;
	}

	@Override
	public IResourceManagerFactory getResourceManagerFactory() {
		return resMgrFactory;
	}

	@Override
	public void setResourceManagerFactory(IResourceManagerFactory resMgrFactory) {
		this.resMgrFactory = resMgrFactory;
	}
	
	
	/*
	 * 下面是关于键盘注册的处理
	 * 这里每次变动都加上keys属性标记，同时在每次发送给前端的属性都要添加
	 */

	@Override
	public void addKeyRegistry(int keyCode, int aidKey) {
		// Each key registration change marks "keys" so that the next sync sends the whole key
		// string again.
		keyMgr.addKeyRegistry(keyCode, aidKey);
		propertyChanges.appendChange("keys");
	}
	
	@Override
	public void addKeyRegistry(int keyCode) {
		// A key registered without an aid key is stored with aid key 0.
		keyMgr.addKeyRegistry(keyCode, 0);
		propertyChanges.appendChange("keys");
	}

	@Override
	public void removeKeyRegistry(int keyCode) {
		keyMgr.removeKeyRegistry(keyCode, 0);
		propertyChanges.appendChange("keys");
	}
	
	@Override
	public void removeKeyRegistry(int keyCode, int aidKey) {
		keyMgr.removeKeyRegistry(keyCode, aidKey);
		propertyChanges.appendChange("keys");
	}
	
	private String getKeysString() {
		return keyMgr.getKeysString();
	}
	
	@Override
	public void setClientEventHandler(IClientEventHandler<JSONObject> handler) {
		clientHandler = handler;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <TAdaptor> TAdaptor getAdaptor(Class<TAdaptor> clazz){
		// Only ISyncGroup (this bench) and IClientChannel (the channel's underlying client
		// channel) are served; other types get null.
		if(ISyncGroup.class.equals(clazz)) {
			return (TAdaptor) this;
		} else if(IClientChannel.class.equals(clazz)) {
			return (TAdaptor) channel.getChannel();
		}
		return null;
	}
}
