/*
 * Fills an InitHelper with a 3 by 3 grid whose row 0 is a styled header, and fills a
 * LazyLoadHelper with one block of two further rows, printing the data each builds. It then prints
 * the grid's bundled script files. Next it registers a js resource manager holding empty scripts,
 * and finally prints the script URLs that Grid reports.
 */
package com.cyvonia.xg.examples;

import java.util.ArrayList;
import java.util.List;

import com.cyvonia.xg.grid.BundleJSFile;
import com.cyvonia.xg.grid.Grid;
import com.cyvonia.xg.grid.serialize.CellData;
import com.cyvonia.xg.grid.serialize.CellField;
import com.cyvonia.xg.grid.serialize.ColInfo;
import com.cyvonia.xg.grid.serialize.InitHelper;
import com.cyvonia.xg.grid.serialize.LazyLoadBlock;
import com.cyvonia.xg.grid.serialize.LazyLoadHelper;
import com.cyvonia.xg.grid.serialize.RowInfo;
import com.cyvonia.xg.grid.serialize.StyleData;
import com.cyvonia.xlib.resource.ResourceManagers;
import com.cyvonia.xlib.resource.SimpleResourceManager;

/**
 * Builds the JSON a browser grid starts from and a lazy-load block, then lists the grid's scripts.
 */
public class GridExample {
	public static void main(String[] args) {
		InitHelper init = new InitHelper();
		init.setCells(cells(0, 3, 3));
		List<RowInfo> rows = new ArrayList<RowInfo>();
		List<ColInfo> cols = new ArrayList<ColInfo>();
		// Every row gets height 24 and every column width 80, with one entry per row and per
		// column of the 3 by 3 grid.
		for (int i = 0; i < 3; i++) {
			rows.add(new RowInfo(24));
			cols.add(new ColInfo(80));
		}
		init.setRows(rows);
		init.setCols(cols);
		init.setRowCount(3);
		init.setColCount(3);
		init.setColHeaderCount(1);
		init.setMergeCells(List.of(new CellField(1, 1, 2, 2)));
		StyleData head = new StyleData();
		head.setBackColor("#dde4f0");
		init.setHeadStyle(head);
		System.out.println("init: " + init.getData());

		LazyLoadHelper lazy = new LazyLoadHelper(true);
		LazyLoadBlock block = new LazyLoadBlock(3, 4);
		// cells(3, 2, 3) builds rows 3 and 4, so the block carries the texts R3C0 to R4C2 and
		// continues after the three rows sent at init.
		block.setCells(cells(3, 2, 3));
		lazy.addLazyLoadBlock(block);
		System.out.println("lazy: " + lazy.getData());

		for (BundleJSFile file : Grid.getBundleJsFiles()) {
			System.out.println("script: " + file.getBundleName() + file.getBasePath() + file.getFileName());
		}
		// the host's part: its "js" resource manager holds the grid's scripts
		SimpleResourceManager js = new SimpleResourceManager("http://localhost/js");
		// The resources are empty byte arrays; only their names and file names are given.
		js.createResource(0, "com.cyvonia.xg.draw2d.draw2d", "draw2d-source.js", new byte[0]);
		js.createResource(0, "com.cyvonia.xg.gef.gefRcp", "gefRcp-4ui-source.js", new byte[0]);
		js.createResource(0, "com.cyvonia.xg.grid.grid", "grid-source.js", new byte[0]);
		ResourceManagers.registerManager("js", js);
		// The URLs are read only after the manager has been registered under js.
		System.out.println("urls: " + Grid.getJSURLs());
	}

	/**
	 * Builds rowCount rows starting at firstRow, each holding colCount cells indexed by absolute
	 * row. Row 0 gets header text and the header colour, so cells(0, 3, 3) gives Col 0 to Col 2,
	 * followed by R1C0 to R2C2.
	 */
	private static List<List<CellData>> cells(int firstRow, int rowCount, int colCount) {
		List<List<CellData>> cells = new ArrayList<List<CellData>>();
		for (int r = firstRow; r < firstRow + rowCount; r++) {
			List<CellData> row = new ArrayList<CellData>();
			for (int c = 0; c < colCount; c++) {
				CellData cell = new CellData();
				cell.setRowIndex(r);
				cell.setColIndex(c);
				cell.setShowText(r == 0 ? "Col " + c : "R" + r + "C" + c);
				if (r == 0) {
					StyleData style = new StyleData();
					style.setBackColor("#dde4f0");
					cell.setStyle(style);
				}
				row.add(cell);
			}
			cells.add(row);
		}
		return cells;
	}
}
