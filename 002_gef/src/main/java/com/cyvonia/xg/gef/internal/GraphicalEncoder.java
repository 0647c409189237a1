/*
 * Builds a list of drawing commands as JSON objects for a client to replay. Each public drawing
 * method creates an object whose "cmd" key names the operation and adds its arguments under short
 * keys. It then appends the object to one shared JSONArray that getData returns, so commands keep
 * call order. Coordinates and sizes are rounded to whole numbers, while alpha, thickness, font
 * size and text width go through numFormat as two-decimal strings. A text style is skipped when it
 * equals the last one appended, and a JSON error is thrown only if the GEF monitor's report
 * declines it.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.problem.ReportedException;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public class GraphicalEncoder {
	/**
	 * Text direction codes, sent unchanged under ARGUMENT_DIRECTION; the shorter textStyle
	 * overloads default to LEFT_TO_RIGHT.
	 */
	public static final int LEFT_TO_RIGHT = 0;
	public static final int RIGHT_TO_LEFT = 1;
	public static final int TOP_TO_BOTTOM = 2;
	public static final int BOTTOM_TO_TOP = 3;
	/**
	 * Alignment values sent under ARGUMENT_ALIGN. The first four are separate bits, while
	 * ALIGN_JUSTIFY_DISTRIBUTE, 0x0009, has the bits of ALIGN_JUSTIFY_INTER_WORD and ALIGN_LEFT
	 * both set rather than one of its own.
	 */
	public static final int ALIGN_LEFT = 0x0001;
	public static final int ALIGN_CENTER = 0x0002;
	public static final int ALIGN_RIGHT = 0x0004;
	public static final int ALIGN_JUSTIFY_INTER_WORD = 0x0008;
	public static final int ALIGN_JUSTIFY_DISTRIBUTE = 0x0009;

	/**
	 * Key holding the command name in every command object; the ARGUMENT_ strings below are the
	 * argument keys. ARGUMENT_COLOR and CMD_CLEAR can both be "c" because one is a key and the
	 * other a value stored under this key.
	 */
	public static final String PROPERTY_COMMAND = "cmd";
	public static final String ARGUMENT_BITMAP_ID = "b";
	public static final String ARGUMENT_REPEAT = "r";
	public static final String ARGUMENT_SMOOTH = "s";
	public static final String ARGUMENT_COLOR = "c";
	public static final String ARGUMENT_ALPHA = "a";
	public static final String ARGUMENT_X = "x";
	public static final String ARGUMENT_Y = "y";
	public static final String ARGUMENT_WIDTH = "w";
	public static final String ARGUMENT_HEIGHT = "h";
	public static final String ARGUMENT_ROUND_WIDTH = "rw";
	public static final String ARGUMENT_ROUND_HEIGHT = "rh";
	public static final String ARGUMENT_TEXT = "t";
	public static final String ARGUMENT_DIRECTION = "d";
	public static final String ARGUMENT_FONT = "f";
	public static final String ARGUMENT_ALIGN = "aln";
	public static final String ARGUMENT_SIZE = "sz";
	public static final String ARGUMENT_THICKNESS = "tck";
	public static final String ARGUMENT_PIXEL_HINTING = "pxht";
	public static final String ARGUMENT_SCALE_MODE = "scm";
	public static final String ARGUMENT_CAPS = "caps";
	public static final String ARGUMENT_JOINTS = "jts";
	public static final String ARGUMENT_MITERLIMIT = "mtlt";
	public static final String ARGUMENT_PADDING = "pd";
	public static final String ARGUMENT_DASH_PATTERN = "dp";
	public static final String ARGUMENT_STYLE = "sty";	// 字体风格
	public static final String ARGUMENT_OTHERS = "otrs";
	public static final String ARGUMENT_CLIP = "cp";

	/**
	 * Values stored under PROPERTY_COMMAND, one per kind of command; CMD_DRAW_DECT and
	 * CMD_DRAW_ROUND_DECT are the names drawRect and drawRoundRect emit.
	 */
	public static final String CMD_CLEAR = "c";
	public static final String CMD_BEGIN_BITMAP_FILL = "bbf";
	public static final String CMD_BEGIN_FILL = "bf";
	public static final String CMD_END_FILL = "ef";
	public static final String CMD_DRAW_ELLIPSE = "de";
	public static final String CMD_DRAW_DECT = "dd";
	public static final String CMD_DRAW_ROUND_DECT = "drd";
	public static final String CMD_LINE_BITMAP_STYLE = "lbs";
	public static final String CMD_LINE_STYLE = "ls";
	public static final String CMD_DASH_STYLE = "ds";
	public static final String CMD_LINE_TO = "lt";
	public static final String CMD_MOVE_TO = "mt";
	public static final String CMD_TEXT_STYLE = "ts";
	public static final String CMD_DRAW_TEXT = "dt";
	public static final String CMD_PUT_LABEL = "pl";
	public static final String CMD_PUT_IMAGE = "pi";
	public static final String CMD_BEGIN_REGION = "br";
	public static final String CMD_END_REGION = "er";

	/**
	 * Every command appended so far, in call order. getData returns this same array, so later
	 * calls keep growing what a caller already holds.
	 */
	private JSONArray data = new JSONArray();
	/**
	 * Numbers passed through numFormat are sent as strings with no grouping and at most two
	 * fraction digits. They use DecimalFormat's default half-even rounding and a dot as decimal
	 * separator whatever the default locale, so 1234.567 becomes "1234.57" and 0.125 becomes "0.12".
	 */
	private NumberFormat numFormat = DecimalFormat.getNumberInstance(java.util.Locale.ROOT);
	/**
	 * Last text style that was actually appended, or null before the first one; textStyle compares
	 * each new style with it to skip repeats.
	 */
	private JSONObject lastTextStyle;

	/**
	 * Configures the shared formatter once; every later format call relies on no grouping and the
	 * two-digit limit.
	 */
	public GraphicalEncoder() {
		numFormat.setGroupingUsed(false);
		numFormat.setMaximumFractionDigits(2);
	}

	public JSONArray getData() {
		return data;
	}

	/**
	 * Starts a command object holding only its name. If put fails and the monitor's report returns
	 * true, the exception is swallowed and the object is still returned, so callers append
	 * whatever it holds.
	 */
	protected JSONObject creatCommand(String cmd) {
		JSONObject co = new JSONObject();
		try {
			co.put(PROPERTY_COMMAND, cmd);

		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "creatCommand", this))
				throw new ReportedException(e, this);
		}
		return co;
	}

	/**
	 * Single point where commands reach the output array; being protected, it can be overridden to
	 * intercept every command.
	 */
	protected void appendCommand(JSONObject co) {
		data.put(co);
	}

	/**
	 * Emits a bare clear command; it does not empty the data array, so earlier commands remain
	 * ahead of it.
	 */
	public void clear() {
		JSONObject co = creatCommand(CMD_CLEAR);
		appendCommand(co);
	}

	/**
	 * Color goes in as the raw int and alpha as a formatted string, so beginFill(0xFF0000, 0.5)
	 * stores alpha "0.5".
	 */
	public void beginFill(int color, double alpha) {
		JSONObject co = creatCommand(CMD_BEGIN_FILL);
		try {
			co.put(ARGUMENT_COLOR, color);
			co.put(ARGUMENT_ALPHA, numFormat.format(alpha));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "beginFill", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	public void endFill() {
		JSONObject co = creatCommand(CMD_END_FILL);
		appendCommand(co);
	}

	/**
	 * Each value is rounded with Math.round(double), which yields a long and rounds halves upward,
	 * so x=2.5 becomes 3 and x=-2.5 becomes -2.
	 */
	public void drawEllipse(double x, double y, double width, double height) {
		JSONObject co = creatCommand(CMD_DRAW_ELLIPSE);
		try {
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
			co.put(ARGUMENT_WIDTH, Math.round(width));
			co.put(ARGUMENT_HEIGHT, Math.round(height));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawEllipse", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Same rounding as drawEllipse, under the CMD_DRAW_DECT name.
	 */
	public void drawRect(double x, double y, double width, double height) {
		JSONObject co = creatCommand(CMD_DRAW_DECT);
		try {
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
			co.put(ARGUMENT_WIDTH, Math.round(width));
			co.put(ARGUMENT_HEIGHT, Math.round(height));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawRect", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Rounds the rectangle and both corner-ellipse sizes to whole numbers, six values in all.
	 */
	public void drawRoundRect(double x, double y, double width, double height,
			double ellipseWidth, double ellipseHeight) {
		JSONObject co = creatCommand(CMD_DRAW_ROUND_DECT);
		try {
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
			co.put(ARGUMENT_WIDTH, Math.round(width));
			co.put(ARGUMENT_HEIGHT, Math.round(height));
			co.put(ARGUMENT_ROUND_WIDTH, Math.round(ellipseWidth));
			co.put(ARGUMENT_ROUND_HEIGHT, Math.round(ellipseHeight));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawRoundRect", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Only thickness goes through numFormat. Alpha is put as a raw double, so 0.333 stays 0.333
	 * here while beginFill would send "0.33". The string arguments pass unchanged.
	 */
	public void lineStyle(double thickness, int color, double alpha,
			boolean pixelHinting, String scaleMode, String caps, String joints,
			int miterLimit) {
		JSONObject co = creatCommand(CMD_LINE_STYLE);
		try {
			co.put(ARGUMENT_THICKNESS, numFormat.format(thickness));
			co.put(ARGUMENT_COLOR, color);
			co.put(ARGUMENT_ALPHA, alpha);
			co.put(ARGUMENT_PIXEL_HINTING, pixelHinting);
			co.put(ARGUMENT_SCALE_MODE, scaleMode);
			co.put(ARGUMENT_CAPS, caps);
			co.put(ARGUMENT_JOINTS, joints);
			co.put(ARGUMENT_MITERLIMIT, miterLimit);
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "lineStyle", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * The pattern array is handed to put as it is, without rounding or formatting; drawLine calls
	 * this only with arrays of two or more entries.
	 */
	public void dashStyle(double[] pattern) {
		JSONObject co = creatCommand(CMD_DASH_STYLE);
		try {
			co.put(ARGUMENT_DASH_PATTERN, pattern);
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "dashStyle", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Coordinates are rounded as in drawEllipse; lineTo and moveTo differ only in the command
	 * name.
	 */
	public void lineTo(double x, double y) {
		JSONObject co = creatCommand(CMD_LINE_TO);
		try {
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "lineTo", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	public void moveTo(double x, double y) {
		JSONObject co = creatCommand(CMD_MOVE_TO);
		try {
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "moveTo", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Shorthand for the full form with LEFT_TO_RIGHT direction and no extra properties.
	 */
	public void textStyle(int align, String fontName, double fontSize,
			int fontStyle, int color) {
		textStyle(align, fontName, fontSize, fontStyle, color, LEFT_TO_RIGHT);
	}

	public void textStyle(int align, String fontName, double fontSize,
			int fontStyle, int color, int direction) {
		textStyle(align, fontName, fontSize, fontStyle, color, direction, null);
	}

	/**
	 * Builds the style and appends it only when it does not equal lastTextStyle, so a run of
	 * drawText calls that restate one style adds a single style command. Font size is formatted,
	 * so 12.456 becomes "12.46", while align, style, direction and color stay ints.
	 */
	public void textStyle(int align, String fontName, double fontSize,
			int fontStyle, int color, int direction, Map<String, Object> others) {
		JSONObject co = creatCommand(CMD_TEXT_STYLE);
		try {
			co.put(ARGUMENT_ALIGN, align);
			co.put(ARGUMENT_FONT, fontName);
			co.put(ARGUMENT_SIZE, numFormat.format(fontSize));
			co.put(ARGUMENT_STYLE, fontStyle);
			co.put(ARGUMENT_DIRECTION, direction);
			co.put(ARGUMENT_COLOR, color);
			// The others map is put only when it is non-null, so the two shorter overloads never
			// write an ARGUMENT_OTHERS key.
			if (others != null)
				co.put(ARGUMENT_OTHERS, others);
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "textStyle", this))
				throw new ReportedException(e, this);
		}
		// lastTextStyle changes only when a style is appended, so it always holds the most recent
		// style in the output.
		if (!co.equals(lastTextStyle)) {
			lastTextStyle = co;
			appendCommand(co);
		}
	}

	/**
	 * Position-only text: x and y are rounded and no width key is written.
	 */
	public void drawText(String text, double x, double y) {
		JSONObject co = creatCommand(CMD_DRAW_TEXT);
		try {
			co.put(ARGUMENT_TEXT, text);
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawText", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Unlike x and y, width is formatted to two decimals as a string, so 100.256 becomes "100.26"
	 * rather than 100.
	 */
	public void drawText(String text, double x, double y, double width) {
		JSONObject co = creatCommand(CMD_DRAW_TEXT);
		try {
			co.put(ARGUMENT_TEXT, text);
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
			co.put(ARGUMENT_WIDTH, numFormat.format(width));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawText", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Delegates with color 0.
	 */
	public void drawLabel(String text, int x, int y, int width, int height,
			int align, String font, int size) {
		drawLabel(text, x, y, width, height, align, font, size, 0);
	}

	/**
	 * The coordinates are already ints. Math.round on an int widens it to float and returns an
	 * int, which leaves values unchanged up to a magnitude of 16777216. Align, size and color go
	 * through as plain ints.
	 */
	public void drawLabel(String text, int x, int y, int width, int height,
			int align, String font, int size, int color) {
		JSONObject co = creatCommand(CMD_PUT_LABEL);
		try {
			co.put(ARGUMENT_TEXT, text);
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
			co.put(ARGUMENT_WIDTH, Math.round(width));
			co.put(ARGUMENT_HEIGHT, Math.round(height));
			co.put(ARGUMENT_ALIGN, align);
			co.put(ARGUMENT_FONT, font);
			co.put(ARGUMENT_SIZE, size);
			co.put(ARGUMENT_COLOR, color);
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawLabel", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * The bitmap id is stored under ARGUMENT_TEXT; this form writes no size and no padding.
	 */
	public void drawImage(String bitmapId, int x, int y) {
		JSONObject co = creatCommand(CMD_PUT_IMAGE);
		try {
			co.put(ARGUMENT_TEXT, bitmapId);
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawImage", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Same as the six-argument form with padding fixed at 1.
	 */
	public void drawImage(String bitmapId, int x, int y, int width, int height) {
		JSONObject co = creatCommand(CMD_PUT_IMAGE);
		try {
			co.put(ARGUMENT_TEXT, bitmapId);
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
			co.put(ARGUMENT_WIDTH, Math.round(width));
			co.put(ARGUMENT_HEIGHT, Math.round(height));
			co.put(ARGUMENT_PADDING, 1);
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawImage", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Padding is written unchanged; GraphicalEngine passes the image's padding type here.
	 */
	public void drawImage(String bitmapId, int x, int y, int width, int height,
			int padding) {
		JSONObject co = creatCommand(CMD_PUT_IMAGE);
		try {
			co.put(ARGUMENT_TEXT, bitmapId);
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
			co.put(ARGUMENT_WIDTH, Math.round(width));
			co.put(ARGUMENT_HEIGHT, Math.round(height));
			co.put(ARGUMENT_PADDING, padding);
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawImage", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Opens a region with the rounded bounds and the clip flag. The encoder does not track
	 * nesting, so pairing each call with endRegion is up to the caller.
	 */
	public void beginRegion(double x, double y, double width, double height, boolean clip) {
		JSONObject co = creatCommand(CMD_BEGIN_REGION);
		try {
			co.put(ARGUMENT_X, Math.round(x));
			co.put(ARGUMENT_Y, Math.round(y));
			co.put(ARGUMENT_WIDTH, Math.round(width));
			co.put(ARGUMENT_HEIGHT, Math.round(height));
			co.put(ARGUMENT_CLIP, clip);
		} catch (JSONException e) {
			if (!GEFMessageMonitor.getMonitor().report(e, "drawImage", this))
				throw new ReportedException(e, this);
		}
		appendCommand(co);
	}

	/**
	 * Bare command with no arguments; GraphicalEngine.setClipRect emits it when a clip is cleared.
	 */
	public void endRegion() {
		JSONObject co = creatCommand(CMD_END_REGION);
		appendCommand(co);
	}
}
