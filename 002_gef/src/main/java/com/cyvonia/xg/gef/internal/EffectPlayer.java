/*
 * Queues play and control commands for one effect player and hands them out as sync sources for
 * the next sync. play replaces the queue with a single play command bound to the current effect,
 * while pause, resume, stop and end each append a command. Every queued command marks the sync
 * group dirty and clears the synced flag. syncData contributes the queue only while the player is
 * unsynced, and resetSyncData clears the queue unless the keep flag is set.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.IEffect;
import com.cyvonia.xg.gef.IEffectPlayer;
import com.cyvonia.xg.gef.SyncSourceStub;
import com.cyvonia.xlib.ISyncGroup;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;
import com.cyvonia.xlib.utils.FlagSupport;

import java.util.ArrayList;
import java.util.List;

public class EffectPlayer extends FlagSupport implements IEffectPlayer {
	
	public static final int FLAG_KEEP = 1; 
	
	public static final int FLAG_SYNCED = 2;
	
	public static final String ACTION_PLAY = "play";
	
	public static final String ACTION_STOP = "stop";
	
	public static final String ACTION_END = "end";
	
	public static final String ACTION_PAUSE = "pause";
	
	public static final String ACTION_RESUME = "resume";
	
	public static final String PROPERTY_ACTION = "act";
	
	public static final String PROPERTY_EFFECT = "effect";
	
	protected interface IEffectAction extends ISyncSource {
	}
	
	/**
	 * Sends the player id, the "play" action and the current effect's own sync data. With no
	 * current effect, the whole entry is ignored.
	 */
	protected class PlayAction extends SyncSourceStub implements IEffectAction {
		
		public void getProperty(String property, ISyncRequestor requestor) {
			if ("id".equals(property))
				requestor.accept("id", EffectPlayer.this.getID());
			else if (PROPERTY_ACTION.equals(property))
				requestor.accept(PROPERTY_ACTION, ACTION_PLAY);
			else if (PROPERTY_EFFECT.equals(property)){
				IEffect effect = EffectPlayer.this.getCurrent();
				if (effect != null) effect.getSyncData(requestor);
			}
		}

		public String getSourceType() {
			return "action_play";
		}

		@Override
		public void getSyncData(ISyncRequestor requestor) {
			requestor.identify("id", EffectPlayer.this.getID());
			requestor.accept(PROPERTY_ACTION, ACTION_PLAY);
			
			IEffect effect = EffectPlayer.this.getCurrent();
			if (effect != null) effect.getSyncData(requestor);
			else requestor.ignore();
		}
				
	}
	
	/**
	 * Carries only the player id and one action name, such as "pause" or "stop".
	 */
	protected class EffectAction extends SyncSourceStub implements IEffectAction {
		
		public String action;
		
		public EffectAction(String action){
			super();
			this.action = action;
		}

		public void getProperty(String property, ISyncRequestor requestor) {
			if ("id".equals(property))
				requestor.accept("id", EffectPlayer.this.getID());
			else if (PROPERTY_ACTION.equals(property))
				requestor.accept(PROPERTY_ACTION, this.action);
		}

		public String getSourceType() {
			return "effect_action";
		}

		@Override
		public void getSyncData(ISyncRequestor requestor) {
			requestor.identify("id", EffectPlayer.this.getID());
			requestor.accept(PROPERTY_ACTION, this.action);
		}
		
	}
	
	private String id;
	private IEffect effect;
	private ISyncGroup syncGroup;
	/**
	 * Commands are held in the order they were issued, and that order is kept when they are added
	 * to a sync batch.
	 */
	private List<IEffectAction> actions;

	public EffectPlayer(String id, ISyncGroup syncGroup) {
		super();
		this.id = id;
		this.syncGroup = syncGroup;
		this.actions = new ArrayList<IEffectAction>();
	}
		
	public boolean isKeep() {
		return getFlag(FLAG_KEEP);
	}

	public void setKeep(boolean keep) {
		setFlag(FLAG_KEEP,keep);
	}

	public boolean isSynced() {
		return getFlag(FLAG_SYNCED);
	}
	
	public void setSynced(boolean synced) {
		setFlag(FLAG_SYNCED,synced);
	}

	@Override
	public String getID() {
		return this.id;
	}

	@Override
	public IEffect getCurrent() {
		return this.effect;
	}

	@Override
	public void play(IEffect effect) {
		this.actions.clear(); // clear and override last action
		this.effect = effect;
		this.actions.add(new PlayAction());
		queued();
	}

	private void queued() {
		if (this.syncGroup != null) this.syncGroup.setDirty(true);
		// Every queued action clears the synced flag, so it is contributed with the next sync.
		reloadSyncData();
	}

	@Override
	public void pause() {
		this.actions.add(new EffectAction(ACTION_PAUSE));
		queued();
	}

	@Override
	public void resume() {
		this.actions.add(new EffectAction(ACTION_RESUME));
		queued();
	}

	@Override
	public void stop() {
		this.actions.add(new EffectAction(ACTION_STOP));
		queued();
	}

	@Override
	public void end() {
		this.actions.add(new EffectAction(ACTION_END));
		queued();
	}
		
	/**
	 * Example: play(e) followed by pause() leaves [play, pause] here. After resetSyncData without
	 * keep, the queue is empty, and a later call adds nothing until something is queued again.
	 */
	public void syncData(List<ISyncSource> datas){
		if (!isSynced()){
			datas.addAll(this.actions);
		}
	}

	public void reloadSyncData() {
		setSynced(false);
	}

	/**
	 * With keep set, the commands stay queued but the synced flag hides them. The next queued
	 * command then makes syncData send the kept commands again, followed by the new one.
	 */
	public void resetSyncData() {
		if (!isKeep()) this.actions.clear();
		setSynced(true);
	}

}
