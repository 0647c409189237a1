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
		LocalClientChannel.register();
	}

	/** Sends one incident and returns the viewer in the message the bench sends back. */
	private JSONObject send(String incident) {
		channel.takeCalls();
		channel.request("{\"incidents\":[" + incident + "]}");
		List<Object[]> calls = channel.takeCalls();
		assertEquals(1, calls.size(), "one message back");
		assertEquals("acceptMessage", calls.get(0)[0]);
		return new JSONObject(calls.get(0)[1].toString()).getJSONArray("viewers").getJSONObject(0);
	}

	/** The part's entry in the viewer message, or null. */
	private static JSONObject part(JSONObject viewer, String id) {
		JSONArray parts = viewer.getJSONArray("editparts");
		for (int i = 0; i < parts.length(); i++) {
			if (parts.getJSONObject(i).optString("id").equals(id)) {
				return parts.getJSONObject(i);
			}
		}
		return null;
	}

	private static String normal(String target, String data, String arguments) {
		return "{\"kind\":\"normal\",\"target\":\"" + target + "\",\"data\":\"" + data + "\",\"arguments\":" + arguments + "}";
	}

	@Test
	void initializeSendsTheWholeState() {
		channel.takeCalls();
		channel.request("{\"incidents\":[{\"kind\":\"initialize\",\"target\":\"bench\"}]}");
		String message = channel.takeCalls().get(0)[1].toString();
		JSONObject bench = new JSONObject(message);
		assertEquals("v1", bench.optString("active"));
		assertEquals("46", bench.optString("keys"));
		assertTrue(message.contains("\"ts\":[{\"id\":\"task\""), message);
		assertTrue(message.contains("\"creType\":\"Task\""), message);
		JSONObject start = part(bench.getJSONArray("viewers").getJSONObject(0), "n1");
		assertEquals("20", start.optString("x"));
		assertTrue(start.getJSONArray("graphic").toString().contains("\"t\":\"Start\""), start.toString());
	}

	@Test
	void gesturesGoThroughHandlersAndTheCommandStack() {
		JSONObject created = part(send(normal("diagram", "graCreate", "{\"creType\":\"Task\",\"x\":40,\"y\":200,\"w\":80,\"h\":30}")), "n4");
		assertEquals("200", created.optString("y"));
		JSONObject connection = part(send(normal("n1", "connCreate", "{\"src\":\"n1\",\"tar\":\"n4\"}")), "c5");
		assertEquals("n4", connection.optString("target"));
		String bendpoint = "{\"idx\":0,\"loc_x\":%d,\"loc_y\":40,\"fr_w\":0,\"fr_h\":0,\"sr_w\":0,\"sr_h\":0}";
		send(normal("c3", "createBP", String.format(bendpoint, 170)));
		assertEquals("[70,40,180,40,270,140]",
				part(send(normal("c3", "moveBP", String.format(bendpoint, 180))), "c3").getJSONArray("points").toString());
		JSONObject moved = part(send(normal("diagram", "childResize",
				"{\"child\":\"n2\",\"loc_x\":240,\"loc_y\":140,\"sz_w\":120,\"sz_h\":50}")), "n2");
		assertEquals(new JSONObject("{\"id\":\"n2\",\"x\":240,\"y\":140,\"w\":120,\"h\":50}").toString(),
				moved.toString().replaceFirst(",\"graphic\":.*", "}"), "only the changed properties go out");

		viewer.getEditDomain().getCommandStack().undo();
		bench.update(false);
		assertEquals("220", part(new JSONObject(channel.takeCalls().get(0)[1].toString()).getJSONArray("viewers")
				.getJSONObject(0), "n2").optString("x"));
		viewer.getEditDomain().getCommandStack().redo();
		bench.update(false);
		assertEquals("240", part(new JSONObject(channel.takeCalls().get(0)[1].toString()).getJSONArray("viewers")
				.getJSONObject(0), "n2").optString("x"));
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
		assertEquals("n2", viewer.getFocusEditPart().getID());
		channel.request("{\"incidents\":[{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"clk\",\"arguments\":{\"tar\":\"n1\"}},"
				+ "{\"kind\":\"event\",\"target\":\"v1\",\"data\":\"dlk\",\"arguments\":{\"tar\":\"n2\"}}]}");
		assertEquals(List.of("selection 2", "clk n1", "dlk n2"), heard);
	}

	@Test
	void selectionManagerKeepsTheLastPartPrimary() {
		ISelectionManager selection = viewer.getSelectionManager();
		IEditPart n1 = viewer.getEditPartRegistry().get("n1");
		IEditPart n2 = viewer.getEditPartRegistry().get("n2");
		selection.appendSelection(n1);
		selection.appendSelection(n2);
		assertEquals(IEditPart.SELECTED, n1.getSelected());
		assertEquals(IEditPart.SELECTED_PRIMARY, n2.getSelected());
		selection.deselect(n2);
		assertEquals(IEditPart.SELECTED_NONE, n2.getSelected());
		assertEquals(IEditPart.SELECTED_PRIMARY, n1.getSelected());
		assertEquals(List.of(n1), viewer.getSelectedEditParts());
		viewer.setFocus(n1);
		viewer.setFocus(n2);
		assertFalse(n1.hasFocus());
		assertTrue(n2.hasFocus());
		selection.deselectAll();
		assertEquals(IEditPart.SELECTED_NONE, n1.getSelected());
		assertTrue(viewer.getSelectedEditParts().isEmpty());
	}
}
