/*
 * Drives the example bench as its client does, through the in-process LocalClientChannel. A test
 * sends incidents as JSON with request, then reads the bench's recorded acceptMessage calls with
 * takeCalls and checks the JSON text sent back. The fields open a bench per test instance, and the
 * channel's pending calls are cleared before each exchange so that message() sees only the reply.
 * Some tests call the command stack, actions or managers directly and then push the result with
 * bench.update(false).
 */
package com.cyvonia.xg.examples;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.cyvonia.stubs.gef.LocalClientChannel;
import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.ISelectionManager;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONObject;

/**
 * The gef bench driven as its client does, through the example's diagram.
 */
class GefExampleTest {
	private final IEditBench bench = GefExample.open();
	private final IEditPartViewer viewer = bench.getActive();
	private final LocalClientChannel channel = (LocalClientChannel) bench.getAdaptor(IClientChannel.class);

	@BeforeAll
	static void registerStandIns() {
		// Registers the channel and resource manager factories that the bench's adaptor lookup
		// depends on.
		LocalClientChannel.register();
	}

	/** The one message the bench sent since the last take. */
	private JSONObject message() {
		// Exactly one call must be pending; its first argument is the message JSON text.
		List<Object[]> calls = channel.takeCalls();
		assertEquals(1, calls.size(), "one message back");
		assertEquals("acceptMessage", calls.get(0)[0]);
		return new JSONObject(calls.get(0)[1].toString());
	}

	/** Sends one incident and returns the message the bench sends back. */
	private JSONObject sendToBench(String incident) {
		// Pending calls are dropped first, so the reply is the only recorded call.
		channel.takeCalls();
		channel.request("{\"incidents\":[" + incident + "]}");
		return message();
	}

	/** Sends one incident and returns the viewer in the message the bench sends back. */
	private JSONObject send(String incident) {
		// The first viewer, v1 in these tests, is the one under test.
		return sendToBench(incident).getJSONArray("viewers").getJSONObject(0);
	}

	/** The part's entry in the viewer message, or null. */
	private static JSONObject part(JSONObject viewer, String id) {
		// A linear search by id; null lets tests assert that a part is gone.
		JSONArray parts = viewer.getJSONArray("editparts");
		for (int i = 0; i < parts.length(); i++) {
			if (parts.getJSONObject(i).optString("id").equals(id)) {
				return parts.getJSONObject(i);
			}
		}
		return null;
	}

	private static String normal(String target, String data, String arguments) {
		// target and data go in as quoted strings, while arguments must already be JSON text.
		return "{\"kind\":\"normal\",\"target\":\"" + target + "\",\"data\":\"" + data + "\",\"arguments\":" + arguments + "}";
	}

	@Test
	void initializeSendsTheWholeState() {
		channel.takeCalls();
		channel.request("{\"incidents\":[{\"kind\":\"initialize\",\"target\":\"bench\"}]}");
		// the wire text itself, since its key order is what the client gets
		String message = channel.takeCalls().get(0)[1].toString();
		JSONObject bench = new JSONObject(message);
		// The opened bench reports viewer v1 as active and the key registry as "46", with node n1
		// at x 20 drawing the text Start.
		assertEquals("v1", bench.optString("active"));
		assertEquals("46", bench.optString("keys"));
		assertTrue(message.contains("\"ts\":[{\"id\":\"task\""), message);
		assertTrue(message.contains("\"creType\":\"Task\""), message);
		JSONObject start = part(bench.getJSONArray("viewers").getJSONObject(0), "n1");
		assertEquals("20", start.optString("x"));
		assertTrue(start.getJSONArray("graphic").toString().contains("\"t\":\"Start\""), start.toString());

		// numbers go out with a dot whatever the server's locale
		java.util.Locale locale = java.util.Locale.getDefault();
		// A German default locale formats decimals with a comma, so a fresh bench opened under it
		// shows whether numbers stay locale-free.
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			String german = ((LocalClientChannel) GefExample.open().getAdaptor(IClientChannel.class)).takeCalls().stream()
					.map(call -> call[1].toString()).reduce("", String::concat);
			assertTrue(german.contains("\"t\":\"Start\""), german);
			// The regex fails on any quoted value of digits, a comma and digits.
			assertFalse(german.matches(".*\"\\d+,\\d+\".*"), german);
		} finally {
			// The default is restored even on failure, so other tests keep their locale.
			java.util.Locale.setDefault(locale);
		}
	}

	@Test
	void gesturesGoThroughHandlersAndTheCommandStack() {
		// Nodes n1 and n2 and connection c3 already exist, so the created node is n4.
		JSONObject created = part(send(normal("diagram", "graCreate", "{\"creType\":\"Task\",\"x\":40,\"y\":200,\"w\":80,\"h\":30}")), "n4");
		assertEquals("200", created.optString("y"));
		JSONObject connection = part(send(normal("n1", "connCreate", "{\"src\":\"n1\",\"tar\":\"n4\"}")), "c5");
		assertEquals("n4", connection.optString("target"));
		// The %d is filled with loc_x, the bendpoint's x.
		String bendpoint = "{\"idx\":0,\"loc_x\":%d,\"loc_y\":40,\"fr_w\":0,\"fr_h\":0,\"sr_w\":0,\"sr_h\":0}";
		send(normal("c3", "createBP", String.format(bendpoint, 170)));
		// The points are the connection's two ends with the moved bendpoint, now at 180,40,
		// between them.
		assertEquals("[70,40,180,40,270,140]",
				part(send(normal("c3", "moveBP", String.format(bendpoint, 180))), "c3").getJSONArray("points").toString());
		JSONObject moved = part(send(normal("diagram", "childResize",
				"{\"child\":\"n2\",\"loc_x\":240,\"loc_y\":140,\"sz_w\":120,\"sz_h\":50}")), "n2");
		// Stripping the graphic leaves id plus the four changed bounds, which must be all that is
		// sent.
		assertEquals(new JSONObject("{\"id\":\"n2\",\"x\":240,\"y\":140,\"w\":120,\"h\":50}").toString(),
				moved.toString().replaceFirst(",\"graphic\":.*", "}"), "only the changed properties go out");

		// The undo goes straight to the command stack, so bench.update must push it; n2 returns to
		// its earlier x of 220.
		viewer.getEditDomain().getCommandStack().undo();
		bench.update(false);
		assertEquals("220", part(message().getJSONArray("viewers")
				.getJSONObject(0), "n2").optString("x"));
		viewer.getEditDomain().getCommandStack().redo();
		bench.update(false);
		assertEquals("240", part(message().getJSONArray("viewers")
				.getJSONObject(0), "n2").optString("x"));
	}

	@Test
	void aDeletedConnectionLeavesTheViewerUntilUndone() {
		send("{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"sltChanged\",\"arguments\":{\"focus\":\"n2\",\"slt\":[\"n2\"]}}");
		// Deleting n2 also detaches c3, its connection from n1.
		bench.getActionManager().getAction("delete").run();
		bench.getActionManager().getAction("refresh").run();
		// Messages from the actions are dropped so the next message is the update alone.
		channel.takeCalls();
		bench.update(false);
		assertNull(part(message().getJSONArray("viewers").getJSONObject(0), "c3"));
		// Undo reattaches the detached connections, bringing c3 back with the same ends.
		bench.getActionManager().getAction("undo").run();
		bench.update(false);
		JSONObject back = part(message().getJSONArray("viewers").getJSONObject(0), "c3");
		assertEquals("n1", back.optString("source"));
		assertEquals("n2", back.optString("target"));
	}

	@Test
	void initializeAfterOpeningAViewerAddsItOnce() {
		IEditPartViewer second = bench.createViewer("v2");
		second.setEditPartFactory(new com.cyvonia.xg.examples.gef.PartFactory());
		second.setContents(new com.cyvonia.xg.examples.gef.Diagram());
		second.open();
		String changes = sendToBench("{\"kind\":\"initialize\",\"target\":\"bench\"}").getJSONArray("vChanges").toString();
		// Splitting with limit -1 keeps trailing pieces, so the count of pieces minus 1 is the
		// number of times v2 appears.
		assertEquals(1, changes.split("\"id\":\"v2\"", -1).length - 1, changes);
	}

	@Test
	void selectionFocusAndClicksReachTheViewer() {
		List<String> heard = new ArrayList<>();
		viewer.addSelectionChangedListener(e -> heard.add("selection " + e.getSelection().size()));
		viewer.addViewerListener(new com.cyvonia.xg.gef.ViewerListenerStub() {
			@Override
			public void editPartClicked(IEditPart part, boolean doubleClick) {
				heard.add((doubleClick ? "dlk " : "clk ") + part.getID());
			}
		});
		JSONObject sent = send("{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"sltChanged\",\"arguments\":{\"focus\":\"n2\",\"slt\":[\"n1\",\"n2\"]}}");
		assertEquals("[\"n1\",\"n2\"]", sent.getJSONArray("selection").toString());
		// The focus in the incident becomes the viewer's focus part.
		assertEquals("n2", viewer.getFocusEditPart().getID());
		// Two incidents in one request must reach the listeners in order, after the selection
		// event.
		channel.request("{\"incidents\":[{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"clk\",\"arguments\":{\"tar\":\"n1\"}},"
				+ "{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"dlk\",\"arguments\":{\"tar\":\"n2\"}}]}");
		assertEquals(List.of("selection 2", "clk n1", "dlk n2"), heard);
		// The first incident names an unknown focus; the click after it must still be handled.
		channel.request("{\"incidents\":[{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"sltChanged\",\"arguments\":{\"focus\":\"gone\",\"slt\":[]}},"
				+ "{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"clk\",\"arguments\":{\"tar\":\"n1\"}}]}");
		assertEquals("clk n1", heard.get(heard.size() - 1), "an unknown focus does not stop the batch");
	}

	private boolean enabled(String action) {
		return bench.getActionManager().getAction(action).isEnable();
	}

	@Test
	void actionsFollowTheActiveViewerAndReachTheClient() {
		// A fresh bench has no command, selection or clipboard content.
		assertFalse(enabled("undo") || enabled("delete") || enabled("copy") || enabled("paste"));
		send(normal("diagram", "graCreate", "{\"creType\":\"Task\",\"x\":40,\"y\":200,\"w\":80,\"h\":30}"));
		assertTrue(enabled("undo"));
		bench.getActionManager().getAction("undo").run();
		assertTrue(enabled("redo"));
		bench.getActionManager().getAction("redo").run();
		send("{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"sltChanged\",\"arguments\":{\"focus\":\"n4\",\"slt\":[\"n4\"]}}");
		assertTrue(enabled("delete") && enabled("copy"));
		assertFalse(enabled("paste"), "nothing copied yet");
		bench.getActionManager().getAction("copy").run();
		assertTrue(enabled("paste"));
		bench.getActionManager().getAction("paste").run();
		channel.takeCalls();
		bench.update(false);
		JSONObject pasted = message().getJSONArray("viewers").getJSONObject(0);
		// Stripping brackets and quotes leaves the ID of the single selected part, the pasted
		// node.
		String id = pasted.getJSONArray("selection").toString().replaceAll("[\\[\\]\"]", "");
		// n4 sits at x 40, so the copy lands at 50.
		assertEquals("50", part(pasted, id).optString("x"), "pasted 10 to the right of n4");
		bench.getActionManager().getAction("delete").run();
		bench.update(false);
		// The pasted ID must no longer appear as the last entry of an array in the message.
		assertFalse(message().toString().contains("\"" + id + "\"]"));
		bench.getActionManager().getAction("close").run();
		assertNull(bench.getActive());
	}

	@Test
	void viewersComeAndGoFromTheClient() {
		List<String> views = new ArrayList<>();
		viewer.addResizeListener((old, now) -> views.add(now.x + "," + now.y + "," + now.width + "," + now.height));
		channel.request("{\"incidents\":[{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"pos\",\"arguments\":{\"data\":\"10,20,800,600\"}}]}");
		// The comma-separated pos data reaches resize listeners as doubles.
		assertEquals(List.of("10.0,20.0,800.0,600.0"), views);
		JSONObject added = sendToBench("{\"kind\":\"control\",\"target\":\"bench\",\"arguments\":{\"change\":\"add\",\"target\":\"v2\"}}");
		// Adding a viewer from the client makes it the active one.
		assertEquals("v2", added.optString("active"));
		assertTrue(added.getJSONArray("vChanges").toString().contains("\"op\":\"add\",\"id\":\"v2\""));
		assertEquals("v1", sendToBench("{\"kind\":\"control\",\"target\":\"bench\",\"arguments\":{\"change\":\"active\",\"target\":\"v1\"}}").optString("active"));
		JSONObject deleted = sendToBench("{\"kind\":\"control\",\"target\":\"bench\",\"arguments\":{\"change\":\"delete\",\"target\":\"v2\"}}");
		assertEquals("[{\"op\":\"del\",\"id\":\"v2\"}]", deleted.getJSONArray("vChanges").toString());
		assertNull(bench.getViewer("v2"));
	}

	@Test
	void toolboxQuickCreationAndKeysReachTheClient() {
		JSONObject box = sendToBench("{\"kind\":\"toolbox\",\"target\":\"bench\",\"data\":\"activeChanged\",\"arguments\":{\"id\":\"task\"}}");
		assertEquals("task", box.optJSONObject("tb").optString("sltn"));
		bench.getToolBox().setSelection(null);
		bench.update(false);
		assertEquals("", message().optJSONObject("tb").optString("sltn"));
		JSONObject created = send(normal("diagram", "graCreateWC",
				"{\"creType\":\"Task\",\"x\":60,\"y\":300,\"w\":80,\"h\":30,\"oid\":\"n1\"}"));
		// n1 starts with one outgoing connection, c3, so creating with oid n1 must add a second.
		assertTrue(part(created, "n1").getJSONArray("out").length() == 2, created.toString());
		bench.removeKeyRegistry(46);
		bench.addKeyRegistry(65, 17);
		bench.update(false);
		// After the key changes, the keys field lists the new registry.
		assertEquals("65,17", message().optString("keys"));
	}

	@Test
	void aNestedPartLaysItselfOut() {
		List<String> laidOut = new ArrayList<>();
		com.cyvonia.xg.gef.layout.Layout layout = new com.cyvonia.xg.gef.layout.Layout() {
			protected com.cyvonia.xlib.display.Point computeSize(com.cyvonia.xg.gef.layout.LayoutableEditPart content, int w, int h, boolean flush) {
				// Size is never asked for here, so null is enough.
				return null;
			}

			protected void layout(com.cyvonia.xg.gef.layout.LayoutableEditPart content, boolean flush) {
				laidOut.add(content.getID());
			}
		};
		com.cyvonia.xg.gef.layout.LayoutableEditPart outer = layoutable("outer"), inner = layoutable("inner");
		outer.setLayout(layout);
		inner.setLayout(layout);
		inner.setParent(outer);
		// Laying out the inner part must not lay out its parent too.
		inner.layout();
		assertEquals(List.of("inner"), laidOut);
	}

	private static com.cyvonia.xg.gef.layout.LayoutableEditPart layoutable(String id) {
		// A minimal layoutable part with no model, which is all the layout test needs.
		return new com.cyvonia.xg.gef.layout.LayoutableEditPart(id) {
			protected void syncGraphicData(com.cyvonia.xlib.ISyncRequestor requestor) {
			}

			public Object getModel() {
				return null;
			}

			public void setModel(Object model) {
			}

			public boolean getVisible() {
				return true;
			}

			public void paint(com.cyvonia.xg.draw2d.Graphics graphics) {
			}
		};
	}

	@Test
	void effectReachesTheClientEachTime() {
		com.cyvonia.xg.gef.effects.StressEffect stress = new com.cyvonia.xg.gef.effects.StressEffect();
		stress.setTarget("n1");
		channel.takeCalls();
		com.cyvonia.xg.gef.IEffectPlayer player = viewer.playEffect(stress, "fx");
		// Playing, then pausing, then stopping must each send exactly one message with effect
		// commands at the next update.
		for (Runnable step : new Runnable[] { () -> {}, player::pause, player::stop }) {
			step.run();
			bench.update(false);
			List<Object[]> calls = channel.takeCalls();
			assertEquals(1, calls.size());
			assertTrue(calls.get(0)[1].toString().contains("\"effCmds\""), calls.get(0)[1].toString());
		}
	}

	@Test
	void imageExportAsksTheClientAndHandsOnItsAnswer() {
		List<Integer> received = new ArrayList<>();
		channel.takeCalls();
		// The callback records the byte count of the image it is handed.
		com.cyvonia.xg.gef.util.ImageExportUtil.exportImage("img1", bench, (id, image) -> received.add(image.getBytes().length));
		// The export starts with a generateImage call to the client carrying the export ID.
		assertArrayEquals(new Object[] { "generateImage", "img1" }, channel.takeCalls().get(0));
		// The client's answer carries the same ID, so it reaches the callback registered for img1.
		channel.request("{\"incidents\":[{\"kind\":\"export_image\",\"target\":\"bench\",\"arguments\":{\"id\":\"img1\",\"data\":\"AAECAw==\"}}]}");
		assertEquals(List.of(4), received);
	}

	@Test
	void selectionManagerKeepsTheLastPartPrimary() {
		ISelectionManager selection = viewer.getSelectionManager();
		IEditPart n1 = viewer.getEditPartRegistry().get("n1");
		IEditPart n2 = viewer.getEditPartRegistry().get("n2");
		selection.appendSelection(n1);
		// The part appended last becomes primary, and earlier ones drop to plain selected.
		selection.appendSelection(n2);
		assertEquals(IEditPart.SELECTED, n1.getSelected());
		assertEquals(IEditPart.SELECTED_PRIMARY, n2.getSelected());
		// Deselecting the primary part passes primary to the part that remains.
		selection.deselect(n2);
		assertEquals(IEditPart.SELECTED_NONE, n2.getSelected());
		assertEquals(IEditPart.SELECTED_PRIMARY, n1.getSelected());
		assertEquals(List.of(n1), viewer.getSelectedEditParts());
		viewer.setFocus(n1);
		// Focus moves, so only one part has it at a time.
		viewer.setFocus(n2);
		assertFalse(n1.hasFocus());
		assertTrue(n2.hasFocus());
		selection.deselectAll();
		assertEquals(IEditPart.SELECTED_NONE, n1.getSelected());
		assertTrue(viewer.getSelectedEditParts().isEmpty());
	}
}
