/*
 * Connects an edit bench to a client channel, and open() sets up resources and the channel before
 * opening it. updateData collects the bench's dirty sync data as JSON and sends it through the
 * channel's "acceptMessage" invoke. Incoming requests carry encoded incidents, which are decoded
 * and applied to the bench. Sends, incoming incidents and response updates all share one lock.
 * Unless resource management is custom, this object is also the bench's resource-manager factory
 * and delegates to a factory chosen by the configured resource nature.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.BenchConfig;
import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xg.gef.XGEF;
import com.cyvonia.xg.gef.impl.EditBenchImpl;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.channel.ClientChannelEvent;
import com.cyvonia.xlib.channel.ClientChannels;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.channel.IClientChannelListener;
import com.cyvonia.xlib.channel.IRequestListener;
import com.cyvonia.xlib.channel.RequestEvent;
import com.cyvonia.xlib.channel.ResponseEvent;
import com.cyvonia.xlib.json.JsonSyncRequestor;
import com.cyvonia.xlib.problem.ReportedException;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.resource.IResourceManagerFactory;
import com.cyvonia.xlib.resource.ResourceManagers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BenchChannel implements IClientChannelListener,
		IRequestListener, IResourceManagerFactory {
	
	public static final String CAUSE_BY_NORMAL = "normal";
	
	public static final String CAUSE_BY_UPDATE = "update";
	
	public static final String CAUSE_BY_REQUEST = "request";
	
	private final Object processLock = new Object();
	
	private Object owner;
	private EditBenchImpl bench;
	private BenchConfig config;
	private IClientChannel channel;
	private IResourceManagerFactory resMgrFactory;
	
	public BenchChannel(EditBenchImpl bench , BenchConfig config , Object owner){
		super();
		this.owner = owner;
		this.bench = bench;
		this.config = config;
	}
	
	/*initialize*/
	protected void initialize(){
		if (!this.config.customResourceManagement) initializeResource();
		initializeChannel();
	}
	
	protected void initializeChannel(){
		Map<String,Object> args = new HashMap<String,Object>();
		buildChannelArguments(args);
		this.channel = createChannel(args);
		this.channel.addRequestListener(this);
		this.channel.addChannelListener(this);
		this.bench.setChannel(this);
	}
	
	protected IClientChannel createChannel(Map<String,Object> args){
		IClientChannel channel = ClientChannels.create(config.channelNature, owner, args);
		if (channel == null) throw new IllegalStateException("无法为设计器创建通讯通道，请确认适配器(DNA:com.cyvonia.xadaptor.dna)被正确启动！");
		return channel;
	}
	
	protected IResourceManagerFactory createResourceManagerFactory(){
		IResourceManagerFactory factory = ResourceManagers.getFactory(config.resourceNature);
		if (factory == null) throw new IllegalStateException("无法为设计器创建资源环境，请确认适配器(DNA:com.cyvonia.xadaptor.dna)被正确启动！");
		return factory;
	}
	
	/**
	 * Later entries override earlier ones. The config's own args are merged last, so a config
	 * entry "type" replaces the value derived from XGEF.CLIENT_STYLE. A client style other than
	 * "flash" or "html5" adds no "type" entry.
	 */
	protected void buildChannelArguments(Map<String,Object> args){
		if (XGEF.DEBUG_CLIENT != null) args.put("debug", XGEF.DEBUG_CLIENT);
		String clientStyle = XGEF.CLIENT_STYLE;
		if ("flash".equals(clientStyle)) args.put("type", "flash");
		else if ("html5".equals(clientStyle)) args.put("type","html5");
		if (XGEF.CLIENT_FORCE) args.put("force", true);
		if (!config.customResourceManagement){
			IResourceManager resMgr = getBench().getDefaultResourceManager();
			if (resMgr != null) args.put("resourceManager",resMgr.getURL());
		}
		if (config.args != null)args.putAll(config.args);
	}
	
	protected void initializeResource(){
		this.resMgrFactory = createResourceManagerFactory();
		this.bench.setResourceManagerFactory(this);
	}
	/*~initialize*/
	
	public boolean open(){
		initialize();
		return this.channel.open();
	}
	
	/**
	 * Closing the channel disposes this object. Failures are reported only when XGEF.DEBUG is set
	 * and are otherwise dropped.
	 */
	public void channelClosed(ClientChannelEvent event) {
		try{
			dispose();
		}catch (Exception e){
			if (XGEF.DEBUG){
				if (!GEFMessageMonitor.getMonitor().report(e, "", this))
					throw new ReportedException(e,this);
			}
		}
	}

	public void channelOpen(ClientChannelEvent event) {
		this.bench.update(false);
	}
	
	/**
	 * Returns true only when there was valid dirty data and the invoke succeeded. Only then is the
	 * bench's sync state reset, so after a failed send the same changes are collected again next
	 * time.
	 */
	public boolean updateData(){
		synchronized (processLock) {
			Object syncData = collectSyncData();
			if (syncData != null){
				if (doSendData(syncData)){
					this.bench.resetSyncData();
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * A fresh JSON requestor is used on each call. Returns null when the bench is not dirty, or
	 * when the requestor was told to ignore the data or holds nothing valid.
	 */
	protected Object collectSyncData(){
		if (!this.bench.isDirty()){
			if (XGEF.DEBUG_DETAIL) 
				GEFMessageMonitor.getMonitor().message("IGNORE:[\"NOT DIRTY\"]",this);
			return null;
		}
		ISyncRequestor requestor = new JsonSyncRequestor();
		this.bench.getSyncData(requestor);
		if (requestor.isIgnore() || !requestor.hasValidData()){
			if (XGEF.DEBUG_DETAIL) 
				GEFMessageMonitor.getMonitor().message("IGNORE:[\"NO VALID DATA\"]",this);
			return null;
		}
		return requestor.getData();
	}
	
	protected boolean doSendData(Object message){
		try{
			Object [] args = new Object[]{message};
			boolean suced = this.channel.invoke("acceptMessage",args);
			if(suced && XGEF.DEBUG){
				String msg = message.toString();
				GEFMessageMonitor.getMonitor().message(
						new StringBuilder("SEND(").append(msg.length()).append("):[").append(msg).append("]").toString(),this);
			}
			return suced;
		}catch (Throwable e){
			// Throwables that are not Exceptions are wrapped so the monitor can report them. When
			// the monitor accepts the report, the send counts as failed instead of throwing.
			Exception exc = null;
			if (e instanceof Exception) exc = (Exception)e;
			else exc = new RuntimeException(e);
			if (!GEFMessageMonitor.getMonitor().report(exc, "doSendData", this))
				throw new ReportedException(e,this);
			else return false;
		}
	}

	public void requestReceived(RequestEvent event, Object context) throws Throwable {
		try{
			if (XGEF.DEBUG) 
				GEFMessageMonitor.getMonitor().message(new StringBuilder("RECIVE:[").append(event.getData().get("primary")).append("]").toString(),this);
			synchronized(processLock){
				// The "primary" entry is a string of encoded incidents. It is decoded into a list
				// and passed to the bench as an array, in decoded order.
				String incidentData = (String)event.getData().get("primary");
				List<Incident> incs = JSONHelper.decodeIncidentData(incidentData);
				this.bench.acceptIncidents(incs.toArray(new Incident[incs.size()]));
			}
		}catch (Exception e){
			if (!GEFMessageMonitor.getMonitor().report(e, "requestReceived", this))
				throw new ReportedException(e,this);
		}
	}

	public void requestResponding(ResponseEvent event, Object context) throws Throwable {
		synchronized(processLock){
			this.bench.update(false);
		}
		event.cancel();
	}
	
	/**
	 * Listeners are detached before the bench loses its channel and resource factory, and the
	 * default resource manager is disposed. The null checks make a repeated call skip these steps.
	 */
	public void dispose(){
		IClientChannel ch = this.channel;
		if (ch != null){
			ch.removeChannelListener(this);
			ch.removeRequestListener(this);
		}
		EditBenchImpl be = this.bench;
		if (be != null){
			IResourceManager resMgr = be.getDefaultResourceManager();
			if (resMgr != null) resMgr.dispose();
			be.setResourceManagerFactory(null);
			be.setChannel(null);
		}
		this.channel = null;
		this.bench = null;
		this.resMgrFactory = null;
	}

	@Override
	public IResourceManager create(String id, Object owner,Map<String,Object> args){
		if (owner == null) owner = this.owner;
		return this.resMgrFactory.create(id, owner, args);
	}
	
	public IEditBench getBench(){
		return this.bench;
	}

	public Object getOwner() {
		return owner;
	}

	public IClientChannel getChannel() {
		return channel;
	}

	public IResourceManagerFactory getResourceManagerFactory() {
		return resMgrFactory;
	}

	public BenchConfig getConfig() {
		return this.config;
	}

}
