/*
 * Base for an edit part that draws a line between a source and a target part. Once either end is
 * set, the connection takes that end's root as parent, and it drops its parent when both ends are
 * cleared; addNotify and removeNotify fire on those changes. getProperty answers sync requests for
 * the line's attributes and scales lengths through transfer. The line graphic and its start and
 * end decorations are painted through a GraphicalDevice and cached. Subclasses provide getPoints
 * and override paint, paintStart, paintEnd and the style getters.
 */
package com.cyvonia.xg.gef.editparts;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.gef.AbstractEditPart;
import com.cyvonia.xg.gef.ConnectionConstants;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.XGEF;
import com.cyvonia.xg.gef.internal.GEFMessageMonitor;
import com.cyvonia.xg.gef.internal.GraphicalDevice;
import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.display.PointList;
import com.cyvonia.xlib.problem.CustomWarning;
import com.cyvonia.xlib.problem.ReportedProblem;

/**
 * 连接编辑部件
 */
public abstract class ConnectionEditPart extends AbstractEditPart implements
		ConnectionConstants {
	public static final String KIND = "connection";
	/** 连接源类型 */
	public static final String SOURCE_TYPE = "editpart_connection";
	/** 连接线属性:图形数据 */
	public static final String PROPERTY_GRAPHIC = "graphic";
	/** 连接线属性:点列表 */
	public static final String PROPERTY_POINTS = "points";
	/** 连接线属性:源 */
	public static final String PROPERTY_CONNECTION_SOURCE = "source";
	/** 连接线属性:目标 */
	public static final String PROPERTY_CONNECTION_TARGET = "target";
	/** 连接线属性:颜色 */
	public static final String PROPERTY_COLOR = "color";
	/** 连接线属性:粗细 */
	public static final String PROPERTY_THICKNESS = "thickness";
	/** 连接线属性:样式 */
	public static final String PROPERTY_LINE_STYLE = "style";
	/** 连接线属性:虚线长度 */
	public static final String PROPERTY_DASHLEN = "dashlen";
	/** 连接线属性:虚线间隔 */
	public static final String PROPERTY_GAPLEN = "gaplen";
	/** 连接线属性:贝塞尔曲线半径 */
	public static final String PROPERTY_ROUND_RADIUS = "radius";
	/** 连接线属性:起始点样式数据 */
	public static final String PROPERTY_START = "start";
	/** 连接线属性:终止点样式数据 */
	public static final String PROPERTY_END = "end";

	/** 连接线样式:实线 / 非虚线 */
	public static final int LINE_STYLE_SOLID = 0x0;
	/** 连接线样式:虚线 */
	public static final int LINE_STYLE_DASHED = 0x1;
	/** 连接线样式:曲线／贝塞尔曲线 */
	public static final int LINE_STYLE_ROUND = 0x2;
	/** 连接线样式:起始端显示自定义的装饰图形 */
	public static final int LINE_STYLE_CUSTOM_START = 0x4;
	/** 连接线样式:结束端显示自定义的装饰图形 */
	public static final int LINE_STYLE_CUSTOM_END = 0x8;

	/** 连接编辑策略 */
	public static final short EDITPOLICY_CONNECTION = 0x1;
	/** 可编辑端点策略 */
	public static final short EDITPOLICY_ENDPOINTS = 0x2;
	/** 可编辑拐点策略 */
	public static final short EDITPOLICY_BENDPOINTS = 0x4;
	/** 不可编辑端点策略 */
	public static final short EDITPOLICY_ENDPOINTS_NOTEDITABLE = 0x8;
	/** 不可编辑拐点策略 */
	public static final short EDITPOLICY_BENDPOINTS_NOTEDITABLE = 0x10;

	/** 默认的贝塞尔曲线半径 */
	public static final int DEFAULT_ROUND_RADIUS = 20;

	/**
	 * Either end may be null. Each setter keeps the parent, refresh and change marks in step with
	 * the ends.
	 */
	private IEditPart sourceEditPart;
	private IEditPart targetEditPart;
	/**
	 * Cached painted data. invalidateGraphicData clears graphicData, but nothing in this class
	 * clears the start or end data once filled.
	 */
	private Object graphicData;
	private Object startGraphicData;
	private Object endGraphicData;

	public ConnectionEditPart(String id) {
		super(id);
	}

	@Override
	protected void createEditHandlers() {
		// Only endpoint and bendpoint editing are added here; EDITPOLICY_CONNECTION is not.
		addEditPolicy(EDITPOLICY_ENDPOINTS);
		addEditPolicy(EDITPOLICY_BENDPOINTS);
	}

	@Override
	public void reloadSyncData() {
		// Marks every line property, so the whole connection is resent after a reload.
		super.reloadSyncData();
		appendChange(PROPERTY_GRAPHIC);
		appendChange(PROPERTY_CONNECTION_SOURCE);
		appendChange(PROPERTY_CONNECTION_TARGET);
		appendChange(PROPERTY_POINTS);
		appendChange(PROPERTY_COLOR);
		appendChange(PROPERTY_THICKNESS);
		appendChange(PROPERTY_LINE_STYLE);
		appendChange(PROPERTY_DASHLEN);
		appendChange(PROPERTY_GAPLEN);
		appendChange(PROPERTY_ROUND_RADIUS);
		appendChange(PROPERTY_START);
		appendChange(PROPERTY_END);
	}

	@Override
	public void getProperty(String property, ISyncRequestor requestor) {
		// The graphic comes from the cache and is painted on first request.
		if (PROPERTY_GRAPHIC.equals(property))
			requestor.accept(PROPERTY_GRAPHIC, getGraphicData());
		// 连接线不同步 x / y 坐标
		if ("x".equals(property) || "y".equals(property))
			;
		else if (PROPERTY_CONNECTION_SOURCE.equals(property)) {
			// A missing source sends nothing. Only when XGEF.DEBUG is set is a warning raised, and
			// the monitor's answer decides whether it is thrown as a ReportedProblem.
			IEditPart cs = getConnectionSource();
			if (cs != null)
				requestor.accept(PROPERTY_CONNECTION_SOURCE, cs.getID());
			else if (XGEF.DEBUG) {
				CustomWarning warn = new CustomWarning(0, 0,
						"Source of connection '" + getID() + "' lost.", this,
						this);
				if (GEFMessageMonitor.getMonitor().warn(warn))
					throw new ReportedProblem(warn);
			}
		} else if (PROPERTY_CONNECTION_TARGET.equals(property)) {
			IEditPart ct = getConnectionTarget();
			if (ct != null)
				requestor.accept(PROPERTY_CONNECTION_TARGET, ct.getID());
			else if (XGEF.DEBUG) {
				CustomWarning warn = new CustomWarning(0, 0,
						"Target of connection '" + getID() + "' lost.", this,
						this);
				if (GEFMessageMonitor.getMonitor().warn(warn))
					throw new ReportedProblem(warn);
			}
		} else if (PROPERTY_POINTS.equals(property)) {
			PointList pl = getPoints();
			double[] points = pl.toDoubleArray();
			Object[] ps = new Object[points.length];
			for (int i = points.length - 1; i >= 0; i--)
				ps[i] = (int) transfer(points[i]);
			requestor.accept(PROPERTY_POINTS, ps);
		} else if (PROPERTY_COLOR.equals(property)) {
			// For color, thickness, style, dash, gap and radius, a null getter means unset and
			// nothing is sent. Color and style are sent as they are; the others are scaled by
			// transfer.
			Integer color = getColor();
			if (color != null)
				requestor.accept(PROPERTY_COLOR, color);
		} else if (PROPERTY_THICKNESS.equals(property)) {
			Double thickness = getThickness();
			if (thickness != null)
				requestor.accept(PROPERTY_THICKNESS,
						(int) transfer(thickness.doubleValue()));
		} else if (PROPERTY_LINE_STYLE.equals(property)) {
			Integer lineStyle = getLineStyle();
			if (lineStyle != null)
				requestor.accept(PROPERTY_LINE_STYLE, lineStyle);
		} else if (PROPERTY_DASHLEN.equals(property)) {
			Integer dashlen = getDashLen();
			if (dashlen != null)
				requestor.accept(PROPERTY_DASHLEN,
						(int) transfer(dashlen.intValue()));
		} else if (PROPERTY_GAPLEN.equals(property)) {
			Integer gaplen = getGapLen();
			if (gaplen != null)
				requestor.accept(PROPERTY_GAPLEN,
						(int) transfer(gaplen.intValue()));
		} else if (PROPERTY_ROUND_RADIUS.equals(property)) {
			// The default radius is 20, so a radius is always sent unless a subclass returns null.
			Integer radius = getRoundRaius();
			if (radius != null)
				requestor.accept(PROPERTY_ROUND_RADIUS, (int) transfer(radius.intValue()));
		} else if (PROPERTY_START.equals(property)) {
			// property matched "start" here, so the test always passes and the start graphic is
			// always sent.
			if (property != null)
				requestor.accept(PROPERTY_START, getStartGraphicData());
		} else if (PROPERTY_END.equals(property)) {
			if (property != null)
				requestor.accept(PROPERTY_END, getEndGraphicData());
		} else
			super.getProperty(property, requestor);
	}

	@Override
	public String getKind() {
		return KIND;
	}

	public String getSourceType() {
		return SOURCE_TYPE;
	}

	/**
	 * 获得连接的点列表
	 * 
	 * @return 点列表
	 */
	public abstract PointList getPoints();

	/**
	 * 获取连接源
	 * 
	 * @return 连接源编辑部件
	 */
	public IEditPart getConnectionSource() {
		return sourceEditPart;
	}

	/**
	 * 设置连接源
	 * 
	 * @param editPart
	 *            连接源编辑部件
	 */
	public void setConnectionSource(IEditPart editPart) {
		// Setting the same part again returns at once, with no refresh or change marks.
		if (this.sourceEditPart == editPart)
			return;
		this.sourceEditPart = editPart;
		// The parent follows the new source's root. Clearing the source clears the parent only if
		// the target is also null; otherwise the parent is left as it was.
		if (sourceEditPart != null)
			setParent(sourceEditPart.getRoot());
		else if (getConnectionTarget() == null)
			setParent(null);
		// Refresh runs only once both ends are known.
		if (this.sourceEditPart != null && this.targetEditPart != null)
			refresh();
		appendChange(PROPERTY_CONNECTION_SOURCE);
		// "w" and "h" are marked together with the endpoint on every real change.
		appendChange("w");
		appendChange("h");
	}

	/**
	 * 获取连接目标
	 * 
	 * @return 连接目标编辑部件
	 */
	public IEditPart getConnectionTarget() {
		return targetEditPart;
	}

	/**
	 * 设置连接目标
	 * 
	 * @param editPart
	 *            连接目标编辑部件
	 */
	public void setConnectionTarget(IEditPart editPart) {
		if (this.targetEditPart == editPart)
			return;
		this.targetEditPart = editPart;
		// Mirrors setConnectionSource: the target's root becomes the parent, and the parent is
		// cleared only when the source is null as well.
		if (targetEditPart != null)
			setParent(targetEditPart.getRoot());
		else if (getConnectionSource() == null)
			setParent(null);
		if (sourceEditPart != null && targetEditPart != null)
			refresh();
		appendChange(PROPERTY_CONNECTION_TARGET);
		appendChange("w");
		appendChange("h");
	}

	/**
	 * Notifications fire only on null to non-null changes and back; moving from one root to
	 * another fires neither. removeNotify runs while the old parent is still set, and addNotify
	 * runs once the new parent is set.
	 */
	@Override
	public void setParent(IEditPart parent) {
		boolean wasNull = getParent() == null;
		boolean becomingNull = parent == null;
		if (becomingNull && !wasNull)
			removeNotify();
		super.setParent(parent);
		if (wasNull && !becomingNull)
			addNotify();
	}

	/** 获取自定义色 */
	public Integer getColor() {
		return null;
	}

	/** 获取粗细 */
	public Double getThickness() {
		return null;
	}

	/** 获取线条样式 */
	public Integer getLineStyle() {
		// Defaults to solid, so a line style is always sent unless a subclass returns null.
		return LINE_STYLE_SOLID;
	}

	/** 获取虚线间隔 */
	public Integer getGapLen() {
		return null;
	}

	/** 获取虚线长度 */
	public Integer getDashLen() {
		return null;
	}

	/** 获得贝塞尔曲线半径 */
	public Integer getRoundRaius() {
		return DEFAULT_ROUND_RADIUS;
	}

	/**
	 * Paints the start decoration once on first request and keeps the device's data.
	 */
	protected Object getStartGraphicData() {
		if (startGraphicData == null) {
			GraphicalDevice device = new GraphicalDevice(this);
			Graphics graphics = new Graphics();
			graphics.begin(device);
			paintStart(graphics);
			graphics.end();
			startGraphicData = device.getData();
		}
		return startGraphicData;
	}

	protected void paintStart(Graphics graphics) {
	}

	/**
	 * Same caching as getStartGraphicData, for the end decoration.
	 */
	protected Object getEndGraphicData() {
		if (endGraphicData == null) {
			GraphicalDevice device = new GraphicalDevice(this);
			Graphics graphics = new Graphics();
			graphics.begin(device);
			paintEnd(graphics);
			graphics.end();
			endGraphicData = device.getData();
		}
		return endGraphicData;
	}

	protected void paintEnd(Graphics graphics) {
	}

	@Override
	protected void syncGraphicData(ISyncRequestor requestor) {
		// If other properties changed but the graphic is not among them, the current graphic is
		// still sent along with them.
		if (hasChanges() && !hasChange(PROPERTY_GRAPHIC))
			requestor.accept(PROPERTY_GRAPHIC, getGraphicData());
	}

	protected Object getGraphicData() {
		if (graphicData == null)
			graphicData = generateGraphicData();
		return graphicData;
	}

	/**
	 * Paints fresh each time without touching the cache; getGraphicData and refreshGraphic decide
	 * what to keep.
	 */
	protected Object generateGraphicData() {
		GraphicalDevice device = new GraphicalDevice(this);
		Graphics graphics = new Graphics();
		graphics.begin(device);
		paint(graphics);
		graphics.end();
		return device.getData();
	}

	public void paint(Graphics graphics) {
	}

	/**
	 * Repaints, and replaces the cache and marks the graphic changed only when the new data
	 * differs by equals, so an identical drawing is not resent.
	 */
	protected void refreshGraphic() {
		Object gd = generateGraphicData();
		if (this.graphicData == null || !this.graphicData.equals(gd)) {
			this.graphicData = gd;
			this.appendChange(PROPERTY_GRAPHIC);
		}
	}

	/**
	 * The next getGraphicData repaints, but no change is marked, so nothing is sent until
	 * something else asks for the graphic.
	 */
	protected void invalidateGraphicData() {
		graphicData = null;
	}
}
