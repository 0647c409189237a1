package com.cyvonia.xg.examples;

import java.nio.file.Files;
import java.nio.file.Path;

import com.cyvonia.stubs.gef.LocalClientChannel;
import com.cyvonia.xg.examples.gef.Diagram;
import com.cyvonia.xg.examples.gef.PartFactory;
import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.IToolEntry;
import com.cyvonia.xg.gef.QuickCreation;
import com.cyvonia.xg.gef.ViewerListenerStub;
import com.cyvonia.xg.gef.XGEF;
import com.cyvonia.xlib.channel.IClientChannel;

/**
 * Drives a gef bench as its browser client would: GefExample script.txt, one request's JSON a line.
 * Prints each message the bench sends back.
 */
public class GefExample {
	public static void main(String[] args) throws Exception {
		// the host's part: the channel and resource stand-ins
		LocalClientChannel.register();
		LocalClientChannel channel = (LocalClientChannel) open().getAdaptor(IClientChannel.class);
		print(channel);
		for (String line : Files.readAllLines(Path.of(args[0]))) {
			if (!line.isBlank() && !line.startsWith("#")) {
				System.out.println(">> " + line);
				channel.request(line);
				print(channel);
			}
		}
	}

	/**
	 * The caller's part: a bench on the channel, with a viewer on a two-node diagram.
	 */
	public static IEditBench open() {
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
		bench.getQuickCreationManager().newConfig("node").setCreations(new QuickCreation[] { next });
		// the Delete key
		bench.addKeyRegistry(46);
		XGEF.useChannel(bench, null);
		IEditPartViewer viewer = bench.createViewer("v1");
		viewer.setEditPartFactory(new PartFactory());
		viewer.setContents(diagram);
		viewer.open();
		viewer.addViewerListener(new ViewerListenerStub() {
			@Override
			public void editPartClicked(IEditPart part, boolean doubleClick) {
				System.out.println((doubleClick ? "double-clicked " : "clicked ") + part.getID());
			}
		});
		viewer.addSelectionChangedListener(event -> System.out.println("selected " + event.getSelection()
				.stream().map(part -> ((IEditPart) part).getID()).toList() + ", focus " + ((IEditPart) event.getFocus()).getID()));
		bench.update(false);
		return bench;
	}

	private static void print(LocalClientChannel channel) {
		for (Object[] call : channel.takeCalls()) {
			System.out.println("<< " + call[0] + " " + (call.length > 1 ? call[1] : ""));
		}
	}
}
