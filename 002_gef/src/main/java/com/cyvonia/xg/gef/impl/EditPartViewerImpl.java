/*
 * Implements a viewer that keeps edit parts in a registry keyed by ID, along with a selection
 * list, a focus part, scale, scroll and view rectangle, and named effect players. Client incidents
 * arrive through processIncident, which dispatches on their kind. It reloads a viewer, turns
 * click, selection and position events into listener calls and selection-manager updates, or asks
 * the target edit part for a command that executeCommand runs on the edit domain's command stack.
 * Outgoing state is gathered by getSyncData and getProperty from a GroupSyncSupport and a
 * ListSyncSupport, and resetSyncData clears them. The expected order is create, init, setting a
 * root edit part, then open and finally close; most operations throw unless the state is
 * STATE_OPENED.
 */
package com.cyvonia.xg.gef.impl;

import com.cyvonia.xg.gef.EditDomain;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartFactory;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.IEffect;
import com.cyvonia.xg.gef.IEffectPlayer;
import com.cyvonia.xg.gef.IRootEditPart;
import com.cyvonia.xg.gef.ISelectionManager;
import com.cyvonia.xg.gef.IViewerListener;
import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xg.gef.XGEF;
import com.cyvonia.xg.gef.internal.EffectPlayer;
import com.cyvonia.xg.gef.internal.GEFMessageMonitor;
import com.cyvonia.xg.gef.internal.SelectionManager;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.ISyncGroup;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.command.CommandStackEvent;
import com.cyvonia.xlib.display.Point;
import com.cyvonia.xlib.display.Rectangle;
import com.cyvonia.xlib.event.IResizeListener;
import com.cyvonia.xlib.event.ISelectionChangedListener;
import com.cyvonia.xlib.event.SelectionChangedEvent;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.problem.CustomWarning;
import com.cyvonia.xlib.problem.ReportedProblem;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.transfer.IClipboard;
import com.cyvonia.xlib.transfer.ITransferable;
import com.cyvonia.xlib.utils.GroupSyncSupport;
import com.cyvonia.xlib.utils.ListSyncSupport;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditPartViewerImpl implements EditPartViewer {

	/** EditPart改变了元素 */
	public static final String PROPERTY_EDITPART_CHANGES = "epChanges";
	
	/** 选择项列表 */
	public static final String PROPERTY_SELECTION = "selection";
	
	/** 可关闭标记 */
	public static final String PROPERTY_CLOSABLE = "closable";
	
	/** 焦点项 */
    public static final String PROPERTY_FOCUS = "f";
    
    /** 脏标记 */
    public static final String PROPERTY_DIRTY = "d";
    
    /** 根元素 */
    public static final String PROPERTY_ROOT = "r";
    
    /** 根元素改变 */
    public static final String PROPERTY_ROOTCHANGES = "rChanges";
    
    /** 标题 */
    public static final String PROPERTY_TITLE = "t";
    
    /** EditPart */
    public static final String PROPERTY_EDITPARTS = "editparts";
    
    /** 特效操作 */
    public static final String PROPERTY_EFFECT_COMMANDS = "effCmds";
    
    /** 缩放比率 */
    public static final String PROPERTY_SCALE = "sc";
    
    /** 水平滚动 */
    public static final String PROPERTY_H_SCROLL = "hs";
    
    /** 垂直滚动 */
    public static final String PROPERTY_V_SCROLL = "vs";
	
	/** EditPartView的工厂 */
	private static IFactory<?, ?> s_factory = null;
	
	/**
	 * When no factory is registered, a plain instance is returned in STATE_INITIALIZING, and init must be
	 * called before it can be opened.
	 */
	public static final EditPartViewer create() {
		// With a registered factory, create(null) is cast to EditPartViewer, so that factory must
		// produce this type or a ClassCastException follows.
		if (s_factory == null) return new EditPartViewerImpl();
		else return (EditPartViewer) s_factory.create(null);
	}

	/** 活动代码 */
	int activeCode = 0;
	
	/** 状态：0 未初始化，1 已初始化，2 已打开，3 已关闭 */
	private int state;
	private String id;
	private String title;
	private boolean closable;
	/**
	 * Installed through setSelectionManager, which gives it the shared selection list and a
	 * callback that ends in fireSelectionChanged; selection is changed through this manager rather
	 * than directly.
	 */
	private ISelectionManager selectionModel;
	/** The current selection */
	protected final List<IEditPart> selection = new ArrayList<IEditPart>();
	/** An unmodifiable view of {@link #selection} */ 
	protected final List<IEditPart> constantSelection = Collections.unmodifiableList(selection);
	/** 缩放比率 */
	protected double scale;
	/** 水平滚动条。为渲染后的数值。 */
	protected double hscroll;
	/** 垂直滚动条。为渲染后的数值。 */
	protected double vscroll;
	/** 阐释器列表 */
	private Map<String, EffectPlayer> effectPlayerMap = new HashMap<String, EffectPlayer>();
	
	/** A list of listeners listening for changes in selection model */
	private List<ISelectionChangedListener> selectionListeners = new ArrayList<ISelectionChangedListener>(1);
	/** A list of listeners listening for viewer events such as edit part clicks */
	private List<IViewerListener> viewerListener = new ArrayList<IViewerListener>(1);
	/** A list of listeners listening for changes of view rect. */
	private List<IResizeListener> posListener = new ArrayList<IResizeListener>(1);
	
	/**
	 * Explicit focus. When null, getFocusEditPart derives a focus from the selection or the root
	 * instead.
	 */
	private IEditPart focusPart;
	private IEditPartFactory factory;
	/**
	 * Nothing in this class puts entries here; callers reach the map through getEditPartRegistry,
	 * and every lookup by part ID in this class reads it.
	 */
	private Map<String, IEditPart> mapIDToEditPart = new HashMap<String, IEditPart>();
	/**
	 * Created lazily on the first setProperty, so getProperty returns null for any key before
	 * then.
	 */
	private Map<String, String> properties;
	private IResourceManager resources;
	private EditDomain domain;
	private IRootEditPart rootEditPart;
	private EditBenchImpl editBench;
	/** the Property change support base class - manages change listening and issuing of change events */
	private GroupSyncSupport changeSupport;
	
	/**
	 * 列表形式的，EditPart改变项。
	 */
	private ListSyncSupport editPartChanges;
	/** 可视矩形，以像素为单位存储。 */
	private Rectangle viewRect;
	/**
	 * When null, every transfer and intransfer call returns its input unchanged, so values are
	 * treated as pixels.
	 */
	private ILengthUnit lengthUnit;
	
	public EditPartViewerImpl() {
		state = STATE_INITIALIZING;
	}

	@Override
	public void init(String id, EditBenchImpl bench) {
		// Held at STATE_INITIALIZING while the support objects are rebuilt, so init can also be
		// run again on an existing instance.
		state = STATE_INITIALIZING;
		this.id = id;
		editBench = bench;
		// Change tracking exists only after this line; isDirty, setTitle, setClosable and
		// fireSelectionChanged all dereference changeSupport, so they need init to have run first.
		changeSupport = new GroupSyncSupport(this, this);
		editPartChanges = new ListSyncSupport(this);
		
		// Going through setSelectionManager means the default manager is wired to the shared
		// selection list and to the fireSelectionChanged callback.
		setSelectionManager(SelectionManager.createDefault());
		
		this.closable = true;
		scale = 1;//默认1:1
		// STATE_INITIAL marks a finished init; open accepts any state except STATE_OPENED.
		state = STATE_INITIAL;
	}
	
	@Override
	public int getState() {
		return state;
	}
	
	@Override
	public void open() {
		// Only an already open viewer is rejected, so a closed viewer (STATE_CLOSED) may be opened
		// again.
		if (state == STATE_OPENED) throw new IllegalStateException("Viewer无法处理事件，当前已经处于打开状态。");
		// Called while the state is still unchanged. A viewer that never got a bench through init
		// fails here with a NullPointerException.
		boolean autoActive = editBench.onViewerCreated(this);
		// State must become STATE_OPENED before reloadSyncData and active, because both throw unless the
		// viewer is open. The bench is told about the viewer first, and its answer decides
		// auto-activation.
		state = STATE_OPENED;
		// reloadSyncData calls into the root edit part, so setRootEditPart must have been called
		// before open.
		this.reloadSyncData();
		if (autoActive) this.active();
	}

	@Override
	public ICommand processIncident(Incident inc) {
		// Dispatch is on inc.kind: "initialize", "control", "event" and "normal"; any other kind
		// falls through and returns null.
		if (state != STATE_OPENED) throw new IllegalStateException("Viewer无法处理事件，当前不是处于打开状态。");
		if ("initialize".equals(inc.kind)) {
			// The target string is taken as a viewer ID on the bench; an unknown ID yields null
			// and the incident is ignored.
			ISyncSource target = this.getInitializeTarget(inc.target);
			if (target != null) target.reloadSyncData();
		} else if ("control".equals(inc.kind)) {
			// Control incidents are never acted on. Outside debug mode they are dropped silently.
			if (XGEF.DEBUG) {
				CustomWarning warn = new CustomWarning(0, 0, "Cannot process incident:kind(" + inc.kind
						+ "),target(" + inc.target 
						+ "),data(" + inc.data + ")", this, this);
				// A true answer from the monitor turns the warning into a thrown ReportedProblem;
				// otherwise processing continues and null is returned.
				if (GEFMessageMonitor.getMonitor().warn(warn))
					throw new ReportedProblem(warn);
			}
		} else if ("event".equals(inc.kind)) {
			// Every event subtype reads its values from the arguments map, so an event without one
			// is ignored, or reported only in debug mode.
			if (inc.arguments == null) {
				if (XGEF.DEBUG) {
					CustomWarning warn = new CustomWarning(0, 0, "Cannot process incident:kind(" + inc.kind
							+ "),target(" + inc.target 
							+ "),data(" + inc.data + "). As arguments cannot be null!", this, this);
					if (GEFMessageMonitor.getMonitor().warn(warn))
						throw new ReportedProblem(warn);
				}
			} else {
				// "clk" is a single click and "dlk" a double click. Both carry the part ID under
				// "tar", and an ID that is missing or unregistered causes no listener call.
				if ("clk".equals(inc.data)) {
					String partID = (String) inc.arguments.get("tar");
					IEditPart part = null;
					if (partID != null) part = getEditPartRegistry().get(partID);
					if (part != null)
						fireEditPartClick(part, false);
					else if (XGEF.DEBUG) {
						CustomWarning warn = new CustomWarning(0, 0, 
							"图形设计器忽略了一个意外的鼠标事件，指向：" + partID, this, this);
						if (GEFMessageMonitor.getMonitor().warn(warn))
							throw new ReportedProblem(warn);
					}
				} else if ("dlk".equals(inc.data)) {
					String partID = (String) inc.arguments.get("tar");
					IEditPart part = null;
					if (partID != null) part = getEditPartRegistry().get(partID);
					if (part != null)
						fireEditPartClick(part, true);
					else if (XGEF.DEBUG) {
						CustomWarning warn = new CustomWarning(0, 0, 
							"图形设计器忽略了一个意外的鼠标事件，指向：" + partID, this, this);
						if (GEFMessageMonitor.getMonitor().warn(warn))
							throw new ReportedProblem(warn);
					}
				} else if ("sltChanged".equals(inc.data)) {
					// Focus is applied before the selection. The selection IDs come as an array
					// under "slt", and a null array clears the selection.
					String focusID = (String) inc.arguments.get("focus");
					if (focusID != null) {
						IEditPart focusP = getEditPartRegistry().get(focusID);
						// Unlike the other lookups, this warning is raised even outside debug
						// mode. A monitor that handles it lets the batch go on with no focus.
						if (focusP == null) {
							CustomWarning warn = new CustomWarning(0, 0, 
								"焦点项‘" + focusID + "’无法找到对应的EditPart", this, this);
							// The monitor test is inverted compared with the debug warnings: here
							// a false answer throws.
							if (!GEFMessageMonitor.getMonitor().warn(warn))
								throw new ReportedProblem(warn);
						}
						// focusP can be null if the monitor accepted the warning, and then focus
						// is cleared.
						setFocus(focusP);
					} else {
						setFocus(null);
					}
					syncSelection((Object[]) inc.arguments.get("slt"));
				} else if ("pos".equals(inc.data)) {
					// "pos" carries "x,y,width,height" in rendered pixels, which are divided by
					// the scale. With scale 2, "100,40,600,400" becomes Rectangle(50,20,300,200).
					// Fewer than four parts throw ArrayIndexOutOfBoundsException, and non-numeric
					// parts throw NumberFormatException.
					String pos = (String) inc.arguments.get("data");
					String[] poss = pos.split(",");
					double scale = this.getScale();
					this.internalSetViewRect(new Rectangle(Double.valueOf(poss[0]).doubleValue() / scale,
							Double.valueOf(poss[1]).doubleValue() / scale,
							Double.valueOf(poss[2]).doubleValue() / scale,
							Double.valueOf(poss[3]).doubleValue() / scale));
				}
			}
		} else if ("normal".equals(inc.kind)) {
			// The command is only returned, not executed here. An unregistered target throws with
			// the target ID as its message.
			IEditPart ep = getEditPartRegistry().get(inc.target);
			if (ep != null) return ep.getCommand(inc);
			else throw new IllegalArgumentException(inc.target);
		}
		return null;
	}

	/**
	 * 同步选择列表到服务端
	 * @param selections 选择项。
	 */
	private void syncSelection(Object[] selections) {
		// A null array clears the whole selection through the manager.
		if (selections == null) {
			selectionModel.deselectAll();
		} else {
			List<IEditPart> sels = new ArrayList<IEditPart>();
			// Each element is cast to String, so an element of another type throws
			// ClassCastException. Unknown IDs are skipped unless the debug monitor turns them into
			// a ReportedProblem.
			for (int i = 0; i < selections.length; i++) {
				IEditPart part = getEditPartRegistry().get((String) selections[i]);
				if (part != null) sels.add(part);
				else if (XGEF.DEBUG) {
					CustomWarning warn = new CustomWarning(0, 0, 
						"选择项‘" + selections[i] + "’无法找到对应的EditPart", this, this);
					if (GEFMessageMonitor.getMonitor().warn(warn))
						throw new ReportedProblem(warn);
				}
			}
			// The resolved parts replace the selection in one call; an empty array yields an empty
			// selection.
			selectionModel.setSelection(sels);
		}
	}
	
	@Override
	public boolean executeCommand(ICommand cmd) {
		if (state != STATE_OPENED) throw new IllegalStateException("Viewer无法执行指令，当前不是处于打开状态。");
		// A null command, or one that cannot execute, returns false without touching the domain.
		if (cmd == null || !cmd.canExecute()) return false;
		if (getEditDomain() == null)
			throw new IllegalArgumentException("EditDomain for viewer " + this.id + " lost.");
		if (getEditDomain().getCommandStack() == null)
			throw new IllegalArgumentException("There is no command stack for viewer " + this.id + ".");
		// Executing on the stack notifies stackChanged, which marks the viewer dirty on the
		// post-change event.
		getEditDomain().getCommandStack().execute(cmd);
		return true;
	}
	
	/**
	 * Resolves an "initialize" target by looking it up as a viewer ID on the bench; it is
	 * protected so subclasses can change that lookup.
	 */
	protected ISyncSource getInitializeTarget(String target) {
		return getEditBench().getViewer(target);
	}
	
	@Override
	public void appendSelection(IEditPart editpart) {
        // This goes straight to the manager with no state check, unlike select.
        selectionModel.appendSelection(editpart);
    }
	
	@Override
	public void deselect(IEditPart ep) {
		// If the part being deselected holds focus, focus falls back to the root's contents.
		if (focusPart == ep) {
			setFocus(getContents());
		}
		if (state != STATE_OPENED)throw new IllegalStateException("当前Viewer不处于打开状态。");
		selectionModel.deselect(ep);
	}
	
	@Override
	public void deselectAll() {
		// Focus is reset to the root's contents before the selection is cleared.
		setFocus(getContents());
		if (state != STATE_OPENED)throw new IllegalStateException("当前Viewer不处于打开状态。");
		selectionModel.deselectAll();
	}
	
	/**
	 * Releases the resource manager if one was set.
	 */
	protected void handleDispose() {
		if (resources != null) resources.dispose();
	}
	
	@Override
	public IEditPart findObjectAt(Point pt) {
		return findObjectAtExcluding(pt, Collections.EMPTY_SET);
	}

	@Override
	public IEditPart findObjectAtExcluding(Point pt, Collection<?> exclusionSet) {
		return findObjectAtExcluding(pt, exclusionSet, null);
	}

	@Override
	public IEditPart findObjectAtExcluding(final Point location, Collection<?> exclusionSet, IEditPartViewer.Conditional conditional) {
        if (state != STATE_OPENED) throw new IllegalStateException("当前Viewer不处于打开状态。");
		return null;
    }
	
	protected void fireSelectionChanged() {
		// Listeners are copied to an array, so one that adds or removes listeners during the
		// callback does not disturb this loop.
		Object listeners[] = selectionListeners.toArray();
		SelectionChangedEvent event = new SelectionChangedEvent(this, 
				getSelectedEditParts(), getFocusEditPart());
		for (int i = 0; i < listeners.length; i++) {
			((ISelectionChangedListener) listeners[i]).selectionChanged(event);
		}
		// Records the selection property so that the next getSyncData sends it.
		changeSupport.appendChange(PROPERTY_SELECTION);
	}
	
	protected void fireEditPartClick(IEditPart part, boolean isDouble) {
		// Walks the live listener list by index, calling each with the part and the double-click
		// flag from processIncident.
		for (int i = 0; i < viewerListener.size(); i++) 
			viewerListener.get(i).editPartClicked(part, isDouble);
	}
	
	protected void firePositionChanged(Rectangle oldRect, Rectangle viewRect) {
		// Listeners receive both rectangles in the viewer's length unit, as prepared by the two
		// view-rect setters.
		for (int i = 0; i < posListener.size(); i++)
			posListener.get(i).sizeChanged(oldRect, viewRect);
	}
	
	@Deprecated
	protected void fireEditPartAdded(IEditPart part) {
		for (int i = 0; i < viewerListener.size(); i++) 
			viewerListener.get(i).editPartAdded(part);
	}
	
	@Deprecated
	protected void fireEditPartDeleted(IEditPart part) {
		for (int i = 0; i < viewerListener.size(); i++) 
			viewerListener.get(i).editPartDeleted(part);
	}
	
	@Override
	public void flush() {
	}
	
	@Override
	public IEditPart getContents() {
		// Requires a root edit part; with none set this throws NullPointerException.
		return getRootEditPart().getContents();
	}
	
	@Override
	public EditDomain getEditDomain() {
		return domain;
	}
	
	@Override
	public IEditPartFactory getEditPartFactory() {
		return factory;
	}
	
	@Override
	public Map<String, IEditPart> getEditPartRegistry() {
		return mapIDToEditPart;
	}
	
	@Override
	public IEditPart getFocusEditPart() {
		// The order is: explicit focus first; with an empty selection, the root's contents or, if
		// those are null, the root itself; otherwise the last selected part. A selection of [A, B]
		// with no focus gives B.
		if (this.focusPart != null) return this.focusPart;
		if (getSelectedEditParts().isEmpty()){
			if (getContents() != null) return getContents();
			else return getRootEditPart();
		} else {
			List<IEditPart> selection = getSelectedEditParts();
			return selection.get(selection.size() - 1);
		}
	}
	
	@Override
	public Object getProperty(String key) {
		if (properties != null) return properties.get(key);
		return null;
	}
	
	@Override
	public IResourceManager getResourceManager() {
		return resources;
	}

	@Override
	public void setResourceManager(IResourceManager resources) {
		this.resources = resources;
	}
	
	@Override
	public IRootEditPart getRootEditPart() {
		return rootEditPart;
	}

	@Override
	public List<IEditPart> getSelectedEditParts() {
		// This wrapper reflects later changes to the live list, but callers cannot modify the list
		// through it.
		return constantSelection;
	}
	
	@Override
	public ISelectionManager getSelectionManager() {
		return selectionModel;
	}
	
	/**
	 * Clears the backing list directly and sets each part's selected state to SELECTED_NONE, without going
	 * through the selection manager. No selection-changed event is fired from here.
	 */
	private void primDeselectAll() {
		// Each part is set to SELECTED_NONE before the list is cleared, so no part keeps a
		// selected state after leaving the list.
		List<IEditPart> list = primGetSelectedEditParts();
		for (int i = 0; i < list.size(); i++) {
			IEditPart part = list.get(i);
			part.setSelected(IEditPart.SELECTED_NONE);
		}
		list.clear();
	}
	
	/**
	 * Returns the mutable backing list. Unlike getSelectedEditParts, changes made through it
	 * bypass the selection manager.
	 */
	protected List<IEditPart> primGetSelectedEditParts() {
		return selection;
	}

	@Override
	public void reveal(IEditPart editpart) {
	}

	@Override
	public void select(IEditPart editpart) {
		if (state != STATE_OPENED) throw new IllegalStateException("当前Viewer不处于打开状态。");
    	// When the only selected part is already this part, nothing changes and no event is fired.
    	if (getSelectedEditParts().size() == 1 
    			&& getSelectedEditParts().get(0) == editpart)
    		return;
    	// The list is cleared directly without an event, so any change notification comes from the
    	// manager's append step.
    	primDeselectAll();
        appendSelection(editpart);
    }

	@Override
	public void setContents(IEditPart editpart) {
		getRootEditPart().setContents(editpart);
		// Marks the root as changed, so the next sync reports PROPERTY_ROOTCHANGES.
		changeSupport.appendChange(PROPERTY_ROOTCHANGES);
	}

	@Override
	public void setContents(Object contents) {
		if (getEditPartFactory() == null)
			throw new IllegalArgumentException("An EditPartFactory is required to call setContents(Object)");
		// The new part is created with the root edit part as its context.
		IEditPart part = getEditPartFactory().createEditPart(getRootEditPart(), contents);
		setContents(part);
	}

	@Override
	public void setEditDomain(EditDomain domain) {
		// The viewer's stack listener moves from the old domain's command stack to the new one.
		// Passing the same domain removes it and adds it again.
		EditDomain old = this.domain;
		this.domain = domain;
		if (old != null) old.getCommandStack().removeCommandStackEventListener(this);
		if (this.domain != null) this.domain.getCommandStack().addCommandStackEventListener(this);
	}

	@Override
	public void setEditPartFactory(IEditPartFactory factory) {
		this.factory = factory;
	}
	
	@Override
	public void setFocus(IEditPart focus) {
		// The manager is told first. focusPart is what getFocusEditPart and the PROPERTY_FOCUS
		// reply use, and null lets getFocusEditPart derive a focus.
		getSelectionManager().setFocus(focus);
		focusPart = focus;
	}
	
	@Override
	public void setProperty(String key, String value) {
		// A null value removes the key. The previous value, or null, becomes the old value of the
		// change event.
		if (properties == null) properties = new HashMap<String, String>();
		Object old;
		if (value == null) old = properties.remove(key);
		else old = properties.put(key, value);
		// Before init there is no changeSupport, so the value is stored but no event is fired.
		if (changeSupport != null) changeSupport.firePropertyChange(key, old, value);
	}
	
	@Override
	public void setRootEditPart(IRootEditPart editpart) {
		// The old root is detached before the new one is attached. A null argument throws at
		// setViewer.
		if (rootEditPart != null) rootEditPart.setViewer(null);
		rootEditPart = editpart;
		rootEditPart.setViewer(this);
	}
	
	@Override
	public void setSelectionManager(ISelectionManager model) {
		// The old manager is uninstalled before the new one is handed the same selection list and
		// the callback.
		if (selectionModel != null) selectionModel.internalUninstall();
		selectionModel = model;
		selectionModel.internalInitialize(this, selection, new Runnable() {
            @Override
            public void run() {
                fireSelectionChanged();
            }
        });
	}
	
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// Removing before adding prevents duplicates. Adding an existing listener again moves it
		// to the end, so it is notified last.
		selectionListeners.remove(listener);
		selectionListeners.add(listener);
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener l) {
		selectionListeners.remove(l);
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// changeSupport is created in init, so registering a listener before init throws
		// NullPointerException.
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
	
	@Override
	public void addViewerListener(IViewerListener listener) {
		viewerListener.remove(listener);
		viewerListener.add(listener);
	}

	@Override
	public void removeViewerListener(IViewerListener listener) {
		viewerListener.remove(listener);
	}
	
	@Override
	public void addResizeListener(IResizeListener listener) {
		posListener.remove(listener);
		posListener.add(listener);
	}

	@Override
	public void removeResizeListener(IResizeListener listener) {
		posListener.remove(listener);
	}

	@Override
	public EditBenchImpl getEditBench() {
		return editBench;
	}

	@Override
	public void active() {
		if (state != STATE_OPENED) throw new IllegalStateException("Viewer无法激活，当前不是出于打开状态。");
		editBench.onViewerActived(this);
	}

	@Override
	public void close() {
		// The bench is told before the state becomes STATE_CLOSED. The registry, selection and
		// effect players are kept, so open can run again.
		editBench.onViewerClosed(this);
		state = STATE_CLOSED;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public boolean isActive() {
		// Compares by identity with the bench's active viewer.
		if (this == getEditBench().getActive()) {
			return true;
		} else return false;
	}

	@Override
	public boolean isDirty() {
		return changeSupport.isDirty();
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String value) {
		// An event fires only when the title actually changes. Null to null fires nothing, and a
		// title set to null fires one. The literal "t" equals PROPERTY_TITLE.
		String old = this.title;
		if ((old == null && value != null)
				|| (old != null && !old.equals(value))) {
			this.title = value;
			changeSupport.firePropertyChange("t", old, title);
		}
	}

	@Override
	public boolean isClosable() {
		return this.closable;
	}

	@Override
	public void setClosable(boolean closable) {
		if (this.closable == closable) return;
		this.closable = closable;
		// The flag was just flipped, so its negation is the old value for the event.
		this.changeSupport.firePropertyChange(PROPERTY_CLOSABLE, !this.closable, this.closable);
	}
	
	@Override
	public void setDirty(boolean value) {
		changeSupport.setDirty(value);
	}

	public ISyncGroup getParentGroup() {
		// The bench serves as this viewer's parent sync group.
		return editBench;
	}

	@Override
	public void onDeactive() {
		//目前没什么需要动作的……
	}

	protected IEditPart createEditPart(IEditPart context, Object model) { 
		// Requires an edit part factory; with none set this throws NullPointerException.
		if (state != STATE_OPENED)throw new IllegalStateException("当前Viewer不处于打开状态。");
		return getEditPartFactory().createEditPart(context, model);
	}
	
	@Override
	public void reloadSyncData() {
		if (state != STATE_OPENED) throw new IllegalStateException("当前Viewer不处于打开状态。");
		// The root is reloaded, and the title, focus, dirty, selection and closable properties are
		// marked as changed for the next sync. Scale and scroll are not marked here.
		getRootEditPart().reloadSyncData();
		changeSupport.appendChange(PROPERTY_TITLE);
		changeSupport.appendChange(PROPERTY_FOCUS);
		changeSupport.appendChange(PROPERTY_DIRTY);
		changeSupport.appendChange(PROPERTY_SELECTION);
		changeSupport.appendChange(PROPERTY_CLOSABLE);
		// Each registered part and each effect player also reloads, so the next getSyncData
		// describes the whole view.
		for (IEditPart ep : mapIDToEditPart.values()) {
			ep.reloadSyncData();
		}
		for (EffectPlayer player : effectPlayerMap.values()) {
			player.reloadSyncData();
		}
	}

	@Override
	public void getSyncData(ISyncRequestor requestor) {
		if (state != STATE_OPENED) throw new IllegalStateException("当前Viewer不处于打开状态。");
		requestor.identify("id", id);
		// The root is refreshed before it is handed to the requestor, so it is sent in its current
		// state.
		getRootEditPart().refresh();
		requestor.accept(PROPERTY_ROOT, getRootEditPart());
		// Edit part changes are sent only when some were recorded; the full part array and the
		// tracked properties follow.
		if (editPartChanges.hasChanges()) requestor.accept(PROPERTY_EDITPART_CHANGES, editPartChanges.getChanges());
		changeSupport.getSyncData(requestor);
		requestor.accept(PROPERTY_EDITPARTS, mapIDToEditPart.values().toArray());
		Object[] effectActions = getEffectActions();
		// Effect commands are omitted when no player contributed any.
		if (effectActions != null && effectActions.length != 0)
			requestor.accept(PROPERTY_EFFECT_COMMANDS, effectActions);
	}
	
	public void getProperty(String property, ISyncRequestor requestor) {
		// Answers a single property by name; an unrecognised name leads to no accept call. Focus
		// sends an empty string when no explicit focus is set, and root changes always send
		// "true".
		if ("id".equals(property))
			requestor.accept(property, id);
		else if (PROPERTY_ROOT.equals(property))
			requestor.accept(property, getRootEditPart());
		else if (PROPERTY_TITLE.equals(property))
			requestor.accept(property, title);
		else if (PROPERTY_CLOSABLE.equals(property))
			requestor.accept(property, Boolean.valueOf(this.closable));
		else if (PROPERTY_FOCUS.equals(property))
			requestor.accept(property, this.focusPart != null ? this.focusPart.getID() : "");
		else if (PROPERTY_EDITPART_CHANGES.equals(property))
			requestor.accept(property, editPartChanges.getChanges());
		else if (PROPERTY_EDITPARTS.equals(property))
			requestor.accept(property, mapIDToEditPart.values().toArray());
		else if (PROPERTY_SELECTION.equals(property))
			requestor.accept(property, this.getSelectionAsObjectArray());
		else if (PROPERTY_EFFECT_COMMANDS.equals(property))
			requestor.accept(property, getEffectActions());
		else if (PROPERTY_SCALE.equals(property))
			requestor.accept(property, Double.valueOf(getScale()));
		else if (PROPERTY_H_SCROLL.equals(property))
			requestor.accept(property, Double.valueOf(hscroll));
		else if (PROPERTY_V_SCROLL.equals(property))
			requestor.accept(property, Double.valueOf(vscroll));
		else if (PROPERTY_ROOTCHANGES.equals(property))
			requestor.accept(property, "true");
		else if (PROPERTY_DIRTY.equals(property))
			requestor.accept(property, Boolean.valueOf(isDirty()));
	}

	/**
	 * 获取所有正在使用的阐释器的可同步数据
	 * @return 可同步数据数列。为{@link ISyncSource}类型。
	 */
	protected Object[] getEffectActions() {
		// Each player appends its own sync sources to the shared list. The result is never null,
		// though it can be empty.
		List<ISyncSource> effectDatas = new ArrayList<ISyncSource>();
		for (EffectPlayer player : effectPlayerMap.values()) {
			player.syncData(effectDatas);
		}
		return effectDatas.toArray();
	}
	
	@Override
	public String[] getSelection() {
		// Builds the part IDs in selection order. getSelectionAsObjectArray does the same but
		// returns an Object array.
		String[] sels = new String[selection.size()];
		for (int i = 0; i < sels.length; i++) {
			sels[i] = selection.get(i).getID();
		}
		return sels;
	}
	
	@Override
	public Object[] getSelectionAsObjectArray() {
		Object[] sels = new Object[selection.size()];
		for (int i = 0; i < sels.length; i++) {
			sels[i] = selection.get(i).getID();
		}
		return sels;
	}

	@Override
	public void resetSyncData() {
		if (state != STATE_OPENED) throw new IllegalStateException("当前Viewer不处于打开状态。");
		// Clears all change tracking after a sync, in the same hierarchy that reloadSyncData
		// walks. It uses rootEditPart directly, so a root must be set.
		changeSupport.resetSyncData();
		editPartChanges.clear();
		rootEditPart.resetSyncData();
		for (IEditPart part : mapIDToEditPart.values()) {
			part.resetSyncData();
		}
		for (EffectPlayer player : effectPlayerMap.values()) {
			player.resetSyncData();
		}
	}

	public String getSourceType() {
		// This type tag is returned exactly as written.
		return "Veiwer";
	}
	
	public void stackChanged(CommandStackEvent event) {
		// Only post-change events mark the viewer dirty; pre-change events are ignored.
		if (event.isPostChangeEvent()) {
			setDirty(true);
		}
	}
	
	@Override
	public IEditPart findEditPart(Object model) {
		// The factory turns the model into its part ID. A null ID returns null, and a viewer
		// without a factory throws NullPointerException.
		String id = this.getEditPartFactory().getModelID(model);
		if (id != null)
			return mapIDToEditPart.get(id);
		else 
			return null;
	}
	
	@Override
	public void refresh() {
		// Same as reloadSyncData, so it also needs an open viewer.
		reloadSyncData();
	}
	
	@Override
	public IEffectPlayer getEffectPlayer(String id) {
		return effectPlayerMap.get(id);
	}
	
	@Override
	public EffectPlayer[] getEffectPlayers() {
		return effectPlayerMap.values().toArray(new EffectPlayer[effectPlayerMap.size()]);
	}
	
	@Override
	public IEffectPlayer playEffect(IEffect effect, String id) {
		if (state != STATE_OPENED) throw new IllegalStateException("当前Viewer不处于打开状态。");
		// Players are reused by ID and nothing in this class removes them. A player first created
		// here does not get the keep flag set.
		EffectPlayer player = effectPlayerMap.get(id);
		if (player == null) {
			player = new EffectPlayer(id, this);
			effectPlayerMap.put(id, player);
		}
		player.play(effect);
		return player;
	}

	@Override
	public IEffectPlayer addEffect(IEffect effect, String id) {
		if (state != STATE_OPENED) throw new IllegalStateException("当前Viewer不处于打开状态。");
		EffectPlayer player = effectPlayerMap.get(id);
		if (player == null) {
			// The keep flag is set only when the player is created here. An existing player first
			// made by playEffect keeps its current setting.
			player = new EffectPlayer(id, this);
			player.setKeep(true);
			effectPlayerMap.put(id, player);
		}
		player.play(effect);
		return player;
	}
	
	@Override
	public List<Object> getSelectedModels() {
		// Returns a new list with each selected part's model, in selection order.
		List<Object> selectedModels = new ArrayList<Object>();
		for (int i = 0; i < constantSelection.size(); i++) {
			selectedModels.add(constantSelection.get(i).getModel());
		}
		return selectedModels;
	}

	@Override
	public final double getScale() {
		return scale;
	}

	@Override
	public final void setScale(double scale) {
		//对于过小和过大的比率进行限定。
		if (scale < 1.0E-5) scale = 1.0E-5;
		else if (scale > 100000.0D) scale =  100000.0D;
		// The scale is clamped to the range [1.0E-5, 100000] before the comparison. setScale(0)
		// stores 1.0E-5, and going from 1 to 2 fires an event with old 1.0 and new 2.0. A value
		// equal to the current scale after clamping fires nothing.
		double old = this.scale;
		if (old != scale) {
			this.scale = scale;
			changeSupport.firePropertyChange(PROPERTY_SCALE, Double.valueOf(old), Double.valueOf(this.scale));
		}
	}

	@Override
	public final void setHScroll(double value) {
		// The value is converted to pixels before it is stored. The event fires without an old and
		// new comparison in this method.
		double old = hscroll;
		hscroll = transfer(value);
		changeSupport.firePropertyChange(PROPERTY_H_SCROLL, Double.valueOf(old), Double.valueOf(hscroll));
	}

	@Override
	public final void setVScroll(double value) {
		double old = vscroll;
		vscroll = transfer(value);
		changeSupport.firePropertyChange(PROPERTY_V_SCROLL, Double.valueOf(old), Double.valueOf(vscroll));
	}
	
	@Override
	public final Rectangle getViewRect() {
		// A copy is converted, so the stored pixel rectangle stays untouched. The result is null
		// until a position has been set.
		return viewRect != null ? intransfer(new Rectangle(viewRect)) : null;
	}
	
	/**
	 * The argument is changed in place and returned, so callers pass copies whenever the original
	 * must survive.
	 */
	protected Rectangle transfer(Rectangle rect) {
		if (rect == null) return null;
		ILengthUnit unit = getLengthUnit();
		if (unit == null) return rect;
		rect.x = unit.toPixel(rect.x);
		rect.y = unit.toPixel(rect.y);
		rect.width = unit.toPixel(rect.width);
		rect.height = unit.toPixel(rect.height);
		return rect;
	}
	
	protected Rectangle intransfer(Rectangle rect) {
		if (rect == null) return null;
		ILengthUnit unit = getLengthUnit();
		if (unit == null) return rect;
		rect.x = unit.fromPixel(rect.x);
		rect.y = unit.fromPixel(rect.y);
		rect.width = unit.fromPixel(rect.width);
		rect.height = unit.fromPixel(rect.height);
		return rect;
	}
	
	/**
	 * Scalar form of the conversion to pixels; with no length unit the value is returned as given.
	 */
	protected double transfer(double value) {
		ILengthUnit unit = getLengthUnit();
		if (unit == null) return value;
		return unit.toPixel(value);
	}
	
	protected double intransfer(double value) {
		ILengthUnit unit = getLengthUnit();
		if (unit == null) return value;
		return unit.fromPixel(value);
	}

	@Override
	public void internalSetViewRect(Rectangle rect) {
		// The client rectangle is stored as given, in pixels. Listeners receive a converted copy,
		// and the old rectangle (null before any position) is converted in place once it is no
		// longer stored.
		Rectangle old = viewRect;
		viewRect = rect;
		firePositionChanged(intransfer(old), intransfer(new Rectangle(viewRect)));
	}

	@Override
	public void setViewRect(Rectangle rect) {
		// The caller's rectangle is copied and converted to pixels for storage. Listeners get the
		// caller's own rectangle as the new value.
		Rectangle old = viewRect;
		viewRect = transfer(new Rectangle(rect));
		firePositionChanged(intransfer(old), rect);
	}

	@Override
	public void lostOwnership(IClipboard<String, Object> clipboard, ITransferable<String, Object> contents) {
		//不需要处理
	}

	@Override
	@SuppressWarnings("unchecked")
	public <TAdaptor> TAdaptor getAdaptor(Class<TAdaptor> clazz) {
		// Only an exact match with ISyncGroup returns this viewer; any other class, including a
		// subtype, returns null.
		if (ISyncGroup.class.equals(clazz))
			return (TAdaptor) this;
		else return null;
	}

	@Override
	public ILengthUnit getLengthUnit() {
		return lengthUnit;
	}

	@Override
	public void setLengthUnit(ILengthUnit unit) {
		lengthUnit = unit;
	}
	
	@Override
	public int internalGetActiveCode() {
		// The active code is stored and returned unchanged; nothing in this class interprets it.
		return activeCode;
	}

	@Override
	public void internalSetActiveCode(int code) {
		activeCode = code;
	}
}
