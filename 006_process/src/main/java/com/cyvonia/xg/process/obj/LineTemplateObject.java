/*
 * Models a straight line segment as a template element, holding the same stroke settings and end
 * point as LineDrawObject but with an ITemplateElementContainer as parent. deserialize and
 * serialize move each setting through a DOM attribute of the same name, so a written element reads
 * back. Stroke and end-point setters return early on an unchanged value, otherwise assign it, fire
 * an event named after the field and then a "validate" event. Changing thickness or style first
 * rebuilds the dash pattern in updateDashLine. width and height are not stored but computed from
 * the two endpoints.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.process.IGraphicalLine;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateElementContainer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LineTemplateObject extends AbstractTemplateObject implements ITemplateElement<Object>, IGraphicalLine{
    /**
     *@Description 父元素.
     */
    public ITemplateElementContainer parent;

    /**
     *@Description 线颜色
     */
    private int color;
    
    /**
     *@Description 成对偏移量pattern，单数位为实线的长度，双数位为空白宽度，为空时为实线
     */
    private double[] dashPattern;
    
    /**
     *@Description 行数，1为单线，2为双线
     */
    private int lineCount = 1;
    
    /**
     *@Description 线厚度
     */
    private double thickness = 0.35278;
    
    /**
     *@Description 虚线样式
     */
    private int lineStyle;
    
    /**
     *@Description 虚线偏移量.
     */
    private double dashOffset;
    // 终点x
    private double anotherX;
    // 终点y
    private double anotherY;
    
    public LineTemplateObject() {
        dashPattern = new double[0];        // 默认为实线
        lineStyle = XG.LINE_STYLE_SOLID;       // 默认虚线类型为实线
    }

    @Override
    public void deserialize(Element parentEle) {
        // The superclass reads its attributes first. Here only dashPattern is optional; color,
        // lineCount, thickness, dashOffset, lineStyle, ax and ay are parsed unconditionally, and
        // non-numeric text throws NumberFormatException. The style is not applied to the pattern
        // here, so a stored pattern stays as written.
        super.deserialize(parentEle);
        // 解析颜色
        color = Integer.parseInt(parentEle.getAttribute("color"));
        // 解析线的虚线样式
        if (parentEle.hasAttribute("dashPattern")) {
            // The trailing comma that serialize writes produces no extra entry, because split
            // discards trailing empty strings.
            String[] dotStr = parentEle.getAttribute("dashPattern").split(",");
            dashPattern = new double[dotStr.length];
            for (int index = 0; index < dotStr.length; index++) {
                // Entries that are not plain unsigned decimals, such as "-2", are skipped and keep
                // the default 0.0 at that index.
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
        // Hands out the internal array, so changes made through it bypass setDashPattern and fire
        // no event.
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
    public ITemplateElementContainer getParent() {
        return parent;
    }

    @Override
    public double getThickness() {
        return thickness;
    }

    @Override
    public Element serialize(Document ownerDocument) {
        Element element = super.serialize(ownerDocument);
        element.setAttribute("color", String.valueOf(color));
        // With an empty pattern no attribute is written, and reading the element back leaves the
        // constructor's empty array in place.
        if (dashPattern != null && dashPattern.length > 0) {
            StringBuffer dotStr = new StringBuffer("");
            for (int index = 0; index < dashPattern.length; index++) {
                // A comma follows every value, so {2.0, 1.0} is written as "2.0,1.0,".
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
        // The previous value is kept so the event can report both old and new color.
        int old = this.color;
        if (this.color == color) {
            return;
        }
        this.color = color;
        this.firePropertyChange("color", old, color);
        // Sent after the specific event on every effective change; an equal value returns before
        // either is fired.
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
        // Refusing null keeps dashPattern non-null, which the length comparison below depends on.
        if (dotted == null) {
            return;
        }
        double[] old = this.dashPattern;
        // A length difference is always a change. For equal lengths, i reaches old.length only
        // when every entry matches, and only then does the call return without effect. Example:
        // {2, 1} against {2, 1} returns, {2, 1} against {2, 1, 1} replaces.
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
        // The given array is stored by reference; lineStyle is not adjusted to match it.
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
    public void setParent(ITemplateElementContainer parent) {
        // Stored without an event or any notice to the previous parent.
        this.parent = parent;
    }

    @Override
    public void setThickness(double thickness) {
        double old = this.thickness;
        if (old == thickness) {
            return;
        }
        this.thickness = thickness;
        // Placed before the events so listeners see the pattern already recomputed for the new
        // thickness; no separate dashPattern event is sent for it.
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
        // Switching to the solid style also sets dashOffset to 0, without a dashOffset event.
        updateDashLine();
        this.firePropertyChange("lineStyle", old, lineStyle);
        this.firePropertyChange("validate", false, true);
    }

    /**
     * 某些属性改变后，对应的虚线属性也需要进行更新
     */
    private void updateDashLine() {
        // Style LINE_STYLE_SOLID resets to a solid line with zero offset. Style LINE_STYLE_CUSTOM leaves the current pattern
        // untouched. Other values index XG.LINE_STYLE_ARRAY and must be in range.
        if (lineStyle == XG.LINE_STYLE_SOLID) {
            this.dashPattern = new double[0];
            dashOffset = 0;
        } else if (lineStyle != XG.LINE_STYLE_CUSTOM) {
            // Example: with a row of {6, 3} and thickness 2.0 the pattern becomes {12.0, 6.0};
            // with the custom style this branch is skipped and scaling never happens.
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
        if (old == endx) {
            return;
        }
        // Checked after the equality test; a false canMove() discards the new end x silently.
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
        // As for x, a false canMove() drops the new end y with no event.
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
        // Assigns the inherited start point and the end point directly, with no canMove() check
        // and no events.
        this.x = x1;
        this.y = y1;
        this.anotherX = x2;
        this.anotherY = y2;
    }

    /**
     * Size is derived from the endpoints, so width and height arguments are ignored.
     */
    @Override
    public void setWidth(double width) {
    }

    @Override
    public void setHeight(double height) {
    }

    @Override
    public double getWidth() {
        // Example: x 3 and anotherX 8 give 5; abs makes the order of the ends irrelevant.
        return Math.abs(this.x - this.anotherX);
    }

    @Override
    public double getHeight() {
        return Math.abs(this.y - this.anotherY);
    }
}
