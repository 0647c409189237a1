/*
 * Describes a sheet of paper by name, size code, width and height, with predefined sizes as shared
 * constants. It converts to and from DOM element attributes and to and from a comma-separated text
 * form. It offers three kinds of equality: exact match on all fields, whole-number width and
 * height with the name, and whole-number width and height alone.
 */
package com.cyvonia.xg.process;

import java.io.Serializable;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Paper
implements Serializable {
    /**
     * These constants are shared instances, and Paper has public setters, so changing one changes
     * it for every user. The size codes do not follow listing order: B10 is 16 and B2 is 17.
     */
    public static final Paper A4_PAPER = new Paper("A4", 0, 210.0, 297.0);
    public static final Paper B5_PAPER = new Paper("B5", 1, 182.0, 257.0);
    public static final Paper LETTER_PAPER = new Paper("LETTER", 2, 216.0, 279.0);
    public static final Paper LEGAL_PAPER = new Paper("LEGAL", 3, 216.0, 356.0);
    public static final Paper EXECUTIVE_PAPER = new Paper("EXECUTIVE", 4, 191.0, 254.0);
    public static final Paper A0_PAPER = new Paper("A0", 5, 841.0, 1189.0);
    public static final Paper A1_PAPER = new Paper("A1", 6, 594.0, 841.0);
    public static final Paper A2_PAPER = new Paper("A2", 7, 420.0, 594.0);
    public static final Paper A3_PAPER = new Paper("A3", 8, 297.0, 420.0);
    public static final Paper A5_PAPER = new Paper("A5", 9, 148.0, 210.0);
    public static final Paper A6_PAPER = new Paper("A6", 10, 105.0, 148.0);
    public static final Paper A7_PAPER = new Paper("A7", 11, 74.0, 105.0);
    public static final Paper A8_PAPER = new Paper("A8", 12, 52.0, 74.0);
    public static final Paper A9_PAPER = new Paper("A9", 13, 37.0, 52.0);
    public static final Paper B0_PAPER = new Paper("B0", 14, 1030.0, 1456.0);
    public static final Paper B1_PAPER = new Paper("B1", 15, 728.0, 1030.0);
    public static final Paper B2_PAPER = new Paper("B2", 17, 515.0, 728.0);
    public static final Paper B3_PAPER = new Paper("B3", 18, 364.0, 515.0);
    public static final Paper B4_PAPER = new Paper("B4", 19, 257.0, 364.0);
    public static final Paper B6_PAPER = new Paper("B6", 20, 128.0, 182.0);
    public static final Paper B7_PAPER = new Paper("B7", 21, 91.0, 128.0);
    public static final Paper B8_PAPER = new Paper("B8", 22, 64.0, 91.0);
    public static final Paper B9_PAPER = new Paper("B9", 23, 45.0, 64.0);
    public static final Paper B10_PAPER = new Paper("B10", 16, 32.0, 45.0);
    public static final Paper C5E_PAPER = new Paper("C5E", 24, 163.0, 229.0);
    public static final Paper COMM10E_PAPER = new Paper("COMM10E", 25, 105.0, 241.0);
    public static final Paper DLE_PAPER = new Paper("DLE", 26, 110.0, 220.0);
    public static final Paper FOLIO_PAPER = new Paper("FOLIO", 27, 210.0, 330.0);
    public static final Paper LEDGER_PAPER = new Paper("LEDGER", 28, 432.0, 279.0);
    public static final Paper TABLOID_PAPER = new Paper("TABLOID", 29, 279.0, 432.0);
    /**
     * The defaults equal A4_PAPER's values, so the no-argument constructor yields a paper equal to
     * A4_PAPER.
     */
    private String name = "A4";
    private int size = 0;
    private double width = 210.0;
    private double height = 297.0;

    public Paper() {
    }

    public Paper(String name, int size, double width, double height) {
        this.name = name;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads the attributes written by serialize. A missing attribute comes back from DOM as an
     * empty string, so the numeric parses throw NumberFormatException.
     */
    public void deserialize(Element element) {
        this.setName(element.getAttribute("paperName"));
        this.setHeight(Double.parseDouble(element.getAttribute("paperHeight")));
        this.setWidth(Double.parseDouble(element.getAttribute("paperWidth")));
        this.setSize(Integer.parseInt(element.getAttribute("paperSize")));
    }

    public double getHeight() {
        return this.height;
    }

    public String getName() {
        return this.name;
    }

    public int getSize() {
        return this.size;
    }

    public double getWidth() {
        return this.width;
    }

    public Node serialize(Document ownerDocument) {
        // The element is appended to the document itself as its root, so the document must not
        // already have a document element; DOM rejects a second one.
        Element element = ownerDocument.createElement("paper");
        element.setAttribute("paperName", this.getName());
        element.setAttribute("paperHeight", String.valueOf(this.getHeight()));
        element.setAttribute("paperWidth", String.valueOf(this.getWidth()));
        element.setAttribute("paperSize", String.valueOf(this.getSize()));
        ownerDocument.appendChild(element);
        return element;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEquals = false;
        Paper paper = null;
        if (obj instanceof Paper) {
            paper = (Paper)obj;
        }
        if (paper == null) {
            return false;
        }
        if (paper == this) {
            isEquals = true;
        } else if (this.name.equals(paper.getName()) && this.size == paper.getSize() && Double.compare(this.width, paper.getWidth()) == 0 && Double.compare(this.height, paper.getHeight()) == 0) {
            isEquals = true;
        } else {
            isEquals = false;
        }
        return isEquals;
    }

    /**
     * Expects at least four comma-separated tokens in the order name, width, height, size,
     * matching toString; fewer throw NoSuchElementException. A name that contains a comma shifts
     * every later field.
     */
    public void fromString(String property) {
        StringTokenizer nizer = new StringTokenizer(property, ",");
        this.name = nizer.nextToken();
        this.width = Double.parseDouble(nizer.nextToken());
        this.height = Double.parseDouble(nizer.nextToken());
        this.size = Integer.parseInt(nizer.nextToken());
    }

    @Override
    public String toString() {
        // For example, A4_PAPER gives "A4,210.0,297.0,0", which fromString reads back unchanged.
        return String.valueOf(this.name) + "," + this.width + "," + this.height + "," + this.size;
    }

    /**
     * Name and size are ignored, and width and height are compared after truncation, so 210.9 and
     * 210.1 match.
     */
    public boolean equalsIgnoreName(Paper paper) {
        if (paper == null) {
            return false;
        }
        if ((int)this.width == (int)paper.width && (int)this.height == (int)paper.height) {
            return true;
        }
        return false;
    }

    /**
     * This overload is chosen when the argument's static type is Paper. It truncates width and
     * height and skips size, so a 210.4-wide A4 matches A4_PAPER here but not under
     * equals(Object).
     */
    public boolean equals(Paper paper) {
        if (paper == null) {
            return false;
        }
        if ((int)this.width == (int)paper.width && (int)this.height == (int)paper.height && this.name.equals(paper.name)) {
            return true;
        }
        return false;
    }
}
