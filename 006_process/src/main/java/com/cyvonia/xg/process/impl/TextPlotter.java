/*
 * Draws a text draw object using the element, interactor and graphics held by its plotter base.
 * plot casts the element to a text object. When the interactor accepts it, plot initializes, then
 * draws the background, the text and the foreground in that order. The text is clipped to the
 * object's box at the base class's x and y, and the font size is converted from points to the
 * device's length unit.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.draw2d.Font;
import com.cyvonia.xg.draw2d.geometry.Point;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.draw2d.text.TextItem;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.obj.TextDrawObject;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

public class TextPlotter extends AbstractPlotter {

  public TextPlotter() {
  }

  public void plot(IPaintContext context, IProcessMonitor monitor) {
    try {
      monitor.enter(getClass(), this.getClass().getSimpleName(), "plot");
      monitor.beginTask("执行文本绘图对象的绘图处理过程", 100.0);
      TextDrawObject drawObject = (TextDrawObject) element;
      if (interactor.adjustment(drawObject)) {
        initialize();
        plotBackground();
        performPlot(drawObject);
        plotForeground();
      }
    } catch (Exception e) {
      XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
    } finally {
      monitor.finishTask();
      monitor.exit(getClass(), this.getClass().getSimpleName(), "plot");
    }
  }

  private void performPlot(TextDrawObject drawObject) {
    // The font is cloned before resizing, so the draw object's own font keeps its size in points.
    Font font = drawObject.getFont().clone();
    font.setSize(graphics.getDevice().getLengthUnit().fromPoint(font.getSize()));
    graphics.setFont(font);
    graphics.setTextLayoutDirection(drawObject.getOrientation());
    // Clipping is set inside a pushed state, and the finally block below restores it, so the clip
    // applies only to this text.
    graphics.pushState();
    try {
      graphics.setClipping(true);
      graphics.setClipRect(new Rectangle(x, y, drawObject.getWidth(), drawObject.getHeight()));
      TextItem item = new TextItem();
      initTextItem(item, drawObject);
      drawObject.getInsets();
      // The text starts at the object's position shifted by its offsets: x of 10 with an offset of
      // 2 starts at 12.
      graphics.drawTextItem(new Point(x + drawObject.getOffsetX(), y + drawObject.getOffsetY()), item);
    } finally {
      // Popped even when drawing throws, so the caller's state stack stays balanced.
      graphics.popState();
    }
  }

  private void initTextItem(TextItem item, TextDrawObject drawObject) {
    // The text item gets a separate font copy, converted to device units the same way. Its width
    // and height come from the client area rather than the full box used for clipping.
    Font font = new Font(drawObject.getFont());
    font.setSize(graphics.getDevice().getLengthUnit().fromPoint(font.getSize()));
    Rectangle clientArea = drawObject.getClientArea();
    item.setFont(font);
    item.setText(drawObject.getContent());
    item.setWidth(clientArea.getWidth());
    item.setHeight(clientArea.getHeight());
    item.setIndent(drawObject.getIndent());
    item.setHorizonAlignment(drawObject.getHorizonAlignment());
    item.setVerticalAlignment(drawObject.getVerticalAlignment());
    item.setLineSpace(drawObject.getLineSpace());
    item.setLetterSpace(drawObject.getLetterSpace());
    item.setCharSet(drawObject.getCharSet());
    item.setArgle(drawObject.getArgle());
  }
}
