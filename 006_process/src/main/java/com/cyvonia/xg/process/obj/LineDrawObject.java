/*
 * Models a straight line segment as a draw element. The start point is the inherited x and y, the
 * end point is held here, and width and height are derived from the two. Stroke settings (color,
 * single or double line, thickness, style, dash pattern, dash offset) and the end point are
 * written to DOM attributes by serialize and read back by deserialize under the same names. Stroke
 * and end-point setters ignore a value equal to the current one; otherwise they store it and fire
 * an event named after the field, followed by a "validate" event. setLine, by contrast, moves both
 * points with no events.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IGraphicalLine;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LineDrawObject extends AbstractDrawObject implements IDrawElement, IGraphicalLine {

    /**
     * Set by the owning container through setParent; no event fires when it changes.
     */
    public IDrawElementContainer parent;

    private int color;
    
    /**
     * This array is never null here: the constructor, deserialize and updateDashLine each create
     * one, and setDashPattern refuses null. setDashPattern's length check relies on that.
     */
    private double[] dashPattern;
    
    private int lineCount = 1;
    
    private double thickness = 0.35278;
    
    private int lineStyle;
    
    private double dashOffset;
    // 终点x
    private double anotherX;
    // 终点y
    private double anotherY;
    
    public LineDrawObject() {
        dashPattern = new double[0];
        // This default matches the empty pattern and zero offset, so a new line is already in the
        // state updateDashLine gives the solid style.
        lineStyle = XG.LINE_STYLE_SOLID;
    }

    @Override
    public void deserialize(Element parentEle) {
        // Inherited attributes are read first. Every attribute below except dashPattern is parsed
        // unconditionally, so a non-numeric value throws NumberFormatException. updateDashLine is
        // not called, so the pattern read here is kept as written even for a preset style.
        super.deserialize(parentEle);
        // 解析颜色
        color = Integer.parseInt(parentEle.getAttribute("color"));
        // 解析线的虚线样式
        if (parentEle.hasAttribute("dashPattern")) {
            // split drops trailing empty strings, so the trailing comma written by serialize adds
            // no entry: "3.0,1.5," yields two.
            String[] dotStr = parentEle.getAttribute("dashPattern").split(",");
            dashPattern = new double[dotStr.length];
            for (int index = 0; index < dotStr.length; index++) {
                // Only unsigned decimal text such as "3" or "3.5" is parsed; any other entry, for
                // example one with a minus sign, stays 0.0 in the array.
                if (dotStr[index].matches("[0-9]+\\.?[0-9]*")) {
                    dashPattern[index] = Double.parseDouble(dotStr[index]);
                }
            }
        }
        // 解析线是单线还是双线，单线为1，双线为2
        lineCount = Integer.parseInt(parentEle.getAttribute("lineCount"));
        // 解析线的宽度
        thickness = Double.parseDouble(parentEle.getAttribute("thickness"));
        // 解析虚线偏移量
        dashOffset = Double.parseDouble(parentEle.getAttribute("dashOffset"));
        // 解析线的类型
        lineStyle = Integer.parseInt(parentEle.getAttribute("lineStyle"));
        // Line特有的，解析Line另一端点的x坐标
        anotherX = Double.parseDouble(parentEle.getAttribute("ax"));
        // Line特有的，解析Line另一端点的y坐标
        anotherY = Double.parseDouble(parentEle.getAttribute("ay"));
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public double getDashOffset() {
        return dashOffset;
    }

    @Override
    public double[] getDashPattern() {
        // The stored array itself is returned, so writing into it changes the line without any
        // property event.
        return dashPattern;
    }

    @Override
    public String getKind() {
        return "line";
    }

    @Override
    public int getLineCount() {
        return lineCount;
    }

    @Override
    public IDrawElementContainer getParent() {
        return parent;
    }

    @Override
    public double getThickness() {
        return thickness;
    }

    @Override
    public Element serialize(Document ownerDocument) {
        // Inherited attributes are written first, then the line's own under the names deserialize
        // reads.
        Element element = super.serialize(ownerDocument);
        element.setAttribute("color", String.valueOf(color));
        // An empty pattern writes no attribute, and deserialize then keeps the constructor's empty
        // array.
        if (dashPattern != null && dashPattern.length > 0) {
            StringBuffer dotStr = new StringBuffer("");
            for (int index = 0; index < dashPattern.length; index++) {
                // Each value is followed by a comma, so {3.0, 1.5} becomes "3.0,1.5,".
                dotStr.append(dashPattern[index]);
                dotStr.append(',');
            }
            element.setAttribute("dashPattern", dotStr.toString());
        }
        element.setAttribute("lineCount", String.valueOf(lineCount));
        element.setAttribute("thickness", String.valueOf(thickness));
        element.setAttribute("dashOffset", String.valueOf(dashOffset));
        element.setAttribute("lineStyle", String.valueOf(lineStyle));
        // Line特有的，序列化Line另一端点的x坐标
        element.setAttribute("ax", String.valueOf(anotherX));
        // Line特有的，序列化Line另一端点的y坐标
        element.setAttribute("ay", String.valueOf(anotherY));
        return element;
    }

    @Override
    public void setColor(int color) {
        // Captured before the assignment so the event carries the previous color.
        int old = this.color;
        if (this.color == color) {
            return;
        }
        this.color = color;
        this.firePropertyChange("color", old, color);
        // Every effective change ends with this second event; an unchanged value returns before
        // either event fires.
        this.firePropertyChange("validate", false, true);
    }

    @Override
    public void setDashOffset(double offset) {
        double old = this.dashOffset;
        if (old == offset) {
            return;
        }
        this.dashOffset = offset;
        this.firePropertyChange("dashOffset", old, offset);
        this.firePropertyChange("validate", false, true);
    }

    @Override
    public void setDashPattern(double[] dotted) {
        // Ignoring null here is what keeps old below non-null.
        if (dotted == null) {
            return;
        }
        double[] old = this.dashPattern;
        // Different lengths always count as a change. With equal lengths the loop stops at the
        // first differing entry, and only a full pass makes the call a no-op: old {3, 1} against
        // {3, 2} breaks at i = 1, so the pattern is replaced.
        if (old.length == dotted.length) {
            int i = 0;
            for (i = 0; i < old.length; i++) {
                if (old[i] != dotted[i]) {
                    break;
                }
            }
            if (i >= old.length) {
                return;
            }
        }
        // The caller's array is kept by reference, and lineStyle is left as it is.
        this.dashPattern = dotted;
        this.firePropertyChange("dashPattern", old, dotted);
        this.firePropertyChange("validate", false, true);
    }

    @Override
    public void setLineCount(int lineCount) {
        int old = this.lineCount;
        if (old == lineCount) {
            return;
        }
        this.lineCount = lineCount;
        this.firePropertyChange("lineCount", old, lineCount);
        this.firePropertyChange("validate", false, true);
    }

    @Override
    public void setParent(IDrawElementContainer parent) {
        this.parent = parent;
    }

    @Override
    public void setThickness(double thickness) {
        double old = this.thickness;
        if (old == thickness) {
            return;
        }
        this.thickness = thickness;
        // Runs before the events so listeners already see the pattern rescaled to the new
        // thickness; that pattern change gets no dashPattern event of its own.
        updateDashLine();
        this.firePropertyChange("thickness", old, thickness);
        this.firePropertyChange("validate", false, true);
    }

    @Override
    public int getLineStyle() {
        return lineStyle;
    }

    @Override
    public void setLineStyle(int lineStyle) {
        int old = this.lineStyle;
        if (old == lineStyle) {
            return;
        }
        this.lineStyle = lineStyle;
        // For the solid style this also resets dashOffset to 0 without a dashOffset event.
        updateDashLine();
        this.firePropertyChange("lineStyle", old, lineStyle);
        this.firePropertyChange("validate", false, true);
    }

    /**
     * 某些属性改变后，对应的虚线属性也需要进行更新
     */
    private void updateDashLine() {
        // Style LINE_STYLE_SOLID clears the pattern and the offset. Style LINE_STYLE_CUSTOM keeps whatever pattern is set. Any
        // other style must be a valid index into XG.LINE_STYLE_ARRAY.
        if (lineStyle == XG.LINE_STYLE_SOLID) {
            this.dashPattern = new double[0];
            dashOffset = 0;
        } else if (lineStyle != XG.LINE_STYLE_CUSTOM) {
            // Example: if this row were {4, 2} and thickness 0.5, the pattern would become {2.0,
            // 1.0}.
            int[] lineStyleArray = XG.LINE_STYLE_ARRAY[lineStyle];
            int length = lineStyleArray.length;
            this.dashPattern = new double[length];
            for (int i = 0; i < length; i++) {
                this.dashPattern[i] = lineStyleArray[i] * this.thickness;
            }
        }
    }

    @Override
    public void setAnotherX(double endx) {
        double old = anotherX;
        // The equality check comes before canMove(); when canMove() is false the value is dropped
        // with no event.
        if (old == endx) {
            return;
        }
        if (this.canMove()) {
            anotherX = endx;
            this.firePropertyChange("anotherX", old, anotherX);
            this.firePropertyChange("validate", false, true);
        }
    }

    @Override
    public void setAnotherY(double endy) {
        double old = anotherY;
        if (old == endy) {
            return;
        }
        // As in setAnotherX, the y value is only stored and announced when canMove() allows it.
        if (this.canMove()) {
            anotherY = endy;
            this.firePropertyChange("anotherY", old, anotherY);
            this.firePropertyChange("validate", false, true);
        }
    }

    @Override
    public double getAnotherX() {
        return anotherX;
    }

    @Override
    public double getAnotherY() {
        return anotherY;
    }

    @Override
    public void setLine(double x1, double y1, double x2, double y2) {
        // Moves both points directly, bypassing canMove() and firing no events.
        this.x = x1;
        this.y = y1;
        this.anotherX = x2;
        this.anotherY = y2;
    }
    
    /**
     * A line stores no width or height; both follow from the endpoints, so these setters ignore
     * their argument.
     */
    @Override
    public void setWidth(double width) {
    }

    @Override
    public void setHeight(double height) {
    }
    
    @Override
    public double getWidth() {
        // Example: x 10 and anotherX 4 give 6, the same whichever end lies further left.
        return Math.abs(this.x - this.anotherX);
    }

    @Override
    public double getHeight() {
        return Math.abs(this.y - this.anotherY);
    }
}
