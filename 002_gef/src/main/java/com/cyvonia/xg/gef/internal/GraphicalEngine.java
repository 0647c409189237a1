/*
 * Turns the drawing calls of IGraphicalEngine into GraphicalEncoder commands. Lengths arrive in
 * the units of lengthUnit and are converted to pixels before encoding. Pen, brush, text direction
 * and clipping come from the Graphics given to setGraphics, which must be called before any
 * drawing call because those methods dereference it. begin and end only store and clear the device
 * that isActive checks. setClipRect opens and closes encoder regions and records the clip that
 * drawTextItem subtracts from text positions, and images are registered with the resource manager
 * so that only a URI is encoded.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.draw2d.Brush;
import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.IGraphicalDevice;
import com.cyvonia.xg.draw2d.IGraphicalEngine;
import com.cyvonia.xg.draw2d.Image;
import com.cyvonia.xg.draw2d.Pen;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.draw2d.graph.Path;
import com.cyvonia.xg.draw2d.text.TextItem;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.resource.IInputStreamFactory;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.IResourceManager;

public class GraphicalEngine implements IGraphicalEngine {
	private final GraphicalEncoder encoder;
	private final ILengthUnit lengthUnit;
	private IGraphicalDevice device;
	private Graphics graphics;
	private IResourceManager resMgr;
	/**
	 * Current clip in document units, not pixels, or null when none is set.
	 */
	private Rectangle clipRect;

	public GraphicalEngine(GraphicalEncoder encoder, ILengthUnit lengthUnit,
			IResourceManager resMgr) {
		this.encoder = encoder;
		this.lengthUnit = lengthUnit;
		this.resMgr = resMgr;
	}

	public GraphicalEncoder getEncoder() {
		return encoder;
	}

	@Override
	public boolean begin(IGraphicalDevice device) {
		this.device = device;
		return true;
	}

	@Override
	public boolean end() {
		device = null;
		return true;
	}

	@Override
	public void drawArc(double x, double y, double w, double h,
			double offset, double length) {
		throw new UnsupportedOperationException("drawArc");
	}

	/**
	 * Returns the manager's resource of the same name if one is registered. Otherwise it registers
	 * one, using the source's IInputStreamFactory adaptor when it has one and its raw bytes when
	 * not, so later images with a known name reuse the first registration.
	 */
	protected IResource usingResource(IResource source) {
		if (resMgr.hasResource(source.getName()))
			return resMgr.getResource(source.getName());
		else {
			IInputStreamFactory fact = (IInputStreamFactory) source
					.getAdaptor(IInputStreamFactory.class);
			if (fact != null)
				return resMgr.createResource(source.getKind(),
						source.getName(), source.getLocal(), fact);
			else
				return resMgr.createResource(source.getKind(),
						source.getName(), source.getLocal(), source.getBytes());
		}
	}

	@Override
	public void drawImage(Image srcImage, double x, double y) {
		// An image without a resource cannot be registered, so this fails before anything is
		// encoded.
		if (srcImage.getResource() == null)
			throw new IllegalArgumentException("要绘制的图表需要指定其资源");
		IResource res = usingResource(srcImage.getResource());
		int padding = srcImage.getPaddingType();
		// Each pixel value is truncated toward zero by the int cast before the encoder sees it, so
		// 12.9 px is sent as 12; the size comes from the image itself, not from the call.
		encoder.drawImage(res.getURI(), (int) lengthUnit.toPixel(x),
				(int) lengthUnit.toPixel(y),
				(int) lengthUnit.toPixel(srcImage.getWidth()),
				(int) lengthUnit.toPixel(srcImage.getHeight()), padding);
	}

	@Override
	public void drawImage(Image image, double x1, double y1, double w1,
			double h1, double x2, double y2, double w2, double h2) {
		// Only the destination rectangle is encoded, with padding 1. The source rectangle x1..h1
		// is not used. As in the three-argument form, the resource is registered and its URI sent.
		encoder.drawImage(usingResource(image.getResource()).getURI(), (int) lengthUnit.toPixel(x2),
				(int) lengthUnit.toPixel(y2), (int) lengthUnit.toPixel(w2),
				(int) lengthUnit.toPixel(h2));
	}

	@Override
	public void drawLine(double x1, double y1, double x2, double y2) {
		// Pen width is converted to pixels, alpha is fixed at 1 and pixel hinting is off.
		Pen pen = graphics.getPen();
		encoder.lineStyle(lengthUnit.toPixel(pen.getWidth()),
				pen.getColor().getColor(), 1, false, "",
				"none",
				"", 0);
		// A dash style is emitted only for patterns of two or more entries, after the line style
		// and before the move, so a null or one-entry pattern adds no dash command.
		double[] pattern = pen.getDashPattern();
		if (pattern != null && pattern.length > 1) {
			encoder.dashStyle(pen.getDashPattern());
		}
		encoder.moveTo(lengthUnit.toPixel(x1), lengthUnit.toPixel(y1));
		encoder.lineTo(lengthUnit.toPixel(x2), lengthUnit.toPixel(y2));
	}

	@Override
	public void drawPath(Path path) {
		throw new UnsupportedOperationException("drawPath");
	}

	@Override
	public void drawPoint(double x, double y) {
		// A point is drawn as a zero-length line from and to the same spot; the coordinates are
		// truncated to int before the encoder rounds them.
		Pen pen = graphics.getPen();
		encoder.lineStyle(lengthUnit.toPixel(pen.getWidth()),
				pen.getColor().getColor(), 1, false, "",
				"",
				"", 0);
		encoder.moveTo((int) lengthUnit.toPixel(x),
				(int) lengthUnit.toPixel(y));
		encoder.lineTo((int) lengthUnit.toPixel(x),
				(int) lengthUnit.toPixel(y));
	}

	@Override
	public void drawEllipse(double x, double y, double width, double height) {
		// A brush that is not opaque is dropped, so it neither fills nor counts as something to
		// draw. A fill needs an opaque brush and an outline needs a pen of non-zero width; with no
		// brush and pen width 0, no commands are emitted at all.
		boolean souldDo = false;
		Brush brush = graphics.getBrush();
		if (brush != null && !brush.isOpaque())
			brush = null;
		if (brush != null) {
			encoder.beginFill(brush.getColor().getColor(), 1);
			souldDo = true;
		}
		Pen pen = graphics.getPen();
		if (pen != null && pen.getWidth() != 0.0) {
			encoder.lineStyle(lengthUnit.toPixel(pen.getWidth()),
					pen.getColor().getColor(), 1, false, null, null,
					null, 3);
			souldDo = true;
		}
		// endFill follows the shape only when beginFill was emitted, which keeps each fill paired.
		if (souldDo) {
			encoder.drawEllipse(lengthUnit.toPixel(x), lengthUnit.toPixel(y),
					lengthUnit.toPixel(width), lengthUnit.toPixel(height));
			if (brush != null)
				encoder.endFill();
		}
	}

	@Override
	public void drawRect(double x, double y, double width, double height) {
		// Same fill and outline rules as drawEllipse.
		boolean souldDo = false;
		Brush brush = graphics.getBrush();
		if (brush != null && !brush.isOpaque())
			brush = null;
		if (brush != null) {
			encoder.beginFill(brush.getColor().getColor(), 1d);
			souldDo = true;
		}
		Pen pen = graphics.getPen();
		if (pen != null && pen.getWidth() != 0.0) {
			encoder.lineStyle(lengthUnit.toPixel(pen.getWidth()),
					pen.getColor().getColor(), 1, false, null, null,
					null, 3);
			souldDo = true;
		}
		if (souldDo) {
			encoder.drawRect(lengthUnit.toPixel(x), lengthUnit.toPixel(y),
					lengthUnit.toPixel(width), lengthUnit.toPixel(height));
			if (brush != null)
				encoder.endFill();
		}

	}

	@Override
	public void drawRoundRect(double x, double y, double width, double height,
			double ellipseWidth, double ellipseHeight) {
		boolean souldDo = false;
		Brush brush = graphics.getBrush();
		// Opacity is tested inline here instead of clearing brush, so the endFill test below
		// repeats it to stay paired with beginFill.
		if (brush != null && brush.isOpaque()) {
			encoder.beginFill(brush.getColor().getColor(), 1);
			souldDo = true;
		}
		Pen pen = graphics.getPen();
		if (pen != null && pen.getWidth() != 0.0) {
			encoder.lineStyle(lengthUnit.toPixel(pen.getWidth()),
					pen.getColor().getColor(), 1, false, null, null,
					null, 3);
			souldDo = true;
		}
		if (souldDo) {
			encoder.drawRoundRect(lengthUnit.toPixel(x),
					lengthUnit.toPixel(y), lengthUnit.toPixel(width),
					lengthUnit.toPixel(height),
					lengthUnit.toPixel(ellipseWidth),
					lengthUnit.toPixel(ellipseHeight));
			if (brush != null && brush.isOpaque())
				encoder.endFill();
		}
	}

	@Override
	public void drawTextItem(double x, double y, TextItem textItem) {
		// Alignment codes other than the five handled keep ALIGN_LEFT.
		int align = GraphicalEncoder.ALIGN_LEFT;
		// map the text item's horizontal alignment code to the encoder's alignment
		switch (textItem.getHorizonAlignment()) {
		case XG.LEFT:
			align = GraphicalEncoder.ALIGN_LEFT;
			break;
		case XG.RIGHT:
			align = GraphicalEncoder.ALIGN_RIGHT;
			break;
		case XG.CENTER:
			align = GraphicalEncoder.ALIGN_CENTER;
			break;
		case XG.SPARSE:
			align = GraphicalEncoder.ALIGN_JUSTIFY_DISTRIBUTE;
			break;
		case XG.JUSTIFIED:
			align = GraphicalEncoder.ALIGN_JUSTIFY_INTER_WORD;
			break;
		}
		// Sent before every text, but the encoder drops it when it equals the last style, so
		// consecutive items in one font add a single style command.
		encoder.textStyle(
						align,
						textItem.getFont().getName(),
						lengthUnit.toPixel(textItem.getFont().getSize()),
						textItem.getFont().getStyleValue(),
						textItem.getFont().getColor(),
						graphics.getTextlayoutDirection());
		
		// The text position is made relative to the clip origin in document units before
		// conversion, so x=30 with clipRect.x=10 is encoded as toPixel(20). Shapes from the other
		// methods are not shifted this way.
		if (clipRect != null) {
			x -= clipRect.x;
			y -= clipRect.y;
		}
		encoder.drawText(
				textItem.getText(),
				lengthUnit.toPixel(x),
				lengthUnit.toPixel(y),
				lengthUnit.toPixel(textItem.getWidth()));
	}

	@Override
	public IGraphicalDevice getGraphicalDevice() {
		return device;
	}

	@Override
	public boolean hasFeature(int feature) {
		return false;
	}

	@Override
	public boolean isActive() {
		// True from a begin call with a non-null device until end.
		if (device != null)
			return true;
		return false;
	}

	@Override
	public void setActive(boolean isActive) {
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public void setGraphics(Graphics g) {
		graphics = g;
	}

	/**
	 * An empty rectangle clears an existing clip and closes its region, while an empty one with no
	 * clip set does nothing. A non-empty one replaces the clip and opens a region without closing
	 * any earlier one, taking the clip flag from graphics.hasClipping().
	 */
	@Override
	public void setClipRect(double x, double y, double width, double height) {
		Rectangle rect = new Rectangle(x, y, width, height);
		if (clipRect != null && rect.isEmpty()) {
			clipRect = null;
			encoder.endRegion();
		} else if (!rect.isEmpty()) {
			clipRect = rect;
			encoder.beginRegion(
					lengthUnit.toPixel(clipRect.x),
					lengthUnit.toPixel(clipRect.y),
					lengthUnit.toPixel(clipRect.width),
					lengthUnit.toPixel(clipRect.height),
					graphics.hasClipping());
		}
	}
}
