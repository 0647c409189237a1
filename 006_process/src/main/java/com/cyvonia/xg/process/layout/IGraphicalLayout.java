package com.cyvonia.xg.process.layout;

/**
 * 图形布局接口类<br>
 *
 */
public interface IGraphicalLayout {
	/** XY布局方式 */
	public static String XY_LAYOUT = "XYLayout";
	/** 行布局方式 */
	public static String ROW_LAYOUT = "RowLayout";
	/** 图形元素使用行布局时，标识图形布局的模式的键 */
	public static String ROW_LAYOUT_MODE = "ROW_LAYOUT_MODE";
	/** 图形元素使用行布局时，标识图形元素按顺序排列的模式的键 */
	public static String ROW_LAYOUT_MODE_SEQUENCE = "ROW_LAYOUT_MODE_SEQUENCE";
	/** 图形元素使用行布局时，标识图形元素平均分布排列的模式的键 */
	public static String ROW_LAYOUT_MODE_AVERAGE = "ROW_LAYOUT_MODE_AVERAGE";
}
