/*
 * Represents a page of a drawing: an ordered list of child elements with their parent links, plus
 * margins, orientation, paper and layout. The page's width and height are taken from the paper,
 * swapped for horizontal orientation, whenever orientation or paper changes. Structural calls
 * (add, remove, move, clear) fire an "elements" event, while the margin, orientation and paper
 * setters skip equal values and fire a named event followed by "validate". deserialize builds
 * children through an IDrawObjectFactory keyed by tag name; serialize writes them in list order,
 * followed by the paper.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.process.IDrawDocument;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IDrawObjectFactory;
import com.cyvonia.xg.process.IDrawPage;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.Paper;
import com.cyvonia.xg.process.layout.IGraphicalLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PageDrawObject extends AbstractDrawObject implements IDrawPage {

    /**
     * setParent stores into this field and requires a DocumentDrawObject; any other IDrawDocument
     * throws ClassCastException.
     */
    public DocumentDrawObject doc;
    // 页边距
    private double[] margins = {0, 0, 0, 0};
    
    // 页面的显示方向
    private int orientation = XG.VERTICAL;
    
    // 持有的Element
    private List<IGraphicalElement> eleList = new ArrayList<>();
    
    /**
     * serialize replaces this with a default Paper if it has become null.
     */
    private Paper paper = new Paper();
    
    // 页面元素排布布局
    private IGraphicalLayout layout;
    
    public PageDrawObject() {
        // The initial size is taken from a default Paper, matching the default orientation XG.VERTICAL.
        setWidth(paper.getWidth());
        setHeight(paper.getHeight());
    }
    
    @Override
    public boolean add(IDrawElement element) {
        // The parent is set before insertion; the event has null as old value and the element as
        // new value.
        element.setParent(this);
        boolean isAdded = eleList.add(element);
        firePropertyChange("elements", null, element);
        return isAdded;
    }

    @Override
    public void add(int index, IDrawElement element) {
        element.setParent(this);
        // index must lie between 0 and size() inclusive; size() appends.
        eleList.add(index, element);
        firePropertyChange("elements", null, element);
    }
    
    @Override
    public boolean addAllElements(Collection<? extends IDrawElement> c) {
        // The whole collection is appended first, then each parent is set; one event with null on
        // both sides covers the batch.
        boolean result = eleList.addAll(c);
        for (IDrawElement element : c) {
            element.setParent(this);
        }
        firePropertyChange("elements", null, null);
        return result;
    }

    @Override
    public void clear() {
        IDrawElement element = null;
        // Elements are taken from the front one at a time so each parent is cleared as it leaves;
        // the single event fires afterwards, even for an empty page.
        while (!eleList.isEmpty()) {
            element = (IDrawElement) eleList.get(0);
            element.setParent(null);
            eleList.remove(0);
        }
        firePropertyChange("elements", null, null);
    }

    /**
     * Appends to the current list rather than replacing it, sets parents without firing events and
     * leaves width and height as the superclass set them.
     */
    public void deserialize(Element element, IDrawObjectFactory factory) {
        super.deserialize(element);
        String[] marginsStr = element.getAttribute("margins").split(",");
        // Always four slots, so the attribute must hold at most four values.
        margins = new double[4];
        for (int index = 0; index < marginsStr.length; index++) {
            // Only digits, a dot, then digits match, as in "12.5"; text like "12" or "-3.0" leaves
            // that margin 0. The trailing comma from serialize produces no entry.
            if (marginsStr[index].matches("\\d+\\.\\d+")) {
                margins[index] = Double.parseDouble(marginsStr[index]);
            }
        }
        // Unlike margins, orientation must be numeric or parseInt throws.
        orientation = Integer.parseInt(element.getAttribute("orientation"));
        
        NodeList nodeList = element.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            // Text and comment nodes between children are skipped.
            if (!(nodeList.item(i) instanceof Element))
                continue;
            Element child = (Element) nodeList.item(i);
            // The tag name chooses the object type; when the factory returns null the child is
            // skipped.
            IDrawObject dObj = factory.create(child.getNodeName());
            if (dObj != null) {
                // Clipping containers receive the factory so they can build their own nested
                // children; others use the one-argument deserialize.
                if (dObj instanceof ClippingContainerDrawObject)
                    ((ClippingContainerDrawObject) dObj).deserialize(child, factory);
                else
                    ((AbstractDrawObject) dObj).deserialize(child);
                eleList.add((IGraphicalElement) dObj);
                ((IDrawElement) dObj).setParent(this);
            }
        }
        // getElementsByTagName searches all descendants in document order, so the first "paper"
        // element anywhere below the page is used.
        paper.deserialize((Element) element.getElementsByTagName("paper").item(0));
    }

    @Override
    public IDrawElement getDrawElement(int index) {
        return (IDrawElement) eleList.get(index);
    }

    @Override
    public IDrawElement[] getDrawElements() {
        // toArray returns a new array, so changing it leaves the page's list as it is.
        return eleList.toArray(new IDrawElement[0]);
    }

    @Override
    public IGraphicalElement getGraphicalElement(int index) {
        return eleList.get(index);
    }

    @Override
    public IGraphicalElement[] getGraphicalElements() {
        return eleList.toArray(new IGraphicalElement[0]);
    }

    @Override
    public String getKind() {
        return "page";
    }

    @Override
    public double[] getMargins() {
        return margins;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public Paper getPaper() {
        return paper;
    }

    @Override
    public IDrawDocument getParent() {
        return doc;
    }

    @Override
    public int indexOf(IDrawElement element) {
        return eleList.indexOf(element);
    }

    @Override
    public int indexOf(IGraphicalElement element) {
        return eleList.indexOf(element);
    }

    @Override
    public Iterator<IGraphicalElement> iterator() {
        // The iterator walks the live list; removing through it skips the parent reset and event
        // that remove performs.
        return eleList.iterator();
    }

    @Override
    public void move(int fromIndex, int toIndex) {
        // toIndex counts positions after the removal. Example: [A, B, C] with move(0, 2) removes A
        // to give [B, C]; 2 equals the size, so A is appended, giving [B, C, A].
        IGraphicalElement element = eleList.remove(fromIndex);
        if (toIndex == eleList.size()) {
            eleList.add(element);
        } else {
            eleList.add(toIndex, element);
        }
        firePropertyChange("elements", null, element);
    }

    @Override
    public boolean remove(IDrawElement element) {
        // The parent is cleared and the event fired even if the element was not in the list; the
        // return value reports whether it was.
        element.setParent(null);
        boolean returnValue = eleList.remove(element);
        firePropertyChange("elements", element, null);
        return returnValue;
    }

    @Override
    public Element serialize(Document ownerDocument) {
        Element element = super.serialize(ownerDocument);
        // 序列化页边距
        StringBuffer marginsStr = new StringBuffer("");
        // Writes a trailing comma, e.g. "10.0,10.0,10.0,10.0,", which split in deserialize
        // discards.
        for (int index = 0; index < margins.length; index++) {
            marginsStr.append(margins[index]);
            marginsStr.append(',');
        }
        element.setAttribute("margins", marginsStr.toString());
        // 序列化页面显示方向
        element.setAttribute("orientation", String.valueOf(orientation));
        // 序列化页面中的子元素
        for (IGraphicalElement child : eleList) {
            // Each child is cast to AbstractDrawObject to reach serialize, so every entry must
            // extend it.
            element.appendChild(((AbstractDrawObject) child).serialize(ownerDocument));
        }
        // 序列化纸张
        if (paper == null) {
            paper = new Paper();
        }
        // The paper follows all children; deserialize finds it by tag name, not by position.
        element.appendChild(paper.serialize(ownerDocument));
        return element;
    }

    @Override
    public void setMargins(double[] margins) {
        double[] old = this.margins;
        // A length difference always counts as a change; equal-length arrays are replaced only
        // when some entry differs. The given array is stored by reference.
        if (old.length == margins.length) {
            int i = 0;
            for (i = 0; i < old.length; i++) {
                if (old[i] != margins[i]) {
                    break;
                }
            }
            if (i >= old.length) {
                return;
            }
        }
        this.margins = margins;
        firePropertyChange("margins", old, margins);
        firePropertyChange("validate", false, true);
    }

    @Override
    public void setOrientation(int orientation) {
        int old = this.orientation;
        if (old == orientation) {
            return;
        }
        this.orientation = orientation;
        // XG.VERTICAL takes the paper's width and height as they are, and XG.HORIZONTAL swaps them. Any other value
        // leaves the size unchanged.
        if (orientation == XG.VERTICAL) {
            // The size is updated before the events so listeners see the new dimensions.
            setWidth(paper.getWidth());
            setHeight(paper.getHeight());
        } else if (orientation == XG.HORIZONTAL) {
            setWidth(paper.getHeight());
            setHeight(paper.getWidth());
        }
        firePropertyChange("orientation", old, orientation);
        firePropertyChange("validate", false, true);
    }

    @Override
    public void setPaper(Paper paper) {
        Paper old = this.paper;
        // Equality is Paper.equals, so an equal but distinct Paper is not stored.
        if (old.equals(paper)) {
            return;
        }
        this.paper = paper;
        // Applies the same size rule as setOrientation, using the orientation already in effect.
        if (orientation == XG.VERTICAL) {
            setWidth(paper.getWidth());
            setHeight(paper.getHeight());
        } else if (orientation == XG.HORIZONTAL) {
            setWidth(paper.getHeight());
            setHeight(paper.getWidth());
        }
        firePropertyChange("paper", old, paper);
        firePropertyChange("validate", false, true);
    }

    @Override
    public void setParent(IDrawDocument doc) {
        this.doc = (DocumentDrawObject) doc;
    }

    @Override
    public int size() {
        return eleList.size();
    }

    @Override
    public IGraphicalLayout getLayout() {
        return layout;
    }

    @Override
    public void setLayout(IGraphicalLayout layout) {
        // Stored with no property event, unlike the other setters.
        this.layout = layout;
    }
}
