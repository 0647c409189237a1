/*
 * Reads a script and replays it, one line at a time, against a bench that open builds. Each line
 * is either a step handled here or a raw client request passed to the local channel. After every
 * line the bench is updated, and print drains the channel's recorded calls and lists the enabled
 * actions. open sets up the diagram model, tool box, quick creation, key, actions, channel, and a
 * viewer with its listeners. Its startup output is printed before the first script line.
 */
package com.cyvonia.xg.examples;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.cyvonia.stubs.gef.LocalClientChannel;
import com.cyvonia.xg.examples.gef.Diagram;
import com.cyvonia.xg.examples.gef.PartFactory;
import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.IEffectPlayer;
import com.cyvonia.xg.gef.IToolEntry;
import com.cyvonia.xg.gef.QuickCreation;
import com.cyvonia.xg.gef.ViewerListenerStub;
import com.cyvonia.xg.gef.XGEF;
import com.cyvonia.xg.gef.actions.CloseViewerAction;
import com.cyvonia.xg.gef.actions.CopyAction;
import com.cyvonia.xg.gef.actions.DeleteAction;
import com.cyvonia.xg.gef.actions.PasteAction;
import com.cyvonia.xg.gef.actions.RedoAction;
import com.cyvonia.xg.gef.actions.RefreshViewerAction;
import com.cyvonia.xg.gef.actions.UndoAction;
import com.cyvonia.xg.gef.effects.StressEffect;
import com.cyvonia.xg.gef.util.ImageExportUtil;
import com.cyvonia.xlib.IAction;
import com.cyvonia.xlib.channel.IClientChannel;

/**
 * Drives a gef bench as its browser client would: GefExample script.txt. A script line is one
 * client request's JSON, or a step of the caller: "action NAME", "effect play|pause|stop PART"
 * or "export ID". Prints each message the bench sends back (<<), what its listeners hear and
 * which actions are enabled.
 */
public class GefExample {
	public static void main(String[] args) throws Exception {
		// the host's part: the channel and resource stand-ins
		LocalClientChannel.register();
		// The cast on the next line expects the bench's client channel to be the local one
		// registered just above, so register has to come before open.
		IEditBench bench = open();
		LocalClientChannel channel = (LocalClientChannel) bench.getAdaptor(IClientChannel.class);
		// Printing once here shows what opening the bench sent, before any script line runs.
		print(bench, channel);
		for (String line : Files.readAllLines(Path.of(args[0]))) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			System.out.println(">> " + line);
			// Only the first word is compared, and a request line is forwarded whole, so spaces
			// inside its JSON do no harm unless the line starts with one of the step words.
			String[] step = line.split(" ");
			if (step[0].equals("action")) {
				// The name after "action" must match one of the actions added in open.
				bench.getActionManager().getAction(step[1]).run();
			} else if (step[0].equals("effect")) {
				effect(bench.getActive(), step[1], step[2]);
			} else if (step[0].equals("export")) {
				// The callback prints the id and byte size of each exported image and returns
				// true.
				ImageExportUtil.exportImage(step[1], bench, (id, image) -> {
					System.out.println("exported " + id + ": " + image.getBytes().length + " bytes");
					return true;
				});
			} else {
				channel.request(line);
			}
			// Updating and printing after every line keeps each step's replies next to the line
			// that caused them.
			bench.update(false);
			print(bench, channel);
		}
	}

	/**
	 * "play" starts a 500 ms stress effect on the given part under the name fx. "pause" pauses the
	 * fx player, and any other word stops it; both of these ignore the part argument.
	 */
	private static void effect(IEditPartViewer viewer, String act, String part) {
		if (act.equals("play")) {
			StressEffect stress = new StressEffect();
			stress.setTarget(part);
			stress.setDuration(500);
			viewer.playEffect(stress, "fx");
			return;
		}
		IEffectPlayer player = viewer.getEffectPlayer("fx");
		if (act.equals("pause")) {
			player.pause();
		} else {
			player.stop();
		}
	}

	/**
	 * The caller's part: a bench on the channel, with its tools, quick creations, keys and actions,
	 * and a viewer on a two-node diagram.
	 */
	public static IEditBench open() {
		// One counter numbers both nodes and connections, so Start is n1, End is n2 and the
		// connection is c3.
		Diagram diagram = new Diagram();
		Diagram.Node start = diagram.add("Start", 20, 20, 100, 40);
		Diagram.Node end = diagram.add("End", 220, 120, 100, 40);
		diagram.connect(start, end);

		IEditBench bench = XGEF.createBench();
		IToolEntry task = bench.getToolBox().newGroup("shapes").newEntry("task", "Task");
		task.setTitle("Task");
		QuickCreation next = new QuickCreation("next");
		next.setText("Next task");
		next.setCreType("Task");
		// The quick creation config is named node and offers a single entry, which creates a Task.
		bench.getQuickCreationManager().newConfig("node").setCreations(new QuickCreation[] { next });
		// the Delete key
		bench.addKeyRegistry(46);
		// Script lines reach these actions through getAction, and print lists which of them are
		// enabled.
		for (IAction action : new IAction[] { new UndoAction(bench), new RedoAction(bench), new DeleteAction(bench),
				new CopyAction(bench), new PasteAction(bench), new CloseViewerAction(bench),
				new RefreshViewerAction(bench) }) {
			bench.getActionManager().addAction(action);
		}

		XGEF.useChannel(bench, null);
		IEditPartViewer viewer = bench.createViewer("v1");
		viewer.setEditPartFactory(new PartFactory());
		viewer.setContents(diagram);
		viewer.open();
		// The listeners only print, so the script output shows clicks, selection changes with
		// their focus, and the view's new area after each resize.
		viewer.addViewerListener(new ViewerListenerStub() {
			@Override
			public void editPartClicked(IEditPart part, boolean doubleClick) {
				System.out.println((doubleClick ? "double-clicked " : "clicked ") + part.getID());
			}
		});
		viewer.addSelectionChangedListener(event -> System.out.println("selected " + event.getSelection()
				.stream().map(part -> ((IEditPart) part).getID()).toList() + ", focus "
				+ (event.getFocus() == null ? "none" : ((IEditPart) event.getFocus()).getID())));
		viewer.addResizeListener((old, now) -> System.out.println("view " + now.x + "," + now.y + " " + now.width
				+ "x" + now.height));
		bench.update(false);
		return bench;
	}

	private static void print(IEditBench bench, LocalClientChannel channel) {
		for (Object[] call : channel.takeCalls()) {
			// Each recorded call prints its first element and, if there is one, its second; a call
			// with one element prints an empty remainder.
			System.out.println("<< " + call[0] + " " + (call.length > 1 ? call[1] : ""));
		}
		List<String> enabled = new ArrayList<String>();
		for (IAction action : bench.getActionManager().getActions()) {
			if (action.isEnable()) {
				enabled.add(action.getName());
			}
		}
		System.out.println("enabled: " + enabled);
	}
}
