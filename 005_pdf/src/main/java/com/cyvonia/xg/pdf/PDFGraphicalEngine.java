/*
 * Renders draw2d drawing calls onto a PDF page through iText's direct content, turning top-down
 * coordinates into PDF's bottom-up space. begin casts the device to PDFPrintDevice, opens it and
 * takes the writer's direct content as the canvas that the drawing methods write to, so begin must
 * come first; setGraphics must also supply the pen and brush before drawLine or drawRect. Drawing
 * calls multiply their coordinates by scale and then flip y against the device's paper height with
 * getPdfY. Images are parsed from their resource bytes, laid out by padding mode in top-down
 * rectangles and drawn by the nine-argument drawImage, which cuts out a sub-image when only part
 * is wanted. Text is set with ColumnText inside a PdfTemplate, and end closes the device.
 */
package com.cyvonia.xg.pdf;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfTemplate;
import com.cyvonia.xg.draw2d.Brush;
import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.draw2d.IGraphicalDevice;
import com.cyvonia.xg.draw2d.IGraphicalEngine;
import com.cyvonia.xg.draw2d.Image;
import com.cyvonia.xg.draw2d.Pen;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.draw2d.graph.Path;
import com.cyvonia.xg.draw2d.text.TextItem;
import com.cyvonia.xg.print.pdf.internal.ImageCliper;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.measure.LengthUnits;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;

@SuppressWarnings("deprecation")
public class PDFGraphicalEngine implements IGraphicalEngine {

    // 像素单位
    private static final ILengthUnit PIXEL = LengthUnits.getDefault().getUnit(3);

    /**
     * The four converters delegate to the device's length unit, so they work only after begin has
     * set device.
     */
    protected double toPoint(double num) {
        return device.getLengthUnit().toPoint(num);
    }

    protected double fromPoint(double point) {
        return device.getLengthUnit().fromPoint(point);
    }

    protected double toPixel(double num) {
        return device.getLengthUnit().toPixel(num);
    }

    protected double fromPixel(double point) {
        return device.getLengthUnit().fromPixel(point);
    }

    /**
     * The writer's direct content, set by begin; drawing goes straight onto the current page, and
     * stroke state set by one call stays in effect for the next.
     */
    private PdfContentByte canvas;

    /**
     * Supplies the pen and brush that drawLine and drawRect read; it stays null until setGraphics
     * is called.
     */
    private Graphics graphics;

    /**
     * Set by begin and closed by end; it provides the length unit and the paper height.
     */
    private PDFPrintDevice device;

    private boolean isActive;

    @Override
    public boolean begin(IGraphicalDevice device) {
        // The cast throws ClassCastException for any device that is not a PDFPrintDevice.
        this.device = (PDFPrintDevice) device;
        try {
            this.device.open();
        } catch (DocumentException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
            return false;
        }
        // Reached only after a successful open; when open fails, false is returned and canvas
        // keeps its earlier value, which is null on first use.
        canvas = this.device.getPdfWriter().getDirectContent();

        return true;
    }

    @Override
    public void drawArc(double x, double y, double w, double h, double offset,
            double length) {
        // Scaling comes first and only y is then flipped, because getPdfY subtracts from the page
        // height in points.
        x = x * scale;
        y = y * scale;
        w = w * scale;
        h = h * scale;

        y = getPdfY((float) y);

        // y is the flipped top edge, so the box reaches down to y - h; angles are not lengths.
        canvas.arc((float) x, (float) (y - h), (float) (x + w), (float) y,
                (float) offset, (float) length);
        // drawArc, drawEllipse and drawRoundRect set no color, width or dash, so they stroke with
        // whatever state earlier drawLine or drawRect calls left on the canvas.
        canvas.stroke();
    }

    @Override
    public void drawEllipse(double x, double y, double width, double height) {
        x = x * scale;
        y = y * scale;
        width = width * scale;
        height = height * scale;

        y = getPdfY((float) y);

        canvas.ellipse((float) x, (float) (y - height), (float) (x + width),
                (float) y);
        canvas.stroke();
    }

    @Override
    public void drawImage(Image srcImage, double x, double y) {
        x = x * scale;
        y = y * scale;
        // 计算目标矩形区域
        Rectangle rectTobeDraw = new Rectangle(0, 0);
        // The target is kept top-down and unflipped: top is y and bottom is y plus the height, so
        // iText's getHeight (top minus bottom) is negative, and the helpers negate it to get a
        // positive height.
        rectTobeDraw.setLeft((float) x);
        rectTobeDraw.setTop((float) y);
        rectTobeDraw.setRight((float) (x + srcImage.getWidth() * scale));
        rectTobeDraw.setBottom((float) y
                + (float) (srcImage.getHeight() * scale));

        // 计算原图片宽高
        com.itextpdf.text.Image srcPdfImage = null;
        try {
            // The bytes are parsed here only to learn the natural size; the nine-argument
            // drawImage parses them again to draw.
            srcPdfImage = com.itextpdf.text.Image.getInstance(srcImage
                    .getResource().getBytes());
        } catch (BadElementException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        } catch (MalformedURLException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        } catch (IOException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        }
        // Bytes that could not be read are reported above and nothing is drawn.
        if (srcPdfImage == null) {
            return;
        }
        float widthInPixl = srcPdfImage.getPlainWidth();
        float heightInPixl = srcPdfImage.getPlainHeight();
        Rectangle srcRect = new Rectangle(0, 0, 0, 0);
        srcRect.setLeft(0);
        srcRect.setTop(0);
        // srcRect is top-down in the same way, with top 0 and bottom at the image height, so its
        // getHeight is negative too.
        srcRect.setRight((float) PIXEL.toPoint(widthInPixl));
        srcRect.setBottom((float) PIXEL.toPoint(heightInPixl));

        // Each helper changes srcRect or rectTobeDraw in place before drawing. Modes 4 and 5 both
        // center, and any other code draws nothing.
        switch (srcImage.getPaddingType()) {
        case 0:
            // 填充
            drawImageFill(srcImage, srcRect, rectTobeDraw);
            break;
        case 1:
            // 适应
            drawImageAdapt(srcImage, srcRect, rectTobeDraw);
            break;
        case 2:
            // 拉伸
            // 直接全部绘制在目标地区,无论是否满足比例
            drawImageStretch(srcImage, srcRect, rectTobeDraw);
            break;
        case 3:
            // 平铺
            drawImageTile(srcImage, srcRect, rectTobeDraw);
            break;
        case 4:
            // 居中
            drawImageCenter(srcImage, srcRect, rectTobeDraw);
            break;
        case 5:
            // 居中
            drawImageCenter(srcImage, srcRect, rectTobeDraw);
            break;
        default:
            return;
        }
    }

    /**
     * Lays copies of the image at natural size from the target's top-left, left to right and row
     * by row downward, cutting the last column and row to the space that is left.
     */
    private void drawImageTile(Image srcImage, Rectangle imgRect,
            Rectangle desRect) {
        // 平铺,计算当前先刻的rect坐标元组(x,y) x:图片复制个数，y：自己行个数
        int xCount = (int) Math.ceil(desRect.getWidth() / imgRect.getWidth()) - 1;
        // xCount and yCount are the indexes of the last column and row, which take the partial
        // tile. Example: a 250-wide target with a 100-wide tile gives xCount 2 and tiles at 0, 100
        // and 200, the last cut to 50; a 200-wide target gives tiles at 0 and 100.
        float heightDesRect = -1 * desRect.getHeight();
        // Both heights are negated to positive values, since the rectangles are top-down.
        float heightImgRect = -1 * imgRect.getHeight();
        // Example: a 250-high target with a 100-high tile gives ceil(2.5) - 1 = 2, so rows 0, 1
        // and 2 are drawn.
        int yCount = (int) Math.ceil(heightDesRect / heightImgRect) - 1;
        Rectangle currentRectToDraw = new Rectangle(desRect);

        Rectangle whichtPartOfImgToBeDraw = new Rectangle(imgRect);
        // The two rectangles are reused across iterations, but each pass sets all four of their
        // edges, so nothing carries over from the previous tile.
        for (int h = 0; h <= yCount; h++) {
            for (int w = 0; w <= xCount; w++) {
                whichtPartOfImgToBeDraw.setTop(imgRect.getTop());
                whichtPartOfImgToBeDraw.setLeft(imgRect.getLeft());
                // Rows move downward by one tile height, which is an increase in this top-down
                // space.
                currentRectToDraw.setTop(desRect.getTop() + heightImgRect * h);
                currentRectToDraw.setLeft(desRect.getLeft() + imgRect.getWidth()
                        * w);
                // The float remainder decides whether a column is partial, but the cut width below
                // uses integer remainders, so fractions are dropped: 250.6 and 100 give 50.
                if (w == xCount && desRect.getWidth() % imgRect.getWidth() != 0) {
                    int wRemain = (int) desRect.getWidth()
                            % (int) imgRect.getWidth();
                    // A width used as the right edge works only because the source rectangle's
                    // left is 0.
                    whichtPartOfImgToBeDraw.setRight(wRemain);
                    currentRectToDraw.setRight(desRect.getRight());
                    // (int)(heightDesRect / heightImgRect) matches yCount only when the height is
                    // not an exact multiple. With 200 and 100 it is 2, past the last row index 1,
                    // so exact multiples always get full tiles.
                    if (h == (int) (heightDesRect / heightImgRect)
                            && (int) heightDesRect % (int) imgRect.getHeight() != 0) {
                        // Source bottom is the leftover height: 250 % 100 leaves 50, so only the
                        // top 50 of the image is used.
                        whichtPartOfImgToBeDraw.setBottom(heightDesRect
                                % heightImgRect);
                        currentRectToDraw.setBottom(desRect.getBottom());
                    } else {
                        whichtPartOfImgToBeDraw.setBottom(imgRect.getBottom());
                        currentRectToDraw.setBottom(currentRectToDraw.getTop()
                                + heightImgRect);
                    }
                } else {
                    whichtPartOfImgToBeDraw.setRight(imgRect.getRight());
                    currentRectToDraw.setRight(currentRectToDraw.getLeft()
                            + imgRect.getWidth());
                    if (h == (int) (heightDesRect / heightImgRect)
                            && (int) heightDesRect % (int) imgRect.getHeight() != 0) {
                        whichtPartOfImgToBeDraw.setBottom(heightDesRect
                                % heightImgRect);
                        currentRectToDraw.setBottom(desRect.getBottom());
                    } else {
                        whichtPartOfImgToBeDraw.setBottom(imgRect.getBottom());
                        currentRectToDraw.setBottom(currentRectToDraw.getTop()
                                + heightImgRect);
                    }
                }

                // Values go back through fromPoint into the device unit that the nine-argument
                // drawImage takes, and negated heights make them positive.
                drawImage(srcImage, fromPoint(whichtPartOfImgToBeDraw.getLeft()),
                        fromPoint(whichtPartOfImgToBeDraw.getTop()),
                        fromPoint(whichtPartOfImgToBeDraw.getWidth()), -1
                                * fromPoint(whichtPartOfImgToBeDraw.getHeight()),
                        fromPoint(currentRectToDraw.getLeft()),
                        fromPoint(currentRectToDraw.getTop()),
                        fromPoint(currentRectToDraw.getWidth()),
                        -1 * fromPoint(currentRectToDraw.getHeight()));
            }
        }
    }

    /**
     * The whole image is drawn over the whole target, so the aspect ratio is ignored.
     */
    private void drawImageStretch(Image srcImage, Rectangle imgRect,
            Rectangle desRect) {
        drawImage(srcImage, fromPoint(imgRect.getLeft()),
                fromPoint(imgRect.getTop()), fromPoint(imgRect.getWidth()), -1
                * fromPoint(imgRect.getHeight()),
                fromPoint(desRect.getLeft()), fromPoint(desRect.getTop()),
                fromPoint(desRect.getWidth()), -1 * fromPoint(desRect.getHeight()));
    }

    /**
     * Scales the image to cover the target while keeping its aspect ratio, and trims the source
     * around its center on the axis that overflows; the target is drawn in full.
     */
    private void drawImageFill(Image srcImage, Rectangle imgRect,
            Rectangle desRect) {

        float centerY = (imgRect.getTop() + imgRect.getBottom()) / 2;
        float centerX = (imgRect.getLeft() + imgRect.getRight()) / 2;
        float xScale = desRect.getWidth() / imgRect.getWidth();
        float heightDesRect = -1 * desRect.getHeight();
        float heightImgRect = -1 * imgRect.getHeight();
        float yScale = heightDesRect / heightImgRect;
        // Example: a 100x50 image in a 50x50 target gives xScale 0.5 and yScale 1, so the source
        // width is cut to 50 / 1 = 50, from 25 to 75.
        if (xScale <= yScale) {
            // 按照高度缩放，x方向上会有多余裁切掉
            float imgClippedWidth = desRect.getWidth() / yScale;

            imgRect.setLeft(centerX - imgClippedWidth / 2);
            imgRect.setRight(imgRect.getLeft() + imgClippedWidth);
        } else {
            // 按照宽度缩放，y方向上会有裁切
            float imgClippedHeight = heightDesRect / xScale;
            // Top is above bottom in this top-down space, so the center minus half the height is
            // the top edge.
            imgRect.setTop(centerY - imgClippedHeight / 2);
            imgRect.setBottom(centerY + imgClippedHeight / 2);
        }

        drawImage(srcImage, fromPoint(imgRect.getLeft()),
                fromPoint(imgRect.getTop()), fromPoint(imgRect.getWidth()), -1
                * fromPoint(imgRect.getHeight()), fromPoint(desRect.getLeft()),
                fromPoint(desRect.getTop()), fromPoint(desRect.getWidth()), -1
                        * fromPoint(desRect.getHeight()));
    }

    /**
     * Draws at natural size with no scaling; on each axis it either shrinks the target around its
     * center or cuts the source around the image center, whichever is wider.
     */
    private void drawImageCenter(Image srcImage, Rectangle imgRect,
            Rectangle desRect) {

        // Both centers are taken before any edge moves, because the branches below overwrite the
        // edges they depend on.
        float centerY = (desRect.getTop() + desRect.getBottom()) / 2;
        float centerX = (desRect.getLeft() + desRect.getRight()) / 2;
        float imgCenterY = (imgRect.getTop() + imgRect.getBottom()) / 2;
        float imgCenterX = (imgRect.getLeft() + imgRect.getRight()) / 2;
        // 横向比较
        if (imgRect.getWidth() < desRect.getWidth()) {
            // 图片x方向的小于目标区域，则不需要对图片裁切，只需将图片移动至向中间
            desRect.setLeft(centerX - imgRect.getWidth() / 2);
            // Example: a 40-wide image in a target from 0 to 100 moves the target to 30 through
            // 70.
            desRect.setRight(desRect.getLeft() + imgRect.getWidth());
        } else {
            // 需要对图片X方向的裁切
            imgRect.setLeft(imgCenterX - desRect.getWidth() / 2);
            imgRect.setRight(imgRect.getLeft() + desRect.getWidth());
        }
        // 纵向比较
        if (-1 * imgRect.getHeight() < -1 * desRect.getHeight()) {
            // 图片y方向的小于目标区域，则不需要对图片裁切，只需将目标区域移动至中间
            desRect.setTop(centerY - -1 * imgRect.getHeight() / 2);
            // -1 * imgRect.getHeight() / 2 is half the positive image height, so the top sits that
            // far above the center.
            desRect.setBottom(desRect.getTop() + -1 * imgRect.getHeight());
        } else {
            // 需要对图片Y方向裁切
            imgRect.setTop(imgCenterY - -1 * desRect.getHeight() / 2);
            // The horizontal step changed only left and right, so the heights read here are still
            // the original ones.
            imgRect.setBottom(imgRect.getTop() + -1 * desRect.getHeight());
        }

        drawImage(srcImage, fromPoint(imgRect.getLeft()),
                fromPoint(imgRect.getTop()), fromPoint(imgRect.getWidth()), -1
                * fromPoint(imgRect.getHeight()), fromPoint(desRect.getLeft()),
                fromPoint(desRect.getTop()), fromPoint(desRect.getWidth()), -1
                        * fromPoint(desRect.getHeight()));
    }

    /**
     * Fits the whole image inside the target while keeping its aspect ratio, shrinking the target
     * around its center on the axis with room to spare.
     */
    private void drawImageAdapt(Image srcImage, Rectangle imgRect,
            Rectangle desRect) {

        float centerY = (desRect.getTop() + desRect.getBottom()) / 2;
        float centerX = (desRect.getLeft() + desRect.getRight()) / 2;
        float xScale = desRect.getWidth() / imgRect.getWidth();
        float heightDesRect = -1 * desRect.getHeight();
        float heightImgRect = -1 * imgRect.getHeight();
        float yScale = heightDesRect / heightImgRect;
        // Example: a 100x50 image in a 100x100 target gives xScale 1 and yScale 2, so the else
        // branch draws it 50 high, from 25 to 75 around a center of 50.
        if (xScale >= yScale) {
            // 按照高度缩放，x方向上会有多余裁切掉
            float actualDrawWidth = imgRect.getWidth() * yScale;
            desRect.setLeft(centerX - actualDrawWidth / 2);
            desRect.setRight(desRect.getLeft() + actualDrawWidth);
        } else {
            // 按照宽度缩放，y方向上会有裁切
            float actualDrawHeight = heightImgRect * xScale;
            desRect.setTop(centerY - actualDrawHeight / 2);
            desRect.setBottom(centerY + actualDrawHeight / 2);
        }
        drawImage(srcImage, fromPoint(imgRect.getLeft()),
                fromPoint(imgRect.getTop()), fromPoint(imgRect.getWidth()), -1
                * fromPoint(imgRect.getHeight()), fromPoint(desRect.getLeft()),
                fromPoint(desRect.getTop()), fromPoint(desRect.getWidth()), -1
                        * fromPoint(desRect.getHeight()));
    }

    @Override
    public void drawImage(Image srcImage, double x1, double y1, double w1,
            double h1, double x2, double y2, double w2, double h2) {
        // The source rectangle x1, y1, w1, h1 stays in device units within the image; only the
        // destination is scaled and flipped.
        x2 = x2 * scale;
        y2 = y2 * scale;
        w2 = w2 * scale;
        h2 = h2 * scale;

        y2 = getPdfY((float) y2);

        // Unlike the top-down rectangles above, desRect is bottom-up, with its bottom at the
        // flipped top minus h2.
        Rectangle desRect = new Rectangle((float) x2, (float) (y2 - h2),
                (float) (x2 + w2), (float) y2);

        com.itextpdf.text.Image srcPdfImage = null;
        try {
            // Bytes that cannot be parsed are reported, and the method returns without drawing.
            srcPdfImage = com.itextpdf.text.Image.getInstance(srcImage
                    .getResource().getBytes());
        } catch (BadElementException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        } catch (MalformedURLException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        } catch (IOException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        }
        if (srcPdfImage == null) {
            return;
        }

        float widthInPixl = srcPdfImage.getPlainWidth();
        float heightInPixl = srcPdfImage.getPlainHeight();

        // 判断draw2d中的图片的高宽是否和原图的相同.
        if (equal(PIXEL.toPoint(widthInPixl), toPoint(w1))
                && equal(PIXEL.toPoint(heightInPixl), toPoint(h1))) {
            // Sizes that agree within 0.1 points (see equal) draw the whole image; x1 and y1 are
            // not consulted on this path.
            try {
                // 高宽相同，直接请图片绘制
                canvas.addImage(srcPdfImage, desRect.getWidth(), 0, 0,
                        desRect.getHeight(), desRect.getLeft(),
                        desRect.getBottom());
            } catch (DocumentException e) {
                XSeriesMessageMonitor.getMonitor().message(
                        ExceptionUtils.getStackTrace(e, null), this);
            }
        } else {
            // 高宽不相同，只剪切其中的一部分
            ImageCliper imgCliper = new ImageCliper((int) toPixel(x1),
                    (int) toPixel(y1), (int) toPixel(w1), (int) toPixel(h1));
            // The cliper gets the source rectangle in pixels, truncated to whole numbers, and cuts
            // it from the resource bytes.
            byte imgData[] = srcImage.getResource().getBytes();
            ByteArrayInputStream bfferIn = new ByteArrayInputStream(imgData);
            // 剪切后的图片
            com.itextpdf.text.Image pdfClippedImage = null;
            try {
                java.awt.Image clippedImage = imgCliper.cut(bfferIn);
                pdfClippedImage = com.itextpdf.text.Image.getInstance(
                        clippedImage, null);
            } catch (IllegalArgumentException e) {
                XSeriesMessageMonitor.getMonitor().message(
                        ExceptionUtils.getStackTrace(e, null), this);

            } catch (IOException e) {
                XSeriesMessageMonitor.getMonitor().message(
                        ExceptionUtils.getStackTrace(e, null), this);
            } catch (BadElementException e) {
                XSeriesMessageMonitor.getMonitor().message(
                        ExceptionUtils.getStackTrace(e, null), this);
            }
            // A failed cut has already been reported, so nothing is drawn.
            if (pdfClippedImage == null) {
                return;
            }

            try {
                // The matrix width, 0, 0, height, left, bottom stretches the image to fill desRect
                // exactly.
                canvas.addImage(pdfClippedImage, desRect.getWidth(), 0, 0,
                        desRect.getHeight(), desRect.getLeft(),
                        desRect.getBottom());
            } catch (DocumentException e) {
                XSeriesMessageMonitor.getMonitor().message(
                        ExceptionUtils.getStackTrace(e, null), this);
            }
        }
    }

    /**
     * True when the values differ by at most 0.1; both tests are the same, and a NaN on either
     * side gives false. Example: 100.05 and 100 match, 100.2 and 100 do not.
     */
    private boolean equal(double a, double b) {
        if (!(Math.abs(a - b) <= 0.1) && !(Math.abs(b - a) <= 0.1)) {
            return false;
        }
        return true;
    }

    @Override
    public void drawLine(double x1, double y1, double x2, double y2) {
        x1 = x1 * scale;
        y1 = y1 * scale;
        x2 = x2 * scale;
        y2 = y2 * scale;

        y1 = getPdfY((float) y1);
        y2 = getPdfY((float) y2);

        // graphics must have been set, or this throws a NullPointerException.
        Pen pen = graphics.getPen();
        Color strokeColor = pen.getColor();
        // Cap style 0 is iText's butt cap, so the line ends exactly at its end points.
        canvas.setLineCap(0);
        // The pen color is a packed RGB int, split into its three bytes as getRColor, getGColor
        // and getBColor do.
        canvas.setRGBColorStroke((strokeColor.getColor() >> 16) & 0xFF,
                (strokeColor.getColor() >> 8) & 0xFF,
                (strokeColor.getColor()) & 0xFF);

        canvas.setLineWidth((float) (pen.getWidth() * scale));
        if (!pen.isSolid() && pen.getDashPattern() != null) {
            // Each dash length and the dash offset are scaled like coordinates, so patterns keep
            // their proportions on the page.
            float[] dashArry = new float[pen.getDashPattern().length];
            for (int i = 0; i < dashArry.length; i++) {
                dashArry[i] = (float) pen.getDashPattern()[i];
                dashArry[i] = dashArry[i] * scale;
            }
            canvas.setLineDash(dashArry,
                    (float) pen.getDashOffset() * scale);
        } else {
            // A solid line, so no earlier pen's pattern stays in effect.
            canvas.setLineDash(0f);
        }
        // The cap, color, width and dash set above stay on the canvas after this stroke.
        canvas.moveTo((float) x1, (float) y1);
        canvas.lineTo((float) x2, (float) y2);
        canvas.stroke();

    }

    @Override
    public void drawPath(Path path) {
    }

    @Override
    public void drawPoint(double x, double y) {
    }

    @Override
    public void drawRect(double x, double y, double width, double height) {
        x = x * scale;
        y = y * scale;
        width = width * scale;
        height = height * scale;

        y = getPdfY((float) y);

        // Both are read from graphics, so setGraphics must come first.
        Brush brush = graphics.getBrush();
        Pen pen = graphics.getPen();
        // Paints any path still open on the canvas, so the rectangle does not join it.
        canvas.stroke();
        // Nothing is drawn when the pen width is 0 and the brush is not opaque.
        if (pen.getWidth() > 0 || brush.isOpaque()) {
            // The border takes this pen's width and, like a solid line, no dash pattern.
            canvas.setLineWidth((float) (pen.getWidth() * scale));
            canvas.setLineDash(0f);
            canvas.rectangle((float) x, (float) (y - height), (float) width,
                    (float) height);
            // Three cases: an opaque brush with a pen is filled and stroked, a non-opaque brush
            // with a pen is only stroked, and an opaque brush with no pen width is only filled.
            if (brush.isOpaque() && pen.getWidth() > 0) {
                canvas.setColorFill(new BaseColor(getRColor(brush.getColor()
                        .getColor()), getGColor(brush.getColor().getColor()),
                        getBColor(brush.getColor().getColor())));
                canvas.setColorStroke(new BaseColor(getRColor(pen.getColor()
                        .getColor()), getGColor(pen.getColor().getColor()),
                        getBColor(pen.getColor().getColor())));
                canvas.fillStroke();
            } else if (!brush.isOpaque()) {
                canvas.setColorStroke(new BaseColor(getRColor(pen.getColor()
                        .getColor()), getGColor(pen.getColor().getColor()),
                        getBColor(pen.getColor().getColor())));
                canvas.stroke();
            } else {
                canvas.setColorFill(new BaseColor(getRColor(brush.getColor()
                        .getColor()), getGColor(brush.getColor().getColor()),
                        getBColor(brush.getColor().getColor())));
                canvas.fill();
            }
        }
    }

    @Override
    public void drawRoundRect(double x, double y, double width, double height,
            double ellipseWidth, double ellipseHeight) {
        x = x * scale;
        y = y * scale;
        width = width * scale;
        height = height * scale;
        ellipseWidth = ellipseWidth * scale;
        ellipseHeight = ellipseHeight * scale;

        // Only ellipseHeight is passed, as the corner radius.
        y = getPdfY((float) y);

        // 目前只支持一种弧度，ellipseWidth 未使用
        canvas.roundRectangle((float) x, (float) (y - height), (float) width,
                (float) height, (float) ellipseHeight);
        canvas.stroke();
    }

    @Override
    public void drawTextItem(double x, double y, TextItem textItem) {
        x = x * scale;
        y = y * scale;

        // Width goes through scale, while height goes through the device unit's toPoint, truncated
        // to one decimal.
        float width = (float) (textItem.getWidth() * scale);
        float height = morePrecisionSizeInPoint(textItem.getHeight());

        y = getPdfY((float) y);
        int align = calculateAlign(textItem.getHorizonAlignment());
        Font cnFont = changeToPDFFont(textItem.getFont());
        // 用于容置PDF字符的容器区域
        Rectangle rect = new Rectangle((float) x, (float) y - height,
                (float) x + width, (float) y);
        // pdfItext中容器排版以底线为基准线，所以要将字体上下居中，必须调整容器区域大小。
        float offsetY = rect.getHeight() - cnFont.getSize();
        // Example: a box 20 high with a 12-point font gives offsetY 8; the bottom rises by 8, so
        // the box is 12 high and its top stays at y.
        if (offsetY > 0) {
            rect.setBottom(rect.getBottom() + offsetY);
        }

        // The template has the shrunk box's size, and the column below uses its local coordinates
        // from 0,0.
        PdfTemplate textContainer = canvas.createTemplate(rect.getWidth(),
                rect.getHeight());

        textContainer.setLineWidth(0.1F);
        textContainer.newPath();

        ColumnText columnText = new ColumnText(textContainer);
        FontSelector fontSelector = new FontSelector();

        // FontSelector uses the requested font for each character it has, and the default CJK font
        // for the others.
        fontSelector.addFont(cnFont);

        fontSelector.addFont(getDefault_CN_Font(textItem.getFont()));

        Phrase processedPhrase = fontSelector.process(textItem.getText());

        // 根据对齐方式调整列区域
        Rectangle columnArea = new Rectangle(0, 0, rect.getWidth(),
                rect.getHeight());
        // The column may be widened past the template on the sides chosen by alignment.
        modifyColumnSize(columnArea, textItem.getHorizonAlignment(),
                textItem.getVerticalAlignment(), cnFont, textItem.getText());

        columnText.setSimpleColumn(columnArea.getLeft(),
                columnArea.getBottom(), columnArea.getRight(),
                columnArea.getTop());

        columnText.setText(processedPhrase);

        // calculateAlign passes XG.SPARSE through unchanged. Here it spreads each line to the full
        // width, widening space characters 2.5 times as much as letter gaps.
        if (align != XG.SPARSE) {
            columnText.setAlignment(align);
        } else {
            // 分散对齐
            columnText.setAlignment(Element.ALIGN_JUSTIFIED_ALL);
            columnText.setSpaceCharRatio(2.5f);
        }

        columnText.setExtraParagraphSpace(0);
        // Leading is 0 fixed plus 0.8 times the font size, so a 12-point font puts 9.6 points
        // between baselines.
        columnText.setLeading(0, 0.8f);

        try {
            // go lays out as much text as fits in the column; when it fails, the error is reported
            // and the template is still placed.
            columnText.go();
        } catch (DocumentException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        }
        // The template is placed at the box's lower-left corner in page coordinates.
        canvas.addTemplate(textContainer, rect.getLeft(), rect.getBottom());

    }

    private void modifyColumnSize(Rectangle columnArea, int align, int vAlign,
            Font cnFont, String text) {
        // Widens the column by two 'm' widths of the current font on the side the text extends
        // toward. That is the right for left (XG.LEFT) and justified (XG.JUSTIFIED), both sides for
        // center (XG.CENTER), and the left for right (XG.RIGHT). A line can then run slightly past
        // the box edge. vAlign is not read. Example: if 'm' is 9 points wide, each widened side
        // grows by 18.
        if (align == XG.LEFT
                || align == XG.JUSTIFIED) {
            if (text != null && text.length() > 0) {
                float width = cnFont.getBaseFont().getWidthPoint('m',
                        cnFont.getSize());
                columnArea.setRight(columnArea.getRight() + width * 2);
            }
        }

        if (align == XG.CENTER) {
            // 向左和向右各扩展两个'm'字符的宽度
            if (text != null && text.length() > 0) {
                float width = cnFont.getBaseFont().getWidthPoint('m',
                        cnFont.getSize());
                columnArea.setRight(columnArea.getRight() + width * 2);
            }
            // For XG.CENTER the left side grows even when text is null or empty, while the right
            // side grows only for non-empty text.
            float width = cnFont.getBaseFont().getWidthPoint('m',
                    cnFont.getSize());
            columnArea.setLeft(columnArea.getLeft() - width * 2);
        }

        if (align == XG.RIGHT && text != null
                && text.length() > 0) {
            // 向左扩展两个'm'字符的宽度
            float width = cnFont.getBaseFont().getWidthPoint('m',
                    cnFont.getSize());
            columnArea.setLeft(columnArea.getLeft() - width * 2);
        }
    }

    private float morePrecisionSizeInPoint(double height) {

        double point = toPoint(height);
        // Shifting one decimal, casting to int and dividing truncates toward zero: 12.37 becomes
        // 123.7, then 123, then 12.3. Math.round on the int changes nothing.
        point = point * 10;
        int point_int = (int) point;
        point_int = Math.round(point_int);
        return point_int / 10.0F;
    }

    private Font getDefault_CN_Font(
            com.cyvonia.xg.draw2d.Font font) {
        BaseFont baseFont_cn = null;

        try {
            // The CJK font is requested again on each call, not embedded (third argument false),
            // through the named CMap.
            baseFont_cn = BaseFont.createFont("STSongStd-Light",
                    "UniGB-UCS2-H", false);
        } catch (DocumentException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        } catch (IOException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        }
        // The size is converted to points as in changeToPDFFont. Style comes from getStyleValue,
        // whose bits are iText's.
        Font f = new Font(baseFont_cn, (float) XG.DEFAULT_LENGTH_UNIT.toPoint(font.getSize()),
                font.getStyleValue());
        f.setColor(getRColor(font.getColor()), getGColor(font.getColor()),
                getBColor(font.getColor()));
        return f;
    }

    private Font changeToPDFFont(
            com.cyvonia.xg.draw2d.Font font) {
        String fontFamily = font.getName();
        // Size is converted to points with the library's default length unit, not the device unit.
        float fontSize = (float) XG.DEFAULT_LENGTH_UNIT.toPoint(font.getSize());

        // Strikeout, underline, italic and bold each add their iText style bit.
        int pdfStyleValue = Font.NORMAL;
        if (font.hasStrikeout()) {
            pdfStyleValue = pdfStyleValue | Font.STRIKETHRU;
        }
        if (font.hasUnderline()) {
            pdfStyleValue = pdfStyleValue | Font.UNDERLINE;
        }
        if (font.isItalic()) {
            pdfStyleValue = pdfStyleValue | Font.ITALIC;
        }
        if (font.isBold()) {
            pdfStyleValue = pdfStyleValue | Font.BOLD;
        }

        BaseFont baseFont_cn = null;

        // A family registered with FontFactory is used with Identity-H encoding, not embedded, at
        // the computed size and style.
        if (FontFactory.contains(fontFamily)) {
            Font fontFromFactory = FontFactory.getFont(fontFamily,
                    BaseFont.IDENTITY_H, false, fontSize, pdfStyleValue);
            fontFromFactory.setColor(getRColor(font.getColor()),
                    getGColor(font.getColor()), getBColor(font.getColor()));
            return fontFromFactory;
        }

        // 当想要显示中文，且字体库中没有想要的字体时采用默认字体
        try {
            // The same non-embedded CJK font as getDefault_CN_Font serves any family that is not
            // registered.
            baseFont_cn = BaseFont.createFont("STSongStd-Light",
                    "UniGB-UCS2-H", false);
        } catch (DocumentException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        } catch (IOException e) {
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
        }
        Font f = new Font(baseFont_cn, fontSize, pdfStyleValue);
        f.setColor(getRColor(font.getColor()), getGColor(font.getColor()),
                getBColor(font.getColor()));
        return f;
    }

    // 将draw2d的水平对齐方式转换为iText的对齐方式
    private int calculateAlign(int horizonAlignment) {
        // Known codes map to iText constants. XG.SPARSE and any unknown code are returned
        // unchanged, and drawTextItem handles XG.SPARSE on its own.
        switch (horizonAlignment) {
        case XG.LEFT:
            return Element.ALIGN_LEFT;
        case XG.RIGHT:
            return Element.ALIGN_RIGHT;
        case XG.CENTER:
            return Element.ALIGN_CENTER;
        case XG.SPARSE:
            return horizonAlignment;
        case XG.JUSTIFIED:
            return Element.ALIGN_JUSTIFIED;
        default:
            return horizonAlignment;
        }
    }

    @Override
    public boolean end() {
        // Marks the engine inactive before closing, and returns true even when no device was set.
        setActive(false);
        if (device != null) {
            // device is null when begin was never called.
            device.close();
        }
        return true;
    }

    @Override
    public IGraphicalDevice getGraphicalDevice() {
        return device;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public boolean hasFeature(int feature) {
        // Reports no feature for any code.
        return false;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    /**
     * end is the only method here that changes this flag.
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /** Whether a clip is in force; the graphics state saved before it is restored to end it. */
    private boolean clipped;

    /**
     * An empty rectangle ends the clip in force; any other replaces it. A PDF clip can only be
     * widened by restoring the graphics state saved before it was set.
     */
    @Override
    public void setClipRect(double x, double y, double width, double height) {
        if (clipped) {
            // Restoring also undoes any color, width or dash set since the clip began, so drawing
            // that follows rebuilds its own state.
            canvas.restoreState();
            clipped = false;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        float w = (float) (width * scale);
        float h = (float) (height * scale);
        canvas.saveState();
        // Placed the same way as drawRect: scaled, then flipped, with its lower-left corner at the
        // flipped top minus h.
        canvas.rectangle((float) (x * scale), getPdfY((float) (y * scale)) - h, w, h);
        canvas.clip();
        // newPath ends the path without painting it, and the clip takes effect with it.
        canvas.newPath();
        clipped = true;
    }

    @Override
    public void setGraphics(Graphics g) {
        // Must come before drawLine or drawRect, which read the pen and brush from it.
        this.graphics = g;
    }

    /**
     * 将自上而下的纵坐标转换为PDF中自下而上的纵坐标
     * 
     * @param y
     * @return
     */
    private float getPdfY(float y) {
        // Example: if the paper height converts to 842 points, a y of 100 becomes 742.
        float heightInMM = device.getPaperHeight();
        float heightInPoint = (float) toPoint(heightInMM);
        return heightInPoint - y;
    }

    /**
     * Example: 0x336699 gives red 0x33 (51), green 0x66 (102) and blue 0x99 (153); any byte above
     * bit 23 is dropped.
     */
    public static int getRColor(int rgb) {
        return (rgb >> 16) & 0xFF;
    }

    public static int getGColor(int rgb) {
        return (rgb >> 8) & 0xFF;
    }

    public static int getBColor(int rgb) {
        return rgb & 0xFF;
    }

    /**
     * Every coordinate, size, pen width and dash entry is multiplied by this factor before y is
     * flipped.
     */
    private final float scale = 2.8346457F;
}
