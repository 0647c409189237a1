/*
 * Collects the settings for a grid's first load (options, a two-dimensional list of cells, merged
 * ranges, row and column info, header and footer counts, and styles) and serializes them into one
 * JSON text. Callers fill the state through the setters, then call getData. getData builds the
 * nested options object, the cell rows, and the merge, row and column arrays, then adds the
 * counts, a total width and height, and the styles that are set. Enum options are written as their
 * numeric or boolean codes, not their names. JSON errors are reported to the message monitor
 * rather than thrown, so the caller still gets text back.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

public class InitHelper {

	/**
	 * Each PROPERTY_ constant is a key of the top-level object that getData builds.
	 */
	protected final static String PROPERTY_OPTION = "options";
	protected final static String PROPERTY_CELLS = "cells";
	protected final static String PROPERTY_MERGE_CELLS = "mergeCells";
	protected final static String PROPERTY_ROWS = "rows";
	protected final static String PROPERTY_COLS = "cols";
	protected final static String PROPERTY_COL_HEADER_COUNT = "colHeaderCount";
	protected final static String PROPERTY_ROW_HEADER_COUNT = "rowHeaderCount";
	protected final static String PROPERTY_COL_FOOTER_COUNT = "colFooterCount";
	protected final static String PROPERTY_ROW_FOOTER_COUNT = "rowFooterCount";
	protected final static String PROPERTY_DEFAULT_EDITER_ID = "defaultEditorId";
	protected final static String PROPERTY_ROW_COUNT = "rowCount";
	protected final static String PROPERTY_COL_COUNT = "colCount";
	protected final static String PROPERTY_WIDTH = "width";
	protected final static String PROPERTY_HEIGHT = "height";

	protected final static String PROPERTY_DEFAULT_STYLE = "defaultStyle";
	protected final static String PROPERTY_HEAD_STYLE = "headStyle";

	// ---------------------------------------------------------------------------------------------------------------

	private final static String OPTION_LOAD_MODE = "loadMode";
	/**
	 * Each OPTION_ constant is a key of the nested options object that getOptionsJSON builds, and
	 * each one pairs with a field of the same meaning below.
	 */
	private final static String OPTION_LOAD_BYROW = "loadByRow";
	private final static String OPTION_SELECTION_MODE = "selectionMode";
	private final static String OPTION_EDIT_MODE = "editMode";
	private final static String OPTION_ENTER_NEXT = "enterNext";
	private final static String OPTION_ROW_SELECTABLE = "rowSelectable";
	private final static String OPTION_COL_SELECTABLE = "colSelectable";
	private final static String OPTION_IGNORE_HIDDEN = "ignoreHidden";
	private final static String OPTION_COL_RESIZEABLE = "colResizeable";
	private final static String OPTION_ROW_RESIZEABLE = "rowResizeable";
	private final static String OPTION_COL_FREE_RESIZEABLE = "colFreeResizeable";
	private final static String OPTION_ROW_FREE_RESIZEABLE = "rowFreeResizeable";
	private final static String OPTION_COL_GRABABLE = "colGrabable";
	private final static String OPTION_SHOW_SELECTION_BORDER = "showSelectionBorder";
	private final static String OPTION_CURRENT_CELL_BORDER_HIDDEN = "currentCellBorderHidden";
	private final static String OPTION_COL_EXCHANGEABLE = "colExchangeable";
	private final static String OPTION_PASS_READ_ONLY = "passReadOnly";
	private final static String OPTION_SHOW_SELECTION_CHANGE = "showSelectionChange";
	private final static String OPTION_SELECTION_COLOR = "selectionColor";
	private final static String OPTION_SELECTION_BORDER_COLOR = "selectionBorderColor";
	private final static String OPTION_SELECTION_BORDER_WIDTH = "selectionBorderWidth";
	private final static String OPTION_CURRENT_CELL_COLOR = "currentCellColor";
	private final static String OPTION_BLUR_CURRENT_CELL_COLOR = "blurCurrentCellColor";
	private final static String OPTION_CURRENT_CELL_BORDER_COLOR = "currentCellBorderColor";
	private final static String OPTION_CURRENT_CELL_SHOW_TYPE = "currentCellShowType";
	private final static String OPTION_MERGE_CELL_SHOW_MODE = "mergeCellShowMode";
	private final static String OPTION_HIDE_SINGLE_SELECT = "hideSingleSelect";
	private final static String OPTION_SIMPLE_INSERT = "simpleInsert";
	private final static String OPTION_TABLE_CELL = "tableCell";
	private final static String OPTION_DEFUALT_BORDER_COLOR = "defaultBorderColor";
	private final static String OPTION_DEFUALT_BACK_COLOR = "defaultBackColor";

	// ---------------------------------------------------------------------------------------------------------------

	public static enum LoadMode {
		/**
		 * The number, not the constant name, is what getOptionsJSON writes under loadMode, so the
		 * default NORMAL goes out as 1. Reordering the constants leaves the output unchanged, but
		 * changing a number changes it.
		 */
		NORMAL(1), LAZY(2), STREAM(3);
		private int value;

		LoadMode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

	}

	/**
	 * Serialized under selectionMode as its code, so the default MULTI is written as 3.
	 */
	public static enum SelectionMode {
		ROW(1), COL(2), MULTI(3), SINGLE(4);
		private int value;

		SelectionMode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public static enum EditMode {
		READ_ONLY(1), INPUT(2), EDIT(3);
		private int value;

		EditMode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * NONE uses 0 and the four directions use 1 to 4, so the default RIGHT is written under
	 * enterNext as 4.
	 */
	public static enum EnterNext {
		NONE(0), UP(1), LEFT(2), DOWN(3), RIGHT(4);
		private int value;

		EnterNext(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Unlike the other enums this maps to a boolean: the default BORDER is written under
	 * currentCellShowType as true, and BACK as false.
	 */
	public static enum CurrentCellShowType {
		BACK(false), BORDER(true);
		private boolean value;

		CurrentCellShowType(boolean value) {
			this.value = value;
		}

		public boolean getValue() {
			return value;
		}
	}

	/**
	 * Serialized under mergeCellShowMode as 1 for NORMAL or 2 for CONTRACT.
	 */
	public static enum MergeShowMode {
		NORMAL(1), CONTRACT(2);
		private int value;

		MergeShowMode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	// ---------------------------------------------------------------------------

	private LoadMode loadMode = LoadMode.NORMAL;

	/**
	 * loadByRow, passReadOnly, hideSingleSelect and tableCell start as true, while the other
	 * boolean options start as false.
	 */
	private boolean loadByRow = true;

	private SelectionMode selectionMode = SelectionMode.MULTI;

	private EditMode editMode = EditMode.INPUT;

	private EnterNext enterNext = EnterNext.RIGHT;

	private MergeShowMode mergeCellShowMode = MergeShowMode.NORMAL;

	private boolean rowSelectable;

	private boolean colSelectable;

	private boolean ignoreHidden;

	private boolean colResizeable;

	private boolean rowResizeable;

	private boolean colFreeResizeable;

	private boolean rowFreeResizeable;

	private boolean colGrabable;

	private boolean showSelectionBorder;

	private boolean currentCellBorderHidden;

	private boolean colExchangeable;

	private boolean passReadOnly = true;

	private boolean showSelectionChange;

	private String selectionColor;

	private String selectionBorderColor;

	private String currentCellColor;

	// 失去焦点时的当前单元格背景色
	private String blurCurrentCellColor;

	// 当前单元格的框的颜色
	private String currentCellBorderColor;

	/**
	 * Starts as an empty list, so by default getCellsJSON writes an empty rowList. If setCells is
	 * given null, the rowList key is left out.
	 */
	private List<List<CellData>> cells = new ArrayList<List<CellData>>();

	/**
	 * mergeCells, rows and cols start as null, and each JSON helper turns null into an empty
	 * array. getWidth and getHeight turn it into 0.
	 */
	private List<CellField> mergeCells;

	private List<RowInfo> rows;

	private List<ColInfo> cols;

	/**
	 * Header counts default to 1 and footer counts to 0, and all four are written exactly as set.
	 */
	private int colHeaderCount = 1;

	private int rowHeaderCount = 1;

	private int colFooterCount;

	private int rowFooterCount;

	private String defaultEditorId;

	/**
	 * rowCount and colCount are written as set; nothing here derives them from cells, rows or
	 * cols.
	 */
	private int rowCount;

	private int colCount;

	private boolean hideSingleSelect = true;

	private CurrentCellShowType currentCellShowType = CurrentCellShowType.BORDER;

	private String defaultBorderColor;

	private String defaultBackColor;

	private boolean simpleInsert;
	
	private boolean tableCell = true;

	/**
	 * Used in two places: it goes out under defaultStyle, and getCellsJSON passes it to every cell
	 * not in row 0 or column 0.
	 */
	private StyleData defaultStyle;
	
	private StyleData headStyle;

	// ---------------------------------------------------------------------------

	public Object getData() {
		// Each part is built before the try, and the part builders handle their own JSON errors.
		// The return value is the finished object's JSON string.
		JSONObject data = new JSONObject();
		JSONObject options = getOptionsJSON();
		JSONObject cells = getCellsJSON();
		JSONArray mergeCells = getMergeCellsJSON();
		JSONArray rows = getRowsJSON();
		JSONArray cols = getColsJSON();
		try {
			data.put(PROPERTY_OPTION, options);
			data.put(PROPERTY_CELLS, cells);
			data.put(PROPERTY_MERGE_CELLS, mergeCells);
			data.put(PROPERTY_ROWS, rows);
			data.put(PROPERTY_COLS, cols);
			data.put(PROPERTY_COL_HEADER_COUNT, getColHeaderCount());
			data.put(PROPERTY_COL_FOOTER_COUNT, getColFooterCount());
			data.put(PROPERTY_ROW_HEADER_COUNT, getRowHeaderCount());
			data.put(PROPERTY_ROW_FOOTER_COUNT, getRowFooterCount());
			data.put(PROPERTY_DEFAULT_EDITER_ID, getDefaultEditorId());
			data.put(PROPERTY_ROW_COUNT, getRowCount());
			data.put(PROPERTY_COL_COUNT, getColCount());
			// Width and height are sums of the column and row sizes, so they can differ from
			// colCount and rowCount.
			data.put(PROPERTY_WIDTH, getWidth());
			data.put(PROPERTY_HEIGHT, getHeight());
			// The two style keys are added only when a style is set, because the style JSON
			// builders dereference the style directly.
			if (defaultStyle != null) {
				data.put(PROPERTY_DEFAULT_STYLE, getDefaultStyleJSON());
			}	
			if(headStyle != null) {
				data.put(PROPERTY_HEAD_STYLE, getHeadStyleJSON());
			}
		} catch (JSONException e) {
			// If a put fails, the stack trace goes to the monitor and the keys already added stay.
			// The partial object is still returned as text.
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		}
		return data.toString();
	}
	
	/**
	 * Copies the default style into a fresh object through StyleData.getJSONInitData with a null
	 * second argument. Callers must check that defaultStyle is non-null first.
	 */
	protected JSONObject getDefaultStyleJSON() {
		StyleData style = this.getDefaultStyle();
		JSONObject json = new JSONObject();
		style.getJSONInitData(json, null);
		return json;
	}
	
	/**
	 * Same pattern as getDefaultStyleJSON, for headStyle. It is only called from getData after a
	 * null check.
	 */
	protected JSONObject getHeadStyleJSON() {
		StyleData style = this.getHeadStyle();
		JSONObject json = new JSONObject();
		style.getJSONInitData(json, null);
		return json;
	}

	/**
	 * Adds up getSize over all rows in list order, so rows of 20, 25 and 30 give 75. A null list
	 * gives 0.
	 */
	private int getHeight() {
		List<RowInfo> rows = getRows();
		int height = 0;
		if (rows == null) {
			return height;
		}
		for (int i = 0; i < rows.size(); i++) {
			RowInfo row = rows.get(i);
			height += row.getSize();
		}
		return height;
	}

	/**
	 * Adds up getSize over all columns, so three columns of 80 give 240. A null list gives 0.
	 */
	private int getWidth() {
		List<ColInfo> cols = getCols();
		int width = 0;
		if (cols == null) {
			return width;
		}
		for (int i = 0; i < cols.size(); i++) {
			ColInfo col = cols.get(i);
			width += col.getSize();
		}
		return width;
	}

	/**
	 * Makes one JSON object per RowInfo, in list order. A null list gives an empty array, so the
	 * rows key is still written.
	 */
	private JSONArray getRowsJSON() {
		JSONArray rowsJSON = new JSONArray();
		List<RowInfo> rows = getRows();
		if (rows == null) {
			return rowsJSON;
		}
		for (int i = 0; i < rows.size(); i++) {
			RowInfo row = rows.get(i);
			JSONObject rowJSON = row.getJSONData();
			rowsJSON.put(rowJSON);
		}
		return rowsJSON;
	}

	/**
	 * Makes one JSON object per ColInfo, in list order. A null list gives an empty array rather
	 * than leaving the key out.
	 */
	private JSONArray getColsJSON() {
		JSONArray colsJSON = new JSONArray();
		List<ColInfo> cols = getCols();
		if (cols == null) {
			return colsJSON;
		}
		for (int i = 0; i < cols.size(); i++) {
			ColInfo col = cols.get(i);
			JSONObject colJSON = col.getJSONData();
			colsJSON.put(colJSON);
		}
		return colsJSON;
	}

	/**
	 * Makes one JSON object per merged CellField, in list order. A null list gives an empty array.
	 */
	private JSONArray getMergeCellsJSON() {
		JSONArray mergeCellsJSON = new JSONArray();
		List<CellField> mergeCells = getMergeCells();
		if (mergeCells == null) {
			return mergeCellsJSON;
		}
		for (int i = 0; i < mergeCells.size(); i++) {
			CellField merge = mergeCells.get(i);
			JSONObject mergeJSON = merge.getJSONData();
			mergeCellsJSON.put(mergeJSON);
		}
		return mergeCellsJSON;
	}

	/**
	 * Inside the cells object, the two-dimensional cell array sits under this single key.
	 */
	protected final static String CELLS_ROWLIST = "rowList";

	/**
	 * Builds {"rowList": [[cell, ...], ...]} to mirror the cells list row by row. Each inner row
	 * list must be non-null, because its size is read without a check.
	 */
	private JSONObject getCellsJSON() {
		JSONObject cellsJSON = new JSONObject();
		JSONArray rowListJSON = new JSONArray();
		List<List<CellData>> rowList = getCells();
		if (rowList == null) {
			return cellsJSON;
		}
		for (int i = 0; i < rowList.size(); i++) {
			List<CellData> rowCells = rowList.get(i);
			JSONArray rowCellsJSON = new JSONArray();
			for (int k = 0; k < rowCells.size(); k++) {
				// The product i*k is positive only when both indexes are at least 1. So cell (0,3)
				// gives 0 and gets null, while cell (2,3) gives 6 and gets the default style. This
				// test uses index 0 only, whatever rowHeaderCount or colHeaderCount say. The
				// second argument is true here, where LazyLoadBlock passes false.
				CellData cell = rowCells.get(k);
				// cells in the first row or first column get no default style
				rowCellsJSON.put(cell.getJSONInitData(((i * k) > 0) ? getDefaultStyle() : null, true));
			}
			// Row arrays are appended in list order, so a row's position in rowList matches its
			// index in cells.
			rowListJSON.put(rowCellsJSON);
		}
		try {
			// The put happens only after every row is built, so a failure here leaves cellsJSON
			// empty but still returned.
			cellsJSON.put(CELLS_ROWLIST, rowListJSON);
		} catch (JSONException e) {
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		}
		return cellsJSON;
	}

	/**
	 * Every enum option is read through .value on its getter. An enum setter given null would make
	 * this throw NullPointerException, which the JSONException catch does not handle.
	 */
	private JSONObject getOptionsJSON() {
		JSONObject options = new JSONObject();
		try {
			options.put(OPTION_LOAD_MODE, getLoadMode().value);
			options.put(OPTION_LOAD_BYROW, isLoadByRow());
			options.put(OPTION_SELECTION_MODE, getSelectionMode().value);
			options.put(OPTION_EDIT_MODE, getEditMode().value);
			options.put(OPTION_ENTER_NEXT, getEnterNext().value);
			options.put(OPTION_ROW_SELECTABLE, isRowSelectable());
			options.put(OPTION_COL_SELECTABLE, isColSelectable());
			options.put(OPTION_IGNORE_HIDDEN, isIgnoreHidden());
			options.put(OPTION_COL_RESIZEABLE, isColResizeable());
			options.put(OPTION_ROW_RESIZEABLE, isRowResizeable());
			options.put(OPTION_COL_FREE_RESIZEABLE, isColFreeResizeable());
			options.put(OPTION_ROW_FREE_RESIZEABLE, isRowFreeResizeable());
			options.put(OPTION_COL_GRABABLE, isColGrabable());
			options.put(OPTION_SHOW_SELECTION_BORDER, isShowSelectionBorder());
			options.put(OPTION_CURRENT_CELL_BORDER_HIDDEN, isCurrentCellBorderHidden());
			options.put(OPTION_COL_EXCHANGEABLE, isColExchangeable());
			options.put(OPTION_PASS_READ_ONLY, isPassReadOnly());
			options.put(OPTION_SHOW_SELECTION_CHANGE, isShowSelectionChange());
			// Color strings are passed through exactly as stored and may be null when never set.
			options.put(OPTION_SELECTION_COLOR, getSelectionColor());
			options.put(OPTION_SELECTION_BORDER_COLOR, getSelectionBorderColor());
			options.put(OPTION_CURRENT_CELL_COLOR, getCurrentCellColor());
			options.put(OPTION_BLUR_CURRENT_CELL_COLOR, getBlurCurrentCellColor());
			options.put(OPTION_CURRENT_CELL_BORDER_COLOR, getCurrentCellBorderColor());
			options.put(OPTION_MERGE_CELL_SHOW_MODE, getMergeCellShowMode().value);
			options.put(OPTION_DEFUALT_BORDER_COLOR, getDefaultBorderColor());
			options.put(OPTION_DEFUALT_BACK_COLOR, getDefaultBackColor());
			options.put(OPTION_HIDE_SINGLE_SELECT, isHideSingleSelect());
			options.put(OPTION_CURRENT_CELL_SHOW_TYPE, getCurrentCellShowType().value);
			// The simpleInsert field is read through getSimleInsert, which is its only getter.
			options.put(OPTION_SIMPLE_INSERT, getSimleInsert());
			// Like every option here, tableCell is written whether or not it differs from its
			// default, so a client always sees a full set of option keys.
			options.put(OPTION_TABLE_CELL, isTableCell());
		} catch (JSONException e) {
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		}
		return options;
	}

	public LoadMode getLoadMode() {
		return loadMode;
	}

	public void setLoadMode(LoadMode loadMode) {
		this.loadMode = loadMode;
	}

	public boolean isLoadByRow() {
		return loadByRow;
	}

	public void setLoadByRow(boolean loadByRow) {
		this.loadByRow = loadByRow;
	}

	public SelectionMode getSelectionMode() {
		return selectionMode;
	}

	public void setSelectionMode(SelectionMode selectionMode) {
		this.selectionMode = selectionMode;
	}

	public EditMode getEditMode() {
		return editMode;
	}

	public void setEditMode(EditMode editMode) {
		this.editMode = editMode;
	}

	public EnterNext getEnterNext() {
		return enterNext;
	}

	public void setEnterNext(EnterNext enterNext) {
		this.enterNext = enterNext;
	}

	public MergeShowMode getMergeCellShowMode() {
		return mergeCellShowMode;
	}

	public void setMergeCellShowMode(MergeShowMode mergeCellShowMode) {
		this.mergeCellShowMode = mergeCellShowMode;
	}

	public boolean isRowSelectable() {
		return rowSelectable;
	}

	public void setRowSelectable(boolean rowSelectable) {
		this.rowSelectable = rowSelectable;
	}

	public boolean isColSelectable() {
		return colSelectable;
	}

	public void setColSelectable(boolean colSelectable) {
		this.colSelectable = colSelectable;
	}

	public boolean isIgnoreHidden() {
		return ignoreHidden;
	}

	public void setIgnoreHidden(boolean ignoreHidden) {
		this.ignoreHidden = ignoreHidden;
	}

	public boolean isColResizeable() {
		return colResizeable;
	}

	public void setColResizeable(boolean colResizeable) {
		this.colResizeable = colResizeable;
	}

	public boolean isRowResizeable() {
		return rowResizeable;
	}

	public void setRowResizeable(boolean rowResizeable) {
		this.rowResizeable = rowResizeable;
	}

	public boolean isColFreeResizeable() {
		return colFreeResizeable;
	}

	public void setColFreeResizeable(boolean colFreeResizeable) {
		this.colFreeResizeable = colFreeResizeable;
	}

	public boolean isRowFreeResizeable() {
		return rowFreeResizeable;
	}

	public void setRowFreeResizeable(boolean rowFreeResizeable) {
		this.rowFreeResizeable = rowFreeResizeable;
	}

	public boolean isColGrabable() {
		return colGrabable;
	}

	public void setColGrabable(boolean colGrabable) {
		this.colGrabable = colGrabable;
	}

	public boolean isShowSelectionBorder() {
		return showSelectionBorder;
	}

	public void setShowSelectionBorder(boolean showSelectionBorder) {
		this.showSelectionBorder = showSelectionBorder;
	}

	public boolean isCurrentCellBorderHidden() {
		return currentCellBorderHidden;
	}

	public void setCurrentCellBorderHidden(boolean currentCellBorderHidden) {
		this.currentCellBorderHidden = currentCellBorderHidden;
	}

	public boolean isColExchangeable() {
		return colExchangeable;
	}

	public void setColExchangeable(boolean colExchangeable) {
		this.colExchangeable = colExchangeable;
	}

	public boolean isPassReadOnly() {
		return passReadOnly;
	}

	public void setPassReadOnly(boolean passReadOnly) {
		this.passReadOnly = passReadOnly;
	}

	public boolean isShowSelectionChange() {
		return showSelectionChange;
	}

	public void setShowSelectionChange(boolean showSelectionChange) {
		this.showSelectionChange = showSelectionChange;
	}

	public String getSelectionColor() {
		return selectionColor;
	}

	public void setSelectionColor(String selectionColor) {
		this.selectionColor = selectionColor;
	}

	public String getSelectionBorderColor() {
		return selectionBorderColor;
	}

	public void setSelectionBorderColor(String selectionBorderColor) {
		this.selectionBorderColor = selectionBorderColor;
	}

	public String getCurrentCellColor() {
		return currentCellColor;
	}

	public void setCurrentCellColor(String currentCellColor) {
		this.currentCellColor = currentCellColor;
	}

	public String getCurrentCellBorderColor() {
		return currentCellBorderColor;
	}

	public void setCurrentCellBorderColor(String currentCellBorderColor) {
		this.currentCellBorderColor = currentCellBorderColor;
	}

	public List<List<CellData>> getCells() {
		return cells;
	}

	/**
	 * Stores the list reference, so changes the caller makes to it later show up in the next
	 * getData.
	 */
	public void setCells(List<List<CellData>> cells) {
		this.cells = cells;
	}

	public List<RowInfo> getRows() {
		return rows;
	}

	/**
	 * Stores the reference; getHeight and getRowsJSON both read this same list at serialization
	 * time.
	 */
	public void setRows(List<RowInfo> rows) {
		this.rows = rows;
	}

	public List<ColInfo> getCols() {
		return cols;
	}

	/**
	 * Stores the reference; getWidth and getColsJSON both read this same list at serialization
	 * time.
	 */
	public void setCols(List<ColInfo> cols) {
		this.cols = cols;
	}

	public int getColHeaderCount() {
		return colHeaderCount;
	}

	public void setColHeaderCount(int colHeaderCount) {
		this.colHeaderCount = colHeaderCount;
	}

	public int getRowHeaderCount() {
		return rowHeaderCount;
	}

	public void setRowHeaderCount(int rowHeaderCount) {
		this.rowHeaderCount = rowHeaderCount;
	}

	public int getColFooterCount() {
		return colFooterCount;
	}

	public void setColFooterCount(int colFooterCount) {
		this.colFooterCount = colFooterCount;
	}

	public int getRowFooterCount() {
		return rowFooterCount;
	}

	public void setRowFooterCount(int rowFooterCount) {
		this.rowFooterCount = rowFooterCount;
	}

	public String getDefaultEditorId() {
		return defaultEditorId;
	}

	public void setDefaultEditorId(String defaultEditorId) {
		this.defaultEditorId = defaultEditorId;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getColCount() {
		return colCount;
	}

	public void setColCount(int colCount) {
		this.colCount = colCount;
	}

	public List<CellField> getMergeCells() {
		return mergeCells;
	}

	public void setMergeCells(List<CellField> mergeCells) {
		this.mergeCells = mergeCells;
	}

	public String getBlurCurrentCellColor() {
		return blurCurrentCellColor;
	}

	public void setBlurCurrentCellColor(String blurCurrentCellColor) {
		this.blurCurrentCellColor = blurCurrentCellColor;
	}

	public String getDefaultBorderColor() {
		return defaultBorderColor;
	}

	public void setDefaultBorderColor(String defaultBorderColor) {
		this.defaultBorderColor = defaultBorderColor;
	}

	public String getDefaultBackColor() {
		return defaultBackColor;
	}

	public void setDefaultBackColor(String defaultBackColor) {
		this.defaultBackColor = defaultBackColor;
	}

	public String getDefaultHeadColor() {
		return null;
	}

	public void setDefaultHeadColor(String defaultHeadColor) {
	}

	public void setSimpleInsert(boolean simpleInsert) {
		this.simpleInsert = simpleInsert;
	}

	public boolean getSimleInsert() {
		return this.simpleInsert;
	}

	public boolean isTableCell() {
		return tableCell;
	}

	public void setTableCell(boolean tableCell) {
		this.tableCell = tableCell;
	}

	/**
	 * Setting this affects both the defaultStyle key and the style given to body cells. Setting
	 * null removes both.
	 */
	public void setDefaultStyle(StyleData style) {
		this.defaultStyle = style;
	}

	public StyleData getDefaultStyle() {
		return this.defaultStyle;
	}

	/**
	 * headStyle is only written under its own key and is never applied to individual cells here.
	 */
	public StyleData getHeadStyle() {
		return headStyle;
	}

	public void setHeadStyle(StyleData headStyle) {
		this.headStyle = headStyle;
	}


	public boolean isHideSingleSelect() {
		return hideSingleSelect;
	}

	public void setHideSingleSelect(boolean hideSingleSelect) {
		this.hideSingleSelect = hideSingleSelect;
	}

	public CurrentCellShowType getCurrentCellShowType() {
		return currentCellShowType;
	}

	public void setCurrentCellShowType(CurrentCellShowType currentCellShowType) {
		this.currentCellShowType = currentCellShowType;
	}
}
