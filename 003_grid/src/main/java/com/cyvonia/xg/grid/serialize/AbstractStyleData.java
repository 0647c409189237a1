/*
 * Holds style settings for background, gradient, borders, font, alignment, spans, background image
 * and padding, as a base for concrete style classes. Boolean settings are kept as nullable
 * wrappers so that an unset value can be told apart from false. getX returns the raw wrapper,
 * while isX folds null into false. Setters take primitives, so once a flag is set it cannot be put
 * back to null through them. Subclasses produce JSON through getJSONInitData, which also receives
 * a default style.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.json.JSONObject;

public abstract class  AbstractStyleData implements IStyleData {
    /**
     * Colors are stored as plain strings and passed through unchanged; nothing here checks their
     * format.
     */
    private String backColor = null;
    /**
     * backStyle, both gradient colors and gradientDirection all start null. Nothing here ties them
     * together, so setting gradient colors does not change backStyle.
     */
    private BackStyle backStyle = null;
    
    private String gradientColor1 = null;
    
    private String gradientColor2 = null;
    
    private Direction gradientDirection = null;
    
    private String rightBorderColor = null;
    private BorderStyle rightBorderStyle = null;
    private String bottomBorderColor = null;
    private BorderStyle bottomBorderStyle = null;
    /**
     * Unlike the other flags, selectable and editable start as true, so isSelectable and
     * isEditable report true until set otherwise.
     */
    private Boolean selectable = true;
    private Boolean editable = true;
    private Boolean wrapLine;
    /**
     * Starts at 0; indentPx is a separate value that setIndent does not update.
     */
    private int indent;
    private int indentPx; //缩进像素(for dpi)
    /**
     * Both alignments start null rather than at a default Align constant.
     */
    private Align vertAlign;
    private Align horzAlign;
    private Boolean vertText = null;

    private Boolean multiLine;

    private String fontName;
    private String fontColor;
    private int fontSize;
    private FontSizeUnit fontSizeUnit;
    private Boolean fontBold;
    private Boolean fontItalic;
    private Boolean textStroke;
    private Decoration decoration;
    private Boolean fitFontSize;

    /**
     * Spans start at 1 rather than 0, and their setters store any int without range checks.
     */
    private int rowSpan = 1;
    private int colSpan = 1;
    
    private String backImage;
    /**
     * Starts null, and either image location setter sets it to POSITION.
     */
    private BackImageStyle backImagestyle;
    
    private BackImageLocation backImageHorizion;
    private BackImageLocation backImageVertical;
    
    /**
     * All four paddings start at 0 and can be set one at a time or through the setPadding
     * overloads.
     */
    private int topPadding = 0 ;
    private int leftPadding= 0 ;
    private int bottomPadding= 0 ;
    private int rightPadding= 0;

    public String getGradientColor1() {
        return gradientColor1;
    }
    
    public void setGradientColor1(String gradientColor1) {
        this.gradientColor1 = gradientColor1;
    }
    
    public String getGradientColor2() {
        return gradientColor2;
    }
    
    public void setGradientColor2(String gradientColor2) {
        this.gradientColor2 = gradientColor2;
    }
    
    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getRightBorderColor() {
        return rightBorderColor;
    }

    public void setRightBorderColor(String rightBorderColor) {
        this.rightBorderColor = rightBorderColor;
    }

    public FontSizeUnit getFontSizeUnit() {
        return fontSizeUnit;
    }

    public void setFontSizeUnit(FontSizeUnit fontSizeUnit) {
        this.fontSizeUnit = fontSizeUnit;
    }

    public String getBottomBorderColor() {
        return bottomBorderColor;
    }

    public void setBottomBorderColor(String bottomBorderColor) {
        this.bottomBorderColor = bottomBorderColor;
    }

    public BorderStyle getRightBorderStyle() {
        return rightBorderStyle;
    }
    public void setRightBorderStyle(BorderStyle rightBorderStyle) {
        this.rightBorderStyle = rightBorderStyle;
    }
    public BorderStyle getBottomBorderStyle() {
        return bottomBorderStyle;
    }
    public void setBottomBorderStyle(BorderStyle bottomBorderStyle) {
        this.bottomBorderStyle = bottomBorderStyle;
    }
    public boolean isSelectable() {
        // The null test must come first, because comparing a null Boolean with true unboxes it and
        // would throw NullPointerException. Every isX method below follows the same pattern.
        if(selectable == null || selectable != true)return false;
       return true;
    }
    /**
     * Never null here, since selectable starts true and its setter takes a primitive.
     */
    public Boolean getSelectable() {
        return selectable;
    }
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isEditable() {
        if(editable == null || editable != true)return false;
        return true;
    }
    public Boolean getEditable() {
        return editable;
    }
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
    public boolean isWrapLine() {
        if(wrapLine == null || wrapLine != true)return false;
        return true;
    }
    /**
     * Null means wrapLine was never set, which isWrapLine reports as false.
     */
    public Boolean getWrapLine() {
        return wrapLine;
    }
    public void setWrapLine(boolean wrapLine) {
        this.wrapLine = wrapLine;
    }
    public int getIndent() {
        return indent;
    }
    public void setIndent(int indent) {
        this.indent = indent;
    }
    public Align getVertAlign() {
        return vertAlign;
    }
    public void setVertAlign(Align vertAlign) {
        this.vertAlign = vertAlign;
    }
    public Align getHorzAlign() {
        return horzAlign;
    }
    public void setHorzAlign(Align horzAlign) {
        this.horzAlign = horzAlign;
    }
    public boolean isVertText() {
        if(vertText == null || vertText != true)return false;
        return true;
    }
    public Boolean getVertText() {
        return vertText;
    }
    public void setVertText(boolean vertText) {
        this.vertText = vertText;
    }
    public boolean isMultiLine() {
        if(multiLine == null || multiLine != true)return false;
        return true;
    }
    public Boolean getMultiLine() {
        return multiLine;
    }
    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }
    public String getFontName() {
        return fontName;
    }
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
    public String getFontColor() {
        return fontColor;
    }
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
    /**
     * Defaults to 0; the unit is held separately in fontSizeUnit, which stays null until set.
     */
    public int getFontSize() {
        return fontSize;
    }
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
    public boolean isFontBold() {
        if(fontBold == null || fontBold != true)return false;
        return true;
    }
    public Boolean getFontBold() {
        return fontBold;
    }
    public void setFontBold(boolean fontBold) {
        this.fontBold = fontBold;
    }
    public boolean isFontItalic() {
        if(fontItalic == null || fontItalic != true)return false;
        return true;
    }
    public Boolean getFontItalic() {
        return fontItalic;
    }
    public void setFontItalic(boolean fontItalic) {
        this.fontItalic = fontItalic;
    }
    
    public boolean isTextStroke(){
       if(textStroke == null || textStroke != true)return false;
       return true;
    }
    
    public Boolean getTextStroke(){
        return textStroke;
    }
    
    public void setTextStroke(boolean textStroke){
        this.textStroke = textStroke;
    }
    
    public Decoration getDecoration() {
        return decoration;
    }
    public void setDecoration(Decoration decoration) {
        this.decoration = decoration;
    }
    public boolean isFitFontSize() {
        if(fitFontSize == null || fitFontSize != true)return false;
        return true;
    }
    public Boolean getFitFontSize() {
        return fitFontSize;
    }
    public void setFitFontSize(boolean fitFontSize) {
        this.fitFontSize = fitFontSize;
    }
    public int getRowSpan() {
        return rowSpan;
    }
    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }
    public int getColSpan() {
        return colSpan;
    }
    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }
    public String getBackImage() {
        return backImage;
    }
    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }
    public BackStyle getBackStyle() {
        return backStyle;
    }
    public void setBackStyle(BackStyle backStyle) {
        this.backStyle = backStyle;
    }

    /**
     * Reflects whichever of setBackImagestyle, setBackImageHorizion and setBackImageVertical ran
     * last.
     */
    public BackImageStyle getBackImagestyle() {
        return backImagestyle;
    }
    public void setBackImagestyle(BackImageStyle backImagestyle) {
        this.backImagestyle = backImagestyle;
    }
    public BackImageLocation getBackImageHorizion() {
        return backImageHorizion;
    }
    public void setBackImageHorizion(BackImageLocation backImageHorizion) {
        // Setting either image location also switches the image style to POSITION. A later
        // setBackImagestyle call overrides that, while an earlier one is overwritten.
        setBackImagestyle(BackImageStyle.POSITION);
        this.backImageHorizion = backImageHorizion;
    }
    public BackImageLocation getBackImageVertical() {
        return backImageVertical;
    }
    public void setBackImageVertical(BackImageLocation backImageVertical) {
        // Same side effect as setBackImageHorizion, so setting both locations leaves the style at
        // POSITION.
        setBackImagestyle(BackImageStyle.POSITION);
        this.backImageVertical = backImageVertical;
    }
    public Direction getGradientDirection(){
        return gradientDirection;
    }
    public void setGradientDirection(Direction gradientDirection){
        this.gradientDirection = gradientDirection;
    }
    
    public int getIndentPx()
    {
    	return indentPx;
    }
    
    public void setIndentPx(int indentPx)
    {
    	this.indentPx =indentPx;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }
    
    /**
     * Applies one value to all four sides; for example, setPadding(4) leaves top, left, bottom and
     * right at 4.
     */
    public void setPadding(int padding){
        this.leftPadding = padding ;
        this.rightPadding= padding;
        this.bottomPadding = padding;
        this.topPadding = padding;
    }
    
    /**
     * Arguments run top, left, bottom, right, not the clockwise top, right, bottom, left order
     * used by CSS. For example, setPadding(1, 2, 3, 4) gives top 1, left 2, bottom 3 and right 4.
     */
    public void setPadding(int top, int left, int bottom,int right){
        this.topPadding = top ;
        this.leftPadding = left ;
        this.bottomPadding = bottom;
        this.rightPadding = right;
    }

    /**
     * Implemented by subclasses. It returns nothing, so any result must go through obj or object
     * state, and dfltStyleData is passed alongside as a default style.
     */
    abstract public void getJSONInitData(JSONObject obj, AbstractStyleData dfltStyleData);

}
