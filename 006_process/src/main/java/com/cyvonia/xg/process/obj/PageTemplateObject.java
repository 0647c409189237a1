/*
 * Models one template page as an ordered list of graphical elements with margins, an orientation,
 * a paper and a layout, sized 210 by 297 by default. add, remove, move and clear keep each
 * element's parent pointing at this page and fire an "elements" change. The margin, orientation
 * and paper setters fire their own change and then "validate". serialize writes margins,
 * orientation, the children and finally the paper into one DOM element, and deserialize reads that
 * shape back, building children through the factory from their tag names.
 */
package com.cyvonia.xg.process.obj;

import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xg.process.ITemplateDocument;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.ITemplateObjectFactory;
import com.cyvonia.xg.process.ITemplatePage;
import com.cyvonia.xg.process.Paper;
import com.cyvonia.xg.process.layout.IGraphicalLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PageTemplateObject extends AbstractTemplateObject implements ITemplatePage {
  public DocumentTemplateObject doc;

  /**
   * Four values written in array order; getMargins hands out this array itself, so a caller can
   * change it without any event.
   */
  private double[] margins;
  private int orientation;
  private List<IGraphicalElement> eleList;
  private Paper paper;

  private IGraphicalLayout layout;

  /**
   * The paper gets the default page size, which matches orientation VERTICAL because that
   * orientation takes the paper's width and height unchanged.
   */
  public PageTemplateObject() {
    width = 210;
    height = 297;
    margins = new double[] { 0, 0, 0, 0 };
    orientation = XG.VERTICAL;
    eleList = new ArrayList<>();
    paper = new Paper();
    paper.setWidth(width);
    paper.setHeight(height);
  }

  public void add(int index, ITemplateElement<?> element) {
    element.setParent(this);
    eleList.add(index, element);
    firePropertyChange("elements", null, element);
  }

  public boolean add(ITemplateElement<?> element) {
    element.setParent(this);
    boolean isAdded = eleList.add(element);
    firePropertyChange("elements", null, element);
    return isAdded;
  }

  /**
   * Adds the whole collection first, then sets each element's parent, and fires a single
   * "elements" event with both values null rather than one event per element.
   */
  public boolean addAllElements(Collection<? extends ITemplateElement<?>> c) {
    boolean result = eleList.addAll(c);
    for (ITemplateElement<?> element : c) {
        element.setParent(this);
    }
    firePropertyChange("elements", null, null);
    return result;
  }

  /**
   * Each element has its parent cleared before it leaves the list, and one event follows even when
   * the list was already empty.
   */
  public void clear() {
    ITemplateElement<?> element = null;
    while (!eleList.isEmpty()) {
        element = (ITemplateElement<?>) eleList.get(0);
        element.setParent(null);
        eleList.remove(0);
    }
    firePropertyChange("elements", null, null);
  }

  public void deserialize(Element element, ITemplateObjectFactory factory) {
    super.deserialize(element);

    /* 解析基本属性 */
    String[] marginsStr = element.getAttribute("margins").split(",");
    // An entry is parsed only if it has digits on both sides of a dot, so "10.0,5.5," yields
    // {10.0, 5.5, 0, 0}: split drops the trailing empty entry, slots not given stay 0, and entries
    // such as "12" or "1.0E-5" also stay 0. At most four entries are expected.
    margins = new double[4];
    for (int index = 0; index < marginsStr.length; index++) {
      if (marginsStr[index].matches("\\d+\\.\\d+")) {
        margins[index] = Double.parseDouble(marginsStr[index]);
      }
    }
    orientation = Integer.parseInt(element.getAttribute("orientation"));

    /* 解析子节点 */
    NodeList nodeList = element.getChildNodes();
    for (int i = 0; i < nodeList.getLength(); i++) {
      Node node_child = nodeList.item(i);
      if (node_child.getNodeType() == Node.ELEMENT_NODE) {
        Element child = (Element) node_child;
        // Children are built by tag name, and a tag for which the factory returns null is skipped.
        // Clipping containers get the factory so they can build their own children. Results are
        // appended to whatever the list already holds, without an "elements" event.
        ITemplateObject dObj = factory.create(child.getNodeName());
        if (dObj != null) {
          if (dObj instanceof ClippingContainerTemplateObject)
            ((ClippingContainerTemplateObject) dObj).deserialize(child, factory);
          else
            ((AbstractTemplateObject) dObj).deserialize(child);
          eleList.add((IGraphicalElement) dObj);
          ((ITemplateElement<?>) dObj).setParent(this);
        }
      }
    }

    /* 获取纸 */
    if (paper == null) {
      paper = new Paper();
    }
    // getElementsByTagName searches all descendants, so this reads the first element named paper
    // in document order; serialize writes it after the children.
    paper.deserialize((Element) element.getElementsByTagName("paper").item(0));
  }

  public IGraphicalElement getGraphicalElement(int index) {
    return eleList.get(index);
  }

  public IGraphicalElement[] getGraphicalElements() {
    return eleList.toArray(new IGraphicalElement[0]);
  }

  public String getKind() {
    return "page";
  }

  public double[] getMargins() {
    return margins;
  }

  public int getOrientation() {
    return orientation;
  }

  public Paper getPaper() {
    return paper;
  }

  public ITemplateDocument getParent() {
    return doc;
  }

  public ITemplateElement<?> getTemplateElement(int index) {
    return (ITemplateElement<?>) eleList.get(index);
  }

  public ITemplateElement<?>[] getTemplateElements() {
    return eleList.toArray(new ITemplateElement<?>[0]);
  }

  public int indexOf(IGraphicalElement element) {
    return eleList.indexOf(element);
  }

  public int indexOf(ITemplateElement<?> element) {
    return eleList.indexOf(element);
  }

  public Iterator<IGraphicalElement> iterator() {
    return eleList.iterator();
  }

  /**
   * Removes first and then inserts into the shortened list, so toIndex counts positions after
   * removal: with [A,B,C], move(0,2) gives [B,C,A] and move(2,0) gives [C,A,B].
   */
  public void move(int fromIndex, int toIndex) {
    IGraphicalElement element = eleList.remove(fromIndex);

    if (toIndex != eleList.size()) {
        eleList.add(toIndex, element);
    } else {
        eleList.add(element);
    }

    firePropertyChange("elements", null, element);
  }

  /**
   * The parent is cleared and the event fired whether or not the element was in the list; only the
   * return value tells the two cases apart.
   */
  public boolean remove(ITemplateElement<?> element) {
    element.setParent(null);
    boolean isRemoved = eleList.remove(element);
    firePropertyChange("elements", element, null);
    return isRemoved;
  }

  public Element serialize(Document ownerDocument) {
    Element element = super.serialize(ownerDocument);

    /* 序列化基本属性 */
    StringBuffer marginsStr = new StringBuffer("");
    // Every value is followed by a comma, so {10,5,0,0} becomes "10.0,5.0,0.0,0.0,", which
    // deserialize splits back into four entries.
    for (int index = 0; index < margins.length; index++) {
      marginsStr.append(margins[index]);
      marginsStr.append(',');
    }
    element.setAttribute("margins", marginsStr.toString());
    element.setAttribute("orientation", String.valueOf(orientation));

    /* 序列化子节点对象 */
    for (IGraphicalElement child : eleList) {
      element.appendChild(((AbstractTemplateObject) child).serialize(ownerDocument));
    }

    /* 序列化纸 */
    element.appendChild(paper.serialize(ownerDocument));
    return element;
  }

  public void setMargins(double[] margins) {
    double[] old = this.margins;

    // Returns without events only when both arrays have the same length and every value matches;
    // otherwise the caller's array itself is stored and "margins" then "validate" fire.
    if (old.length == margins.length) {
      int i = 0;
      for (i = 0; (i < old.length) && (old[i] == margins[i]); i++) {
          ;
      }
      if (i >= old.length) {
          return;
      }
    }

    this.margins = margins;
    firePropertyChange("margins", old, margins);
    firePropertyChange("validate", false, true);
  }

  public void setOrientation(int orientation) {
    int old = this.orientation;

    if (old == orientation) {
        return;
    }

    this.orientation = orientation;

    // XG.VERTICAL takes the paper width and height as they are, and XG.HORIZONTAL swaps them. Any other value
    // changes only the stored orientation, not the page size.
    if (orientation == XG.VERTICAL) {
      setWidth(paper.getWidth());
      setHeight(paper.getHeight());
    } else if (orientation == XG.HORIZONTAL) {
      setWidth(paper.getHeight());
      setHeight(paper.getWidth());
    }

    firePropertyChange("orientation", old, orientation);
    firePropertyChange("validate", false, true);
  }

  public void setPaper(Paper paper) {
    Paper old = this.paper;

    // A paper that is equal by Paper.equals causes no events. Otherwise the page size follows the
    // new paper by the same orientation rule as setOrientation, so a HORIZONTAL page given a 210
    // by 297 paper becomes 297 wide and 210 high.
    if (old.equals(paper)) {
      return;
    }

    this.paper = paper;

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

  public void setParent(ITemplateDocument doc) {
    this.doc = (DocumentTemplateObject) doc;
  }

  public int size() {
    return eleList.size();
  }
  
  public IGraphicalLayout getLayout() {
    return layout;
  }

  public void setLayout(IGraphicalLayout layout) {
    this.layout = layout;
  }
}
