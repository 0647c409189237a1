/*
 * Holds the state of one grid cell (texts, position, tree flags, merge data, client data and
 * style) and turns it into a JSON object. getJSONInitData writes only the keys whose values are
 * set or differ from the default, and can use short numeric keys for the four most frequent
 * fields. It then hands the same object to the cell's style so style keys sit beside cell keys.
 * The cell mode picks which group of keys is written: tree keys only in TREE mode, html only in
 * HTML mode. A JSONException is caught and sent to the message monitor instead of being thrown.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * 单元格对象
 */
public class CellData {

	/**
	 * Its getValue number is what goes under the cellMode key, for example TREE gives 2; NORMAL is
	 * the default and is never written.
	 */
	public enum CellMode {
		NORMAL(1), TREE(2), CONTROL(3), HTML(4); 
		private int value = 0;

		private CellMode(int value) { 
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}
	
    /**
     * Full key names, used when useShortKey is false and, for every key without a short form, in
     * both cases.
     */
    protected final String PROPERTY_EDITOR_ID = "editorId";
    protected final String PROPERTY_TITLE = "title";
    protected final String PROPERTY_SHOW_TEXT = "showText";
    protected final String PROPERTY_EDIT_TEXT = "editText";
    protected final String PROPERTY_COL_INDEX = "colIndex";
    protected final String PROPERTY_ROW_INDEX = "rowIndex";
    protected final String PROPERTY_TREE_IMAGE = "treeImage";
    protected final String PROPERTY_HTML = "html";
    protected final String PROPERTY_EXPANDED = "expanded";
    protected final String PROPERTY_IS_TREE_END = "isTreeEnd";
    protected final String PROPERTY_CHECKED = "checked";
    protected final String PROPERTY_MERGE_INFO = "mergeInfo";
    protected final String PROPERTY_MERGED = "merged";
    protected final String PROPERTY_CLIENT_DATA = "clientData";
    protected final String PROPERTY_CELL_MODE = "cellMode";
    protected final String PROPERTY_DEPTH = "depth";
    protected final String PROPERTY_CHECKABLE = "checkable";
    protected final String PROPERTY_EXPANDABLE = "expandable";
    
    /**
     * Keys of the small object built by getMergeInfoJSON.
     */
    protected final String MERGE_INFO_COL = "col";
    protected final String MERGE_INFO_ROW = "row";
    
    /**
     * When useShortKey is true these replace the full names for show text, edit text, column index
     * and row index only.
     */
    protected final String SHORT_PROPERTY_SHOW_TEXT = "1";    
    protected final String SHORT_PROPERTY_EDIT_TEXT = "2";
    protected final String SHORT_PROPERTY_COL_INDEX = "3";
    protected final String SHORT_PROPERTY_ROW_INDEX = "4";

	/**
	 * 单元格编辑器ID
	 */
	private String editorId;
    
	/**
	 * 鼠标悬停，提示框提示的内容
	 */
	private String title;
	
	/**
	 * 显示信息
	 */
	private String showText;
	
	/**
	 * 编辑信息
	 */
	private String editText;
	
	/**
	 * 当前单元格所在行的索引
	 */
	private int rowIndex;
	
	/**
	 * 当前单元格所在列的索引
	 */
	private int colIndex;
	
	/**
	 * 树形图片
	 */
	private String treeImage;
	
	/**
	 * HTML内容
	 */
	private String html;
	
	/**
	 * 是否展开
	 */
	private boolean expanded;
	
	/**
	 * 是否为树的末级节点
	 */
	private boolean isTreeEnd;
	
	/**
	 * 是否选中
	 */
	private boolean checked;

	/**
	 * 合并信息，对应当前合并单元格的左上角的行列坐标。
	 */
	private Point mergeInfo;
	
	/**
	 * 本格是否被合并
	 */
	private boolean merged;
	
	/**
	 * Raw JSON object text; it is parsed only when serialized, and a null value reads back as
	 * "{}".
	 */
	private String clientData;
	
	private CellMode cellMode = CellMode.NORMAL;
	
	/**
	 * 树的深度，仅用于树单元格
	 */
	private int depth;
	/**
	 * 树单元格是否复选
	 */
	private boolean checkable;
	/**
	 * 树单元格是否可展开
	 */
	private boolean expandable;
	
	/**
	 * Every new cell points at the same StyleData.instance object until setStyle gives it its own.
	 */
	private AbstractStyleData style = StyleData.instance;
	
	public String getEditorId() {
		return editorId;
	}

	public void setEditorId(String editorId) {
		this.editorId = editorId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	public String getEditText() {
		return editText;
	}

	public void setEditText(String editText) {
		this.editText = editText;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public int getColIndex() {
		return colIndex;
	}

	public void setColIndex(int colIndex) {
		this.colIndex = colIndex;
	}

	public String getTreeImage() {
		return treeImage;
	}

	public void setTreeImage(String treeImage) {
		this.treeImage = treeImage;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		// Setting html also switches the mode to HTML, so a later setCellMode call overrides it
		// and the html is then no longer written.
		this.setCellMode(CellMode.HTML);
		this.html = html;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isTreeEnd() {
		return isTreeEnd;
	}

	public void setTreeEnd(boolean isTreeEnd) {
		this.isTreeEnd = isTreeEnd;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public Point getMergeInfo() {
		return mergeInfo;
	}

	public void setMergeInfo(Point mergeInfo) {
		this.mergeInfo = mergeInfo;
	}

	public boolean isMerged() {
		return merged;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}
	
	public String getClientData() {
		// Never returns null, so callers get "{}" for an unset value; the serializer treats that
		// text as "nothing to send".
		if (clientData == null)	return "{}";
		return clientData;
	}
	
	public void setClientData(String clientData) {
		this.clientData = clientData;
	}
	
	public CellMode getCellMode() {
		return cellMode;
	}

	public void setCellMode(CellMode cellMode) {
		this.cellMode = cellMode;
	}
	
	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public boolean isCheckable() {
		return checkable;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public boolean isExpandable() {
		return expandable;
	}

	public void setExpandable(boolean expandable) {
		this.expandable = expandable;
	}

	public AbstractStyleData getStyle() {
		return style;
	}

	public void setStyle(AbstractStyleData style) {
		this.style = style;
	}
	
	/**
	 * Example: showText "5", row 2, column 3, NORMAL mode and short keys give
	 * {"1":"5","4":2,"3":3} plus whatever the style adds; with full keys the names become
	 * showText, rowIndex and colIndex.
	 */
	public JSONObject getJSONInitData(StyleData defaultStyle, boolean useShortKey) {
		JSONObject cell = new JSONObject();
		try {
			// An empty editor id is treated like a missing one and left out.
			if (getEditorId() != null && !"".equals(getEditorId()))
				cell.put(this.PROPERTY_EDITOR_ID, getEditorId());
			if (getTitle() != null)
				cell.put(this.PROPERTY_TITLE, getTitle());
			if (getEditText() != null){
				if(useShortKey)
					cell.put(this.SHORT_PROPERTY_EDIT_TEXT, getEditText());
				else
					cell.put(this.PROPERTY_EDIT_TEXT, getEditText());
			}
			// Show text is left out in HTML and CONTROL mode even when it is set.
			if (getShowText() != null && getCellMode() != CellMode.HTML && getCellMode() != CellMode.CONTROL){
				if(useShortKey)
					cell.put(this.SHORT_PROPERTY_SHOW_TEXT, getShowText());
				else
					cell.put(this.PROPERTY_SHOW_TEXT, getShowText());
			}
			// Row and column indexes are always written, also when they are 0.
			if(useShortKey)
				cell.put(this.SHORT_PROPERTY_ROW_INDEX, getRowIndex());
			else
				cell.put(this.PROPERTY_ROW_INDEX, getRowIndex());
			if(useShortKey)
				cell.put(this.SHORT_PROPERTY_COL_INDEX, getColIndex());
			else
				cell.put(this.PROPERTY_COL_INDEX, getColIndex());
			// In TREE mode each boolean is written only when true, so a missing key stands for
			// false; depth is always written, even 0.
			if(getCellMode() == CellMode.TREE){
				if(isChecked())
					cell.put(this.PROPERTY_CHECKED, isChecked());     		
				if(isTreeEnd())
					cell.put(this.PROPERTY_IS_TREE_END, isTreeEnd());
				if(isExpanded())
					cell.put(this.PROPERTY_EXPANDED, isExpanded());
				cell.put(this.PROPERTY_DEPTH, getDepth());
				if(isCheckable())
					cell.put(this.PROPERTY_CHECKABLE, isCheckable());
				if(isExpandable())
					cell.put(this.PROPERTY_EXPANDABLE, isExpandable());
				if(getTreeImage() != null)
					cell.put(this.PROPERTY_TREE_IMAGE, getTreeImage());
				
			} else if (getCellMode() == CellMode.HTML && getHtml() != null){
				cell.put(this.PROPERTY_HTML, getHtml());
			}
			// Merge data goes out only when the merged flag is set; with no Point set the
			// mergeInfo value is an empty object.
			if (isMerged()) {
				cell.put(this.PROPERTY_MERGED, isMerged());
				cell.put(this.PROPERTY_MERGE_INFO, getMergeInfoJSON());
			}
			// Uses the enum number, not its name.
			if (!CellMode.NORMAL.equals(getCellMode())){
				cell.put(this.PROPERTY_CELL_MODE, getCellMode().value);
			}
			if (getClientData() != null && !"{}".equals(getClientData())){
				// The string is parsed as JSON. Malformed text throws JSONException, which is
				// logged; the cell, with its cell mode, is still returned.
				cell.put(this.PROPERTY_CLIENT_DATA, new JSONObject(getClientData()));
			}
			
		} catch (JSONException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
		}
		// Runs after the try block, so style keys are added even when a JSONException cut the cell
		// keys short.
		this.getStyle().getJSONInitData(cell, defaultStyle);
		return cell;
	}
	
	/**
	 * Example: Point(1, 4) gives {"col":1,"row":4}; a null point gives {}.
	 */
	private JSONObject getMergeInfoJSON(){
		JSONObject mergeInfo = new JSONObject();
		Point point = this.getMergeInfo();
		if(point == null)
			return mergeInfo;
		try {
			mergeInfo.put(this.MERGE_INFO_COL, point.x);
			mergeInfo.put(this.MERGE_INFO_ROW, point.y);
		} catch (JSONException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
		}
		return mergeInfo;
	}
	
	/**
	 * Mutable coordinate pair with public fields; x is the column and y the row.
	 */
	public static class Point{
		public Point(int x, int y){
			this.x = x; this.y = y;
		}
		
		/**
		 * Copy constructor; a null argument throws NullPointerException on the field read.
		 */
		public Point(Point p){
			this.x = p.x;
			this.y = p.y;
		}
		/**
		 * 合并单元格左上角列坐标
		 */
		public int x;
		/**
		 * 合并单元格左上角行坐标
		 */
		public int y;
	}
	
}
