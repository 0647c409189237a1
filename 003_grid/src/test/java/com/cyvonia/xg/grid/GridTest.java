/*
 * Tests the JSON that the grid helpers produce: the initial grid with its cells, row and column
 * sizes and merged areas, and lazy-load blocks, including the streaming kind. It also checks the
 * grid's script files in load order and how their URLs are resolved through the registered js
 * resource manager.
 */
package com.cyvonia.xg.grid;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.cyvonia.xg.grid.serialize.CellData;
import com.cyvonia.xg.grid.serialize.CellField;
import com.cyvonia.xg.grid.serialize.ColInfo;
import com.cyvonia.xg.grid.serialize.InitHelper;
import com.cyvonia.xg.grid.serialize.LazyLoadBlock;
import com.cyvonia.xg.grid.serialize.LazyLoadHelper;
import com.cyvonia.xg.grid.serialize.RowInfo;
import com.cyvonia.xg.grid.serialize.StreamLazyLoadBolck;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.resource.ResourceManagers;
import com.cyvonia.xlib.resource.SimpleResourceManager;

class GridTest {
	/**
	 * Builds a cell at the given row and column that shows the given text.
	 */
	private static CellData cell(int row, int col, String text) {
		CellData cell = new CellData();
		cell.setRowIndex(row);
		cell.setColIndex(col);
		cell.setShowText(text);
		return cell;
	}

	@Test
	void initialGridJson() {
		InitHelper init = new InitHelper();
		init.setCells(List.of(List.of(cell(0, 0, "a"), cell(0, 1, "b"))));
		init.setRows(List.of(new RowInfo(20)));
		init.setCols(List.of(new ColInfo(50), new ColInfo(70)));
		init.setRowCount(1);
		init.setColCount(2);
		init.setMergeCells(List.of(new CellField(0, 0, 2, 1)));
		JSONObject data = new JSONObject((String) init.getData());
		assertEquals(new JSONArray("[{\"col\":0,\"row\":0,\"colSpan\":2,\"rowSpan\":1}]"), data.getJSONArray("mergeCells"));
		// Width and height are sums of the sizes: the columns give 50 + 70 = 120, and the single
		// row gives 20.
		assertEquals("120", data.optString("width"));
		assertEquals("20", data.optString("height"));
		assertEquals(2, data.getJSONArray("cols").length());
		// The cell text b must appear under the key "1", which is its column index.
		assertTrue(data.toString().contains("\"1\":\"b\""), data.toString());
	}

	@Test
	void lazyAndStreamBlocksJson() {
		LazyLoadHelper lazy = new LazyLoadHelper(false);
		LazyLoadBlock block = new LazyLoadBlock(2, 2);
		block.setCells(List.of(List.of(cell(2, 0, "x"))));
		lazy.addLazyLoadBlock(block);
		StreamLazyLoadBolck stream = new StreamLazyLoadBolck(3, 3);
		stream.setCells(List.of(List.of(cell(3, 0, "y"))));
		stream.setRows(List.of(new RowInfo(18)));
		lazy.addLazyLoadBlock(stream);
		// Blocks are kept in the order they were added, so the stream block sits at index 1.
		assertSame(stream, lazy.get(1));

		JSONObject data = new JSONObject((String) lazy.getData());
		assertEquals("false", data.optString("byRow"));
		JSONObject first = data.getJSONArray("list").getJSONObject(0);
		assertEquals("2", first.optString("begin"));
		assertTrue(first.toString().contains("\"showText\":\"x\""), first.toString());
		// A plain lazy block serialises no row sizes, while the stream block carries its rows,
		// here a single size of 18.
		assertNull(first.getJSONArray("rows"));
		JSONObject second = data.getJSONArray("list").getJSONObject(1);
		assertEquals("18", second.getJSONArray("rows").getJSONObject(0).optString("size"));
	}

	@Test
	void bundleScriptsInLoadOrder() {
		BundleJSFile[] files = Grid.getBundleJsFiles();
		assertEquals("com.cyvonia.xg.draw2d", files[0].getBundleName());
		assertEquals("/js/draw2d-source.js", files[0].getBasePath() + files[0].getFileName());
		assertEquals("gefRcp-4ui-source.js", files[1].getFileName());
		assertEquals("/js/grid/", files[2].getBasePath());
		assertEquals("Grid.js", files[2].getFileName());
	}

	@Test
	void scriptUrlsComeFromTheJsResourceManager() {
		SimpleResourceManager js = new SimpleResourceManager("http://host/js");
		js.createResource(0, "com.cyvonia.xg.draw2d.draw2d", "d.js", new byte[0]);
		js.createResource(0, "com.cyvonia.xg.grid.grid", "g.js", new byte[0]);
		ResourceManagers.registerManager("js", js);
		// Each script URL is looked up in the manager registered as js, and the URLs are joined
		// with semicolons in load order, draw2d before grid.
		assertEquals("http://host/js/d.js;http://host/js/g.js", Grid.getJSURLs());
	}
}
