/*
 * Collects the int and String constants used by the drawing and printing code, grouped by prefix:
 * layout directions, background and print-range modes, page scopes, device metric keys (GDM),
 * device feature indices (GEF), units, orientation, print property keys (PPK), text alignment,
 * clip modes, paper sizes and sources, printer states, image padding and line styles. Most groups
 * count up from 0, so the same number recurs across groups, and an int only has meaning within its
 * own group. DEFAULT_LENGTH_UNIT is looked up once when the class is initialized. Two static
 * methods convert layout directions between int values and two-letter names.
 */
package com.cyvonia.xg.draw2d;

import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.measure.LengthUnits;

/**
 * 绘图对象相关常量类
 */
public final class XG {
	/**
	 * 图形资源的资源性质标识值
	 */
	public static final String RESOURCE_NATURE = "com.cyvonia.xg.resource";
	/**
	 * 由左向右表示
	 */
	public static final int LEFT_TO_RIGHT = 0;
	/**
	 * 由右向左表示
	 */
	public static final int RIGHT_TO_LEFT = 1;
	/**
	 * 由上向下表示
	 */
	public static final int TOP_TO_BOTTOM = 2;
	/**
	 * 由下向上表示
	 */
	public static final int BOTTOM_TO_TOP = 3;
	
	/**
	 * 透明背景模式
	 */
	public static final int BACKGROUND_TRANSPARENT = 0;
	
	/**
	 * 非透明背景模式
	 */
	public static final int BACKGROUND_OPAQUE = 1;
	
	/**
	 * 打印页区间范围全部为打印内所有的页
	 */
	public static final int PRINT_RANGE_ALL_PAGES = 0;
	
	/**
	 * 打印页区间范围表示部分打印范围区间
	 */
	public static final int PRINT_RANGE_PAGE_RANGE = 1;
	
	/**
	 * 打印页区间范围表示为部分打印页区间
	 */
	public static final int PRINT_RANGE_SELECTION = 2;
	/**
	 * 全部页都输出
	 */
	public static final int DRAW_SCOPE_ALL_PAGES = 0;
	/**
	 * 奇数页输出
	 */
	public static final int DRAW_SCOPE_ODD_PAGES = 1;
	/**
	 * 偶数页输出
	 */
	public static final int DRAW_SCOPE_EVEN_PAGES = 2;
	/**
	 * 所有页都不输出
	 */
	public static final int DRAW_SCOPE_NONE_PAGE = 3;
	/**
	 * 连续指定页（从第多少页到多少页之间）
	 */
	public static final int DRAW_SCOPE_SERIAL_PAGES = 4;
	/**
	 * 间断指定页
	 */
	public static final int DRAW_SCOPE_DISCRETE_PAGES = 5;
	/**
	 * 只输出第一页
	 */
	public static final int DRAW_SCOPE_FIRST_PAGE = 6;
	
	
	/** 设备宽度属性*/
	public static final int GDM_WIDTH = 0;
	/** 设备高度属性*/
	public static final int GDM_HEIGHT = 1;
	/** 宽度属性(毫米)*/
	public static final int GDM_WIDTH_MM = 2;
	/**
	 * 高度属性(毫米)
	 */
	public static final int GDM_HEIGHT_MM = 3;
	/**
	 * 允许色值属性
	 */
	public static final int GDM_NUM_COLORS = 4;
	/**
	 * 颜色的比特深度
	 */
	public static final int GDM_DEPTH = 5;
	/**
	 * 宽度DPI
	 */
	public static final int GDM_DPI_X = 6;
	/**
	 * 高度DPI
	 */
	public static final int GDM_DPI_Y = 7;
	/**
	 * 物理DPI的x维度
	 */
	public static final int GDM_PHYSICAL_DPI_X = 8;
	/**
	 * 对应物理设备的y维度DPI
	 */
	public static final int GDM_PHYSICAL_DPI_Y = 9;
	
	/**
	 * 该标志指设置图形单元元操作是否应能以全线性转换来生成(即使用图形转换(翻译、缩放、重排、切变)和ALPHA)。如果此标志不被支持，则要使用SelectObject
	 * 执行转换指令将不会被执行。 
	 */
	public static final int GEF_PRIMITIVE_TRANSFORM = 0;
	/**
	 * 该标志指设备是否支持PatternBrush图形单元元操作火韩信划或修改的其他几何图形单元元操作。有如下限制条件：
	 *  1. PatternBrush是一个仅包含直线、三次方线和椭圆图形单元元操作的脚本；
	 *  2. PatternBrush只当直线被使用时二位线修饰符才有效； 
	 *  3.可以通过缩放直线宽度为0来创建填充物。 
	 */
	public static final int GEF_PATTERN_TRANSFORM = 1;
	/**
	 * 该标志指出或者所有图形单元元操作使用SelectObject 来执行转换指令的能力是指作为一个相关联的bitmap
	 * 将会受到SetWorldTransform()或者ModifyWorldtransform()的影响(以及整个比特图转换矩阵)。如果 这个标志不被支持，那么这些方法将只影响几何图形单元元操作。
	 */
	public static final int GEF_PIXMAP_TRANSFORM = 2;
	/**
	 * 该标志指出PatternBrush填充参数独立的支持是否存在。如果这些标志不被支持，那么PatternBrush处理将被限制成为存在的部件。
	 */
	public static final int GEF_PATTERN_BRUSH = 3;
	/**
	 * Gradient, alpha-blend and Porter-Duff entries continue the GEF sequence at 4 to 8. GEF
	 * values are plain consecutive indices, not bit masks, so OR-ing two of them yields another
	 * index: 4 | 1 = 5, the radial gradient entry.
	 */
	public static final int GEF_LINEAR_GRADIENT_FILL = 4;
	public static final int GEF_RADIAL_GRADIENT_FILL = 5;
	public static final int GEF_CONICAL_GRADIENT_FILL = 6;
	public static final int GEF_ALPHA_BLEND = 7;
	public static final int GEF_PORTER_DUFF = 8;
	/**
	 * GEF_GRAPHICS_PATHS：如果是一个能够接受路径(strokes,fills,clips)的图形设备,该标志必须设置。
	 */
	public static final int GEF_GRAPHICS_PATHS = 9;
	/**
	 * Indices 10 to 15 follow GEF_GRAPHICS_PATHS (9) with no gaps. A new feature must take a free
	 * number, and GEF_ALL_FEATURES must stay one above the highest index.
	 */
	public static final int GEF_ANTIALIASING = 10;
	public static final int GEF_BRUSH_STROKE = 11;
	public static final int GEF_CONSTANT_OPACITY = 12;
	public static final int GEF_MASKED_BRUSH = 13;
	public static final int GEF_PERSPECTIVE_TRANSFORM = 14;
	public static final int GEF_BLEND_MODES = 15;
	/**
	 * 16 and 17 complete the run before the outside-event entry at 18.
	 */
	public static final int GEF_OBJECTBOUNDING_MODEGRADIENTS = 16;
	public static final int GEF_RASTER_OP_MODES = 17;
	/**
	 * 该图形设备支持用外部图形事件来操作图形.
	 */
	public static final int GEF_GRAPHICS_OUTSIDE_GRPHICS_EVENT = 18;
	/**
	 * Equals 19, one more than the highest feature index 18, which makes it the number of GEF
	 * feature values 0 to 18.
	 */
	public static final int GEF_ALL_FEATURES = 19;
	
	/**
	 * 默认的度量单位
	 */
	public static final int DEFAULT_MEASUREMENT = 1;
	/**
	 * 默认的长度转换器
	 */
	public static final ILengthUnit DEFAULT_LENGTH_UNIT = LengthUnits.getDefault().getUnit(XG.MILLIMETER); 
	/**
	 * 度量单位：英寸
	 */
	public static final int INCH = 0;
	/**
	 * 度量单位：毫米
	 */
	public static final int MILLIMETER = 1;
	/**
	 * 度量单位：像素
	 */
	public static final int PIXEL = 2;
	/**
	 * 页面输出方向
	 */
	public static final int PORTRAIT = 0;//纵向
	/**
	 * LANDSCAPE is 1 and PORTRAIT is 0; these are the only two orientation values declared.
	 */
	public static final int LANDSCAPE = 1;//横向
	/**
	 * 纸张属性：PPK_COLLATE_COPIES
	 */
	public static final int PPK_COLLATE_COPIES = 0;
	/**
	 * 纸张属性：	PPK_COLOR_MODE
	 */
	public static final int PPK_COLOR_MODE = 1;
	/**
	 * 纸张属性：PPK_CREATOR
	 */
	public static final int PPK_CREATOR = 2;
	/**
	 * 纸张属性：PPK_DOCUMENT_NAME
	 */
	public static final int PPK_DOCUMENT_NAME = 3;
	/**
	 * 纸张属性：PPK_FULL_PAGE
	 */
	public static final int PPK_FULL_PAGE = 4;
	/**
	 * 纸张属性：PPK_NUMBER_OF_COPIES
	 */
	public static final int PPK_NUMBER_OF_COPIES = 5;
	/**
	 * 纸张属性：PPK_ORIENTATION
	 */
	public static final int PPK_ORIENTATION = 6;
	/**
	 * 纸张属性：PPK_OUTPUT_FILE_NAME
	 */
	public static final int PPK_OUTPUT_FILE_NAME = 7;
	/**
	 * 纸张属性：PPK_PAGE_ORDER
	 */
	public static final int PPK_PAGE_ORDER = 8;
	/**
	 * 纸张属性：PPK_PAGE_RECT
	 */
	public static final int PPK_PAGE_RECT = 9;
	/**
	 * 纸张属性：PPK_PAPER_RECT
	 */
	public static final int PPK_PAPER_RECT = 10;
	/**
	 * 纸张属性： PPK_PAPER_SIZE
	 */
	public static final int PPK_PAPER_SIZE = 11;
	/**
	 * 纸张属性：PPK_PAPER_SOURCE
	 */
	public static final int PPK_PAPER_SOURCE = 12;
	/**
	 * 纸张属性：PPK_PRINTER_NAME
	 */
	public static final int PPK_PRINTER_NAME = 13;
	/**
	 * 纸张属性：PPK_RESOLUTION
	 */
	public static final int PPK_RESOLUTION = 14;
	/**
	 * 纸张属性：PPK_SELECTION_OPTION
	 */
	public static final int PPK_SELECTION_OPTION = 15;
	/**
	 * 纸张属性：PPK_SUPPORTED_RESOLUTIONS
	 */
	public static final int PPK_SUPPORTED_RESOLUTIONS = 16;
	/**
	 * 纸张属性：PPK_WINDOWS_PAGE_SIZE
	 */
	public static final int PPK_WINDOWS_PAGE_SIZE = 17;
	/**
	 * 纸张属性：PPK_SUPPRESS_SYSTEM_PRINTSTATUS
	 */
	public static final int PPK_SUPPRESS_SYSTEM_PRINTSTATUS = 18;
	/**
	 * 纸张属性：PPK_DUPLEX
	 */
	public static final int PPK_DUPLEX = 19;
	
	/**
	 * 纸张属性：PPK_PAPER_SOURCES
	 */
	public static final int PPK_PAPER_SOURCES = 20;
	
	/**
	 * Print property keys 21 to 25 are declared out of order. 24 is PPK_PROCESS_MONITOR further
	 * down, and 27 and 28 are the offsets, with 26 unassigned, so scan the whole PPK list before
	 * choosing a new number.
	 */
	public static final int PPK_CUSTOM_PAPERSIZE = 21;
	
	public static final int PPK_PAGE_MARGINS = 22;
	
	/**
	 * Keys 24, 25, 27 and 28 are already taken above this base value.
	 */
	public static final int PPK_CUSTOM_BASE = 23;
	
	public static final int PPK_APPLY_SYSTEM_PAGE_MARGINS = 25;
	
	/**
	 * Unlike the int PPK keys, DRAW_PAPER, DRAW_PAPER_MARGIN, DRAW_ORIENTATION and DRAW_LAYOUT are
	 * String keys. Their texts differ in style (a space, underscores, a bare word), so refer to
	 * the constants rather than retyping the strings.
	 */
	public static final String DRAW_PAPER = "draw paper";
	
	public static final String DRAW_PAPER_MARGIN = "draw_paper_margins";
	
	/**
	 * Margin sides are numbered 0 to 3 in the order top, bottom, left, right, not in the clockwise
	 * order top, right, bottom, left.
	 */
	public static final int MARGIN_TOP = 0;
	public static final int MARGIN_BOTTOM = 1;
	public static final int MARGIN_LEFT = 2;
	/**
	 * MARGIN_RIGHT (3) is the highest margin value, so a table indexed by these values needs four
	 * slots.
	 */
	public static final int MARGIN_RIGHT = 3;
	
	public static final String DRAW_ORIENTATION = "draw orientation";
	
	/**
	 * The text is the bare word "layout", without the "draw" wording that the other DRAW_ keys
	 * carry.
	 */
	public static final String DRAW_LAYOUT = "layout"; 
	
	/**
	 * 纸张属性：PPK_OFFSET_X
	 */
	public static final int PPK_OFFSET_X = 27;
	/**
	 * 纸张属性:PPK_OFFSET_y
	 */
	public static final int PPK_OFFSET_y = 28;
	/**
	 * 纸张属性：PPK_PROCESS_MONITOR
	 */
	public static final int PPK_PROCESS_MONITOR = 24;

	/**
	 * 文字段落内的对齐方式：上对齐
	 */
	public static final int TOP = 128;
	/**
	 * 文字段落内的对齐方式：下对齐
	 */
	public static final int BOTTOM = 1024;
	/**
	 * 文字段落内的对齐方式：从左至右排版的头对齐（等价于左对齐），从右至左排版的头对齐（等同于右对齐）
	 */
	public static final int LEAD = 16384;
	/**
	 * 文字段落内的对齐方式：从左至右排版的左对齐（等价于头对齐）
	 */
	public static final int LEFT = 16384;
	/**
	 * 文字段落内的对齐方式：从左至右排版的尾对齐（等价于右对齐），从右至左排版的尾对齐（等同于左对齐）
	 */
	public static final int TRAIL = 131072;
	/**
	 * 文字段落内的对齐方式：从左至右排版的右对齐（等价于尾对齐）
	 */
	public static final int RIGHT = 131072;
	/**
	 * 文字段落内的对齐方式：居中对齐
	 */
	public static final int CENTER = 16777216;
	/**
	 * 文字段落内的对齐方式：从左至右排版下的 亚洲风格左右对齐
	 */
	public static final int SPARSE = 33554432;
	/**
	 * 文字段落内的对齐方式：从左至右排版方式下的对齐,文本与包围边框的左边框与右边框对齐
	 */
	public static final int JUSTIFIED = 67108864;
	/**
	 * 水平排列
	 */
	public static final int HORIZONTAL = 256;
	/**
	 * 垂直排列
	 */
	public static final int VERTICAL=512;
	
	/**
	 * 交叠的剪切模式
	 */
	public static final int CLIP_COMBINE_MODE_INTERSECT = 2;
	/**
	 * 替换的剪切模式
	 */
	public static final int CLIP_COMBINE_MODE_REPLACE = 3;	
	/**
	 * 联合的剪切模式
	 */
	public static final int CLIP_COMBINE_MODE_UNION = 4;
	
	/**
	 * 灰度打印输出模式
	 */
	public static final int COLOR_MODE_GRAY_SCALE = 0;
	
	/**
	 * 彩色打印输出模式
	 */
	public static final int COLOR_MODE_COLOR = 1;
	
	/**
	 * 无双面打印
	 */
	public static final int DUPLEX_NONE = 0;
	
	/**
	 * 自动双面打印
	 */
	public static final int DUPLEX_AUTO = 1;
	
	/**
	 * 长边的双面打印
	 */
	public static final int DUPLEX_LONG_SIDE = 2;
	
	/**
	 * 短边的双面打印
	 */
	public static final int DUPLEX_SHORT_SIDE = 3;
	
	/**
	 * 从第一页开始打印
	 */
	public static final int FIRST_PAGE_FIRST = 0;
	
	/**
	 * 从最后一页开始打印
	 */
	public static final int LAST_PAGE_FIRST = 1;
	
	/**
	 * 纸张大小-A4
	 */
	public static final int PAPER_SIZE_A4 = 0;
	/**
	 * 纸张大小-B5
	 */
	public static final int PAPER_SIZE_B5 = 1;
	/**
	 * 纸张大小-LETTER
	 */
	public static final int PAPER_SIZE_LETTER = 2;
	/**
	 * 纸张大小-LEGAL
	 */
	public static final int PAPER_SIZE_LEGAL = 3;
	/**
	 * 纸张大小-EXECUTIVE
	 */
	public static final int PAPER_SIZE_EXECUTIVE = 4;
	/**
	 * 纸张大小-A0
	 */
	public static final int PAPER_SIZE_A0 = 5;
	/**
	 * 纸张大小-A1
	 */
	public static final int PAPER_SIZE_A1 = 6;
	/**
	 * 纸张大小-A2
	 */
	public static final int PAPER_SIZE_A2 = 7;
	/**
	 * 纸张大小-A3
	 */
	public static final int PAPER_SIZE_A3 = 8;
	/**
	 * 纸张大小-A5
	 */
	public static final int PAPER_SIZE_A5 = 9;
	/**
	 * 纸张大小-A6
	 */
	public static final int PAPER_SIZE_A6 = 10;
	/**
	 * 纸张大小-A7
	 */
	public static final int PAPER_SIZE_A7 = 11;
	/**
	 * 纸张大小-A8
	 */
	public static final int PAPER_SIZE_A8 = 12;
	/**
	 * 纸张大小-A9
	 */
	public static final int PAPER_SIZE_A9 = 13;
	/**
	 * 纸张大小-B0
	 */
	public static final int PAPER_SIZE_B0 = 14;
	/**
	 * 纸张大小-B1
	 */
	public static final int PAPER_SIZE_B1 = 15;
	/**
	 * 纸张大小-B10
	 */
	public static final int PAPER_SIZE_B10 = 16;
	/**
	 * 纸张大小-B2
	 */
	public static final int PAPER_SIZE_B2 = 17;
	/**
	 * 纸张大小-B3
	 */
	public static final int PAPER_SIZE_B3 = 18;
	/**
	 * 纸张大小-B4
	 */
	public static final int PAPER_SIZE_B4 = 19;
	/**
	 * 纸张大小-B6
	 */
	public static final int PAPER_SIZE_B6 = 20;
	/**
	 * 纸张大小-B7
	 */
	public static final int PAPER_SIZE_B7 = 21;
	/**
	 * 纸张大小-B8
	 */
	public static final int PAPER_SIZE_B8 = 22;
	/**
	 * 纸张大小-B9
	 */
	public static final int PAPER_SIZE_B9 = 23;
	/**
	 * 纸张大小-C5E
	 */
	public static final int PAPER_SIZE_C5E = 24;
	/**
	 * 纸张大小-COMM10E
	 */
	public static final int PAPER_SIZE_COMM10E = 25;
	/**
	 * 纸张大小-DLE
	 */
	public static final int PAPER_SIZE_DLE = 26;
	/**
	 * 纸张大小-FOLIO
	 */
	public static final int PAPER_SIZE_FOLIO = 27;
	/**
	 * 纸张大小-LEDGER
	 */
	public static final int PAPER_SIZE_LEDGER = 28;
	/**
	 * 纸张大小-TABLOID
	 */
	public static final int PAPER_SIZE_TABLOID = 29;
	/**
	 * 纸张大小-自定义
	 */
	public static final int PAPER_SIZE_CUSTOM = 30;
	
	
	/**
	 * Paper source values run consecutively from 0 to 13. They are a separate set from the
	 * PAPER_SIZE values, which reuse the same numbers.
	 */
	public static final int PAPER_SOURCE_ONLY_ONE = 0;
	
	public static final int PAPER_SOURCE_LOWER = 1;
	
	public static final int PAPER_SOURCE_MIDDLE = 2;
	
	public static final int PAPER_SOURCE_MANUAL = 3;
	
	public static final int PAPER_SOURCE_ENVELOPE = 4;
	
	public static final int PAPER_SOURCE_ENVELOPE_MANUAL = 5;
	
	/**
	 * PAPER_SOURCE_AUTO is 6, the same number as PAPER_SIZE_A1 and DRAW_SCOPE_FIRST_PAGE, so a
	 * source value must not be passed where a size or scope is expected.
	 */
	public static final int PAPER_SOURCE_AUTO = 6;
	
	public static final int PAPER_SOURCE_TRACTOR = 7;
	
	public static final int PAPER_SOURCE_SMALL_FORMAT = 8;
	
	public static final int PAPER_SOURCE_LARGE_FORMAT = 9;
	
	public static final int PAPER_SOURCE_LARGE_CAPACITY = 10;
	
	public static final int PAPER_SOURCE_CASSETTE = 11;
	
	public static final int PAPER_SOURCE_FORM_SOURCE = 12;
	
	public static final int PAPER_SOURCE_MAXPAGE_SOURCE = 13;
	/**
	 * 高分辨率
	 */
	public static final int HIGH_RESOLUTION = 0;
	
	/**
	 * 打印机默认分辨率
	 */
	public static final int PRINTER_RESOLUTION = 1;
	
	/**
	 * 和屏幕相等的分辨率
	 */
	public static final int SCREEN_RESOLUTION = 2;
	
	/**
	 * 一次完成一个文档的输出，然后开始下一个文档的输出
	 */
	public static final int DOC_AFTER_DOC = 0;
	
	/**
	 * 一次完成一个页面的输出，然后开始下一个页面的输出
	 */
	public static final int PAGE_AFTER_PAGE = 1;
	
	/**
	 * 打印机状态--空闲
	 */
	public static final int PRINTER_STATE_IDLE = 0;
	
	/**
	 * 打印机状态--载入成功
	 */
	public static final int PRINTER_STATE_LOAD_SUCCESS = 1;
	
	/**
	 * 打印机状态--处理中
	 */
	public static final int PRINTER_STATE_PROCESSING = 2;
	
	/**
	 * 打印机状态--错误
	 */
	public static final int PRINTER_STATE_ERROR = 3;
	
	/**
	 * 打印机状态--停止
	 */
	public static final int PRINTER_STATE_STOPPED = 4;
	
	/**
	 * 图片的填充方式--填充
	 */
	public static final int PADDING_TYPE_FILL = 0;
	
	/**
	 * 图片的填充方式--适应
	 */
	public static final int PADDING_TYPE_ADAPT = 1;
	
	/**
	 * 图片的填充方式--拉伸
	 */
	public static final int PADDING_TYPE_STRETCH = 2;
	
	/**
	 * 图片的填充方式--平铺
	 */
	public static final int PADDING_TYPE_TILE = 3;
	
	/**
	 * 图片的填充方式--居中
	 */
	public static final int PADDING_TYPE_CENTER = 4;
	
	/**
	 * 图片的填充方式--图片区段
	 */
	public static final int PADDING_TYPE_CLIP = 5;
	
	/**
	 * 线条样式--虚线
	 */
	public static final int LINE_STYLE_DASH = 0;
	
	/**
	 * 线条样式--点线
	 */
	public static final int LINE_STYLE_DOT = 1;
	
	/**
	 * 线条样式--点划线
	 */
	public static final int LINE_STYLE_DOT_DASH = 2;
	
	/**
	 * 线条样式--点点划线
	 */
	public static final int LINE_STYLE_DOT_DOT_DASH = 3;
	
	/**
	 * 线条样式--实线
	 */
	public static final int LINE_STYLE_SOLID = 4;
	
	/**
	 * 线条样式--由dash属性指明样式
	 */
	public static final int LINE_STYLE_CUSTOM = -1;
	
	/**
	 * Row index matches the LINE_STYLE value: 0 DASH {3, 2}, 1 DOT {1, 2}, 2 DOT_DASH {1, 2, 3,
	 * 2}, 3 DOT_DOT_DASH {1, 2, 1, 2, 3, 2}. There are only four rows, so using LINE_STYLE_SOLID
	 * (4) or LINE_STYLE_CUSTOM (-1) as an index throws ArrayIndexOutOfBoundsException. Callers
	 * must handle those two styles separately.
	 */
	public static final int[][] LINE_STYLE_ARRAY = new int[][]{
		{3, 2},
		{1, 2},
		{1, 2, 3, 2},
		{1, 2, 1, 2, 3, 2},		
		};
	
	/**
	 * 根据文本布局的方向的简称返回方向类型的值
	 * @param shortName 方向的简称，“lr”、“rl”、“tb”、“bt”
	 * @return 返回方向类型的值
	 */
	public static int findTextLayoutDirectionByShortName(String shortName){
		// Calling equals on the literal rather than on shortName lets a null argument fall through
		// without a NullPointerException. The match is case-sensitive, so "TB" is not recognised.
		if("lr".equals(shortName)) return LEFT_TO_RIGHT;
		if("rl".equals(shortName)) return RIGHT_TO_LEFT;
		// The order of these checks does not matter, because the four names are distinct and each
		// match returns at once.
		if("tb".equals(shortName)) return TOP_TO_BOTTOM;
		if("bt".equals(shortName)) return BOTTOM_TO_TOP;
		// Null, empty, uppercase and unknown names all end here and yield LEFT_TO_RIGHT (0), so
		// the result never signals an unrecognised name.
		return LEFT_TO_RIGHT;
	}	
	
	/**
	 * 根据方向值得到方向的简称
	 * @param dir 方向属性值
	 * @return 返回方向名称的简写
	 */
	public static String getTextLayoutDirectionShortName(int dir){
		// Inverse of findTextLayoutDirectionByShortName for 0 to 3: 2 gives "tb", and "tb" maps
		// back to 2.
		switch(dir){
		case XG.LEFT_TO_RIGHT : return "lr";
		case XG.RIGHT_TO_LEFT : return "rl";
		// The case labels can use the XG constants because they are compile-time constant ints.
		case XG.TOP_TO_BOTTOM : return "tb";
		case XG.BOTTOM_TO_TOP : return "bt";
		// Any other value, such as 7 or -1, returns "lr", so a round trip through both methods
		// turns it into LEFT_TO_RIGHT (0).
		default : return "lr";
		}
	}
	

}
