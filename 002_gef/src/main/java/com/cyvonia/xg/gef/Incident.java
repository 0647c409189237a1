/*
 * Carries one diagram event as a message: kind, target and data are fixed at construction, while
 * the public arguments map holds named extras. The constants give the string vocabulary the
 * messages use: transfer field names, kind values, argument keys, event names and operation types.
 * getIncident builds an incident with no arguments, so the protected constructor is the only way
 * to supply a map.
 */
package com.cyvonia.xg.gef;

import java.util.Map;

public class Incident {
	/**
	 * TRANS_ names label the fields of a transferred incident and the array holding several; they
	 * are separate from the ARGUMENT_ keys that live inside arguments.
	 */
	public static final String TRANS_INCIDENT_ARRAY = "incidents";// 传输用的字段
	public static final String TRANS_PROPERTY_KIND = "kind";
	public static final String TRANS_PROPERTY_TARGET = "target";
	public static final String TRANS_PROPERTY_DATA = "data";
	public static final String TRANS_PROPERTY_ARGUMENTS = "arguments";
	public static final String TRANS_PROPERTY_COMPOUND = "compound";

	/**
	 * 初始化消息, 用于启动
	 */
	public static final String KIND_INITIALIZE = "initialize";
	public static final String KIND_CONTROL = "control";
	public static final String KIND_NORMAL = "normal";
	public static final String KIND_EVENT = "event";
	public static final String KIND_ACTION = "action";
	public static final String KIND_COMPOUND = "compound";
	public static final String KIND_BOX = "box";
	public static final String KIND_TOOL_BOX = "toolbox";
	public static final String KIND_KEY = "input";// 键盘消息
	public static final String KIND_FOCUS = "focus"; // 焦点消息
	public static final String KIND_EXPORT_IMAGE = "export_image"; // 图片导出

	/**
	 * Keys for the arguments map; all ARGUMENT_ values are distinct, and ARGUMENT_CONTROL_DATA
	 * sharing the text of TRANS_PROPERTY_DATA does not clash, because one keys arguments and the
	 * other names a transfer field.
	 */
	public static final String ARGUMENT_CHILD = "child";
	public static final String ARGUMENT_SELECTION = "slt";
	public static final String ARGUMENT_FOCUS = "focus";// 焦点
	public static final String ARGUMENT_SOURCE = "src";
	public static final String ARGUMENT_TARGET = "tar";
	public static final String ARGUMENT_CONNECTION = "conn";
	public static final String ARGUMENT_CREATION_TYPE = "creType";// 创建类型
	public static final String ARGUMENT_CREATION_OTHERPART_ID = "oid";// other
																		// part
																		// ID
	public static final String ARGUMENT_CREATION_X = "x";
	public static final String ARGUMENT_CREATION_Y = "y";
	public static final String ARGUMENT_CREATION_WIDTH = "w";
	public static final String ARGUMENT_CREATION_HEIGHT = "h";// 添加的宽和高
	public static final String ARGUMENT_INDEX = "idx";
	/**
	 * Location, offset and size each use their own pair of keys, one for x or width and one for y
	 * or height.
	 */
	public static final String ARGUMENT_LOCATION_X = "loc_x";
	public static final String ARGUMENT_LOCATION_Y = "loc_y";
	public static final String ARGUMENT_OFFSET_X = "os_x";
	public static final String ARGUMENT_OFFSET_Y = "os_y";
	public static final String ARGUMENT_SIZE_WIDTH = "sz_w";
	public static final String ARGUMENT_SIZE_HEIGHT = "sz_h";
	public static final String ARGUMENT_FIRST_RELATIVE_WIDTH = "fr_w";// 父节点中需要维护的相对宽度
	public static final String ARGUMENT_FIRST_RELATIVE_HEIGHT = "fr_h";// 父节点中需要维护的相对高度
	public static final String ARGUMENT_SECOND_RELATIVE_WIDTH = "sr_w";// 子节点中需要维护的相对宽度
	public static final String ARGUMENT_SECOND_RELATIVE_HEIGHT = "sr_h";// 子节点中需要维护的相对高度
	public static final String ARGUMENT_CONTROL_ID = "id";
	public static final String ARGUMENT_CONTROL_EVENT_TYPE = "type";
	public static final String ARGUMENT_CONTROL_DATA = "data";
	public static final String EVENT_CLICK = "clk";
	public static final String EVENT_DOUBLE_CLICK = "dlk";
	// 选择改变
	public static final String EVENT_SELECTION_CHANGED = "sltChanged";
	public static final String EVENT_POSITION = "pos";

	public static final String TYPE_CONNECTION_CREATE = "connCreate";
	public static final String TYPE_RECONNECT_SOURCE = "recoSource";
	public static final String TYPE_RECONNECT_TARGET = "recoTarget";
	public static final String TYPE_GRAPHIC_CREATE = "graCreate";
	public static final String TYPE_GRAPHIC_CREATE_WITH_CONNECTION = "graCreateWC";
	public static final String TYPE_CHILD_RESIZE = "childResize";

	/**
	 * Bendpoint and endpoint types come in create, delete and move variants, while freeline has
	 * only create and move.
	 */
	public static final String TYPE_BENDPOINT_CREATE = "createBP";
	public static final String TYPE_BENDPOINT_DELETE = "deleteBP";
	public static final String TYPE_BENDPOINT_MOVE = "moveBP";

	public static final String TYPE_DELETE = "delete";
	public static final String TYPE_COPY = "copy";
	public static final String TYPE_PASTE = "paste";
	// 由控件产生的事件
	public static final String TYPE_CONTROL_ONEVENT = "ctrlOE";
	public static final String TYPE_LAZYLOAD = "lzld";
	// 重置自由连接线
	public static final String TYPE_REFREELINE = "reFL";

	public static final String TYPE_ENDPOINT_CREATE = "createEP";
	public static final String TYPE_ENDPOINT_DELETE = "deleteEP";
	public static final String TYPE_ENDPOINT_MOVE = "moveEP";

	public static final String TYPE_FREELINE_CREATE = "createFL";
	public static final String TYPE_FREELINE_MOVE = "moveFL";

	public final String kind;
	public final String target;
	public final String data;
	/**
	 * Not final and null when built through getIncident, so readers must check it before use; the
	 * reference is stored as given, so a caller's later edits to the map show through here.
	 */
	public Map<String, Object> arguments;

	/**
	 * For example getIncident(KIND_EVENT, "t", "d") gives kind "event", target "t", data "d" and
	 * arguments null.
	 */
	public static Incident getIncident(String kind, String target, String data) {
		return new Incident(kind, target, data, null);
	}

	protected Incident(String kind, String target, String data,
			Map<String, Object> arguments) {
		this.kind = kind;
		this.target = target;
		this.data = data;
		this.arguments = arguments;
	}
}
