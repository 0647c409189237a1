/*
 * Declares the style options whose getValue numbers are written into cell JSON, and the key names
 * used for style entries. Fields of an interface are public, static and final, so the keys are
 * read as IStyleData.PROPERTY_... constants, as CleanStyleData does.
 */
package com.cyvonia.xg.grid.serialize;

/**
 * 格式对象接口
 */
public interface IStyleData {

    public enum FontSizeUnit {
        PX(0), PT(1);
        private int value = 0;

        private FontSizeUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
    
    /**
     * getValue gives the number sent under backImageStyle, for example STRETCH gives 4.
     */
    public enum BackImageStyle {
    	NONE(0), REPEAT(1), REPEAT_X(2), REPEAT_Y(3), STRETCH(4), POSITION(5), BOUNDS(6);
    	private int value = 0;
    	private BackImageStyle(int value){
    		this.value = value;
    	}
    	public int getValue(){
    		return this.value;
    	}
    }
    
    /**
     * Declared order differs from the numbers (CENTER is 3, BACK is 2), so ordinal() does not
     * match getValue.
     */
    public enum BackImageLocation {
        FORE(1), CENTER(3), BACK(2);
        private int value = 0;
    	private BackImageLocation(int value){
    		this.value = value;
    	}
    	public int getValue(){
    		return this.value;
    	}
    }
    
    /**
     * Here the numbers follow declared order, from AUTO 0 to SPARSE 4.
     */
    public enum Align {
    	AUTO(0), FORE(1), BACK(2), CENTER(3), SPARSE(4);
    	private int value = 0;
    	private Align(int value){
    		this.value = value;
    	}
    	public int getValue(){
    		return this.value;
    	}
    }

    public enum BorderStyle {
    	/**
    	 * AUTO is -1 and the rest jump 0, 1, 2, 4, 8, so only getValue gives the number sent.
    	 */
    	AUTO(-1), NONE(0), SOLID(1), DASH(2), BOLD(4), DOUBLE(8);
        private int value = 0;

        private BorderStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum BackStyle {
    	NONE(0),FILL(1);
        private int value = 0;

        private BackStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum Decoration {
        /**
         * BOTH is 3, the sum of UNDERLINE 1 and STRIKE_OUT 2.
         */
        NONE(0), UNDERLINE(1), STRIKE_OUT(2), BOTH(3);
        private int value = 0;

        private Decoration(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum Direction {
        /**
         * VERTI is 1 and HORIZ 0, the reverse of declared order; this is the number sent as the
         * gradient direction.
         */
        VERTI(1), HORIZ(0);
        private int value = 0;

        private Direction(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * JSON key names for style entries, shared by the style classes that build cell JSON.
     */
    public final String PROPERTY_BACK_GROUND_COLOR = "backColor";

    public final String PROPERTY_BACK_STYLE = "backStyle";

    public final String PROPERTY_BORDER_COLOR = "borderColor";

    public final String PROPERTY_BORDER = "border";

    public final String PROPERTY_SELECTABLE = "selectable";

    public final String PROPERTY_EDITABLE = "editable";

    public final String PROPERTY_WRAP_LINE = "wrapLine";

    public final String PROPERTY_INDENT = "indent";
    
    public final String PROPERTY_INDENT_PX = "indentPx";

    public final String PROPERTY_VERT_ALIGN = "vertAlign";

    public final String PROPERTY_HORZ_ALIGN = "horzAlign";

    public final String PROPERTY_VERT_TEXT = "vertText";

    public final String PROPERTY_MULTI_LINE = "multiLine";

    public final String PROPERTY_FONT_NAME = "fontName";

    public final String PROPERTY_FONT_SIZE = "fontSize";

    public final String PROPERTY_FONT_SIZE_UNIT = "fontSizeUnit";

    public final String PROPERTY_GRADIENT = "gradientBackground";

    public final String PROPERTY_FIT_FONT_SIZE = "fitFontSize";

    public final String PROPERTY_DECORATION = "decoration";

    public final String PROPERTY_FONT_BOLD = "fontBold";

    public final String PROPERTY_FONT_ITALIC = "fontItalic";

    public final String PROPERTY_FONT_COLOR = "fontColor";

    public final String PROPERTY_TEXT_STROKE = "textStroke";

    public final String PROPERTY_TEXT_SHADOW = "textShadow";

    public final String PROPERTY_BACK_IMAGE = "backImage";
    
    public final String PROPERTY_BACK_IMAGE_STYLE = "backImageStyle";
    
    public final String PROPERTY_BACK_IMAGE_HORIZION = "backImageHorizion";
    
    public final String PROPERTY_BACK_IAMGE_VERTICAL = "backImageVertical";
    
    public final String PROPERTY_BACK_IAMGE_BOUNDS = "backImageBounds";
    
    public final String PROPERTY_ROW_SPAN = "rowSpan";
    
    public final String PROPERTY_COL_SPAN = "colSpan";
    
	/**
	 * CleanStyleData sends a four-number array under this key: top, left, bottom, right.
	 */
	public final String PROPERTY_PADDING = "padding";

}
