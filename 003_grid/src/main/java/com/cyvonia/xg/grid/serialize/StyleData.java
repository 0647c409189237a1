/*
 * Cell style with fixed starting values that writes itself into a cell's JSON. getJSONInitData has
 * two modes. Given a default style, it writes only the properties whose values differ from that
 * default, so a cell carries just its differences. With no default, it writes a full description
 * but leaves out properties that are unset, zero or false. Keys go straight into the caller's
 * object, and a JSON failure is reported to the message monitor, leaving any keys already added.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

public class StyleData extends AbstractStyleData {
	
	/**
	 * A single shared instance built with the constructor's settings; the field is neither final
	 * nor private.
	 */
	public static StyleData instance = new StyleData();
	
	/**
	 * Sets every enum-valued property that getJSONInitData reads through getValue(), so a fresh
	 * style has a non-null value for each of those calls. Other properties keep the values set by
	 * the base class.
	 */
	public StyleData(){
		super();
		this.setBackStyle(IStyleData.BackStyle.FILL);
		this.setGradientDirection(IStyleData.Direction.VERTI);
		this.setRightBorderStyle(IStyleData.BorderStyle.SOLID);
		this.setBottomBorderStyle(IStyleData.BorderStyle.SOLID);
		this.setVertAlign(IStyleData.Align.CENTER);
		this.setHorzAlign(IStyleData.Align.FORE);
		this.setFontSizeUnit(IStyleData.FontSizeUnit.PT);
		this.setDecoration(IStyleData.Decoration.NONE);
		this.setBackImagestyle(IStyleData.BackImageStyle.NONE);
		this.setBackImageHorizion(IStyleData.BackImageLocation.CENTER);
		this.setBackImageVertical(IStyleData.BackImageLocation.CENTER);
	}
	
	/**
	 * Null-aware equality: true when both are null or object1.equals(object2), and false for a
	 * null object1 with a non-null object2. Primitive getters are autoboxed, so two paddings of 4
	 * compare equal through the wrapper's equals.
	 */
	private boolean propertyEqual(Object object1, Object object2){
		if (object1 == null && object2 == null || object1 != null&& object1.equals(object2))
			return true;
		return false;
	}	

	@Override
	public void getJSONInitData(JSONObject cellJSON, AbstractStyleData defaultStyle) {
		try {
			// cellJSON must be non-null; it is filled in place and nothing is returned.
			JSONObject cell = cellJSON;
			// Delta mode: each property is compared with defaultStyle and written only when it
			// differs.
			if(defaultStyle != null){
				
				// Only backColor is written here; backStyle has its own check below, unlike full
				// mode, where the two are written together.
				if (!propertyEqual(defaultStyle.getBackColor(), this.getBackColor())){
					cell.put("backColor", this.getBackColor());	
				}
				if (!propertyEqual(defaultStyle.getBackStyle(), this.getBackStyle())){
					cell.put("backStyle",this.getBackStyle()
							.getValue());
				}
				// Both border styles go out as one array [right, bottom]. If either one differs,
				// both are written, so the array is always complete.
				if (!propertyEqual(defaultStyle.getRightBorderStyle(), this.getRightBorderStyle())
						|| !propertyEqual(defaultStyle.getBottomBorderStyle(),this.getBottomBorderStyle())  ){
					JSONArray border = new JSONArray();
					border.put(this.getRightBorderStyle().getValue());
					border.put(this.getBottomBorderStyle().getValue());
					cell.put("border", border);
				}
				if (!propertyEqual(defaultStyle.getRightBorderColor(), this.getRightBorderColor()) || 
						!propertyEqual(defaultStyle.getBottomBorderColor(), this.getBottomBorderColor())){
					JSONArray borderColor = new JSONArray();
					borderColor.put(this.getRightBorderColor());
					borderColor.put(this.getBottomBorderColor());
					cell.put("borderColor", borderColor);
				}
				// Padding goes out whole, as [top, left, bottom, right], when any side differs.
				// For example, a default of all 0 and a top of 2 gives [2, 0, 0, 0].
				if (!propertyEqual(defaultStyle.getTopPadding(), this.getTopPadding()) || 
						!propertyEqual(defaultStyle.getLeftPadding(), this.getLeftPadding()) || 
						!propertyEqual(defaultStyle.getBottomPadding(), this.getBottomPadding()) || 
						!propertyEqual(defaultStyle.getRightPadding(), this.getRightPadding())){
					JSONArray padding = new JSONArray();
					padding.put(this.getTopPadding());
					padding.put(this.getLeftPadding());
					padding.put(this.getBottomPadding());
					padding.put(this.getRightPadding());
					cell.put("padding", padding);
				}
				if (!propertyEqual(defaultStyle.isSelectable(), this.isSelectable())){
					cell.put("selectable", this.isSelectable());	
				}
				if (!propertyEqual(defaultStyle.isEditable(), this.isEditable())){
					cell.put("editable", this.isEditable());	
				}
				if (!propertyEqual(defaultStyle.isWrapLine(), this.isWrapLine())){
					cell.put("wrapLine", this.isWrapLine());	
				}
				if (!propertyEqual(defaultStyle.getIndent(), this.getIndent())){
					cell.put("indent", this.getIndent());	
				}
				if (!propertyEqual(defaultStyle.getIndentPx(), this.getIndentPx())){
					cell.put("indentPx", this.getIndentPx());	
				}
				if (!propertyEqual(defaultStyle.getVertAlign(), this.getVertAlign())){
					// Enum properties are written through getValue(), so this style's value must
					// be non-null whenever it differs from the default's.
					cell.put("vertAlign", this.getVertAlign().getValue());	
				}
				if (!propertyEqual(defaultStyle.getHorzAlign(), this.getHorzAlign())){
					cell.put("horzAlign", this.getHorzAlign().getValue());	
				}
				if (!propertyEqual(defaultStyle.isVertText(), this.isVertText())){
					cell.put("vertText", this.isVertText());	
				}
				if (!propertyEqual(defaultStyle.isMultiLine(), this.isMultiLine())){
					cell.put("multiLine", this.isMultiLine());	
				}
				if (!propertyEqual(defaultStyle.getFontName(), this.getFontName())){
					cell.put("fontName", this.getFontName());	
				}
				if (!propertyEqual(defaultStyle.getFontSize(), this.getFontSize())){
					cell.put("fontSize", this.getFontSize());	
				}
				// The gradient object, with begin, end and direction, is written whole when any of
				// its three parts differs.
				if (!propertyEqual(defaultStyle.getGradientColor1(), this.getGradientColor1()) || 
						!propertyEqual(defaultStyle.getGradientColor2(), this.getGradientColor2()) || 
						!propertyEqual(defaultStyle.getGradientDirection(), this.getGradientDirection())){
					JSONObject gradient = new JSONObject();
					gradient.put("begin", this.getGradientColor1());
					gradient.put("end", this.getGradientColor2());
					gradient.put("direction", this.getGradientDirection()
							.getValue());
					cell.put("gradientBackground", gradient);
				}
				if (!propertyEqual(defaultStyle.isFitFontSize(), this.isFitFontSize())){
					cell.put("fitFontSize", this.isFitFontSize());	
				}
				if (!propertyEqual(defaultStyle.getFontSizeUnit(), this.getFontSizeUnit())){
					cell.put("fontSizeUnit", this.getFontSizeUnit().getValue());	
				}
				if (!propertyEqual(defaultStyle.getDecoration(), this.getDecoration())){
					cell.put("decoration", this.getDecoration().getValue());	
				}
				if (!propertyEqual(defaultStyle.isFontBold(), this.isFontBold())){
					cell.put("fontBold", this.isFontBold());	
				}
				if (!propertyEqual(defaultStyle.isFontItalic(), this.isFontItalic())){
					cell.put("fontItalic", this.isFontItalic());	
				}
				if (!propertyEqual(defaultStyle.getFontColor(), this.getFontColor())){
					cell.put("fontColor", this.getFontColor());	
				}
				if (!propertyEqual(defaultStyle.isTextStroke(), this.isTextStroke())){
					cell.put("textStroke", this.isTextStroke());
				}
				if (!propertyEqual(defaultStyle.getBackImage(), this.getBackImage())){
					cell.put("backImage", this.getBackImage());	
				}
				if (!propertyEqual(defaultStyle.getBackImagestyle(), this.getBackImagestyle())){
					cell.put("backImageStyle", this.getBackImagestyle()
							.getValue());	
				}
				if (!propertyEqual(defaultStyle.getBackImageHorizion(), this.getBackImageHorizion())){
					cell.put("backImageHorizion", this.getBackImageHorizion()
							.getValue());	
				}
				if (!propertyEqual(defaultStyle.getBackImageVertical(), this.getBackImageVertical())){
					cell.put("backImageVertical", this.getBackImageVertical()
							.getValue());	
				}

				// Spans are compared like the other properties, so a span equal to the default's
				// is left out.
				if (!this.propertyEqual(defaultStyle.getRowSpan(), this.getRowSpan()))
					cell.put("rowSpan", this.getRowSpan());
				if (!this.propertyEqual(defaultStyle.getColSpan(), this.getColSpan()))
					cell.put("colSpan", this.getColSpan());
				
			}else{
				// Full mode: the background color and its style are written together, and only
				// when a background color is set.
				if (this.getBackColor() != null ){
					cell.put("backColor", this.getBackColor());
					cell.put("backStyle",this.getBackStyle()
							.getValue());
				}
				// Border styles and border colors are always written in this mode, each as [right,
				// bottom].
				JSONArray border = new JSONArray();
				border.put(this.getRightBorderStyle().getValue());
				border.put(this.getBottomBorderStyle().getValue());
				cell.put("border", border);
				
				JSONArray borderColor = new JSONArray();
				borderColor.put(this.getRightBorderColor());
				borderColor.put(this.getBottomBorderColor());
				cell.put("borderColor", borderColor);
				
				// Padding is written only if at least one side is non-zero; all-zero padding
				// leaves the key out.
				if(this.getTopPadding()!= 0 || this.getLeftPadding() != 0|| 
						this.getBottomPadding()!= 0 || this.getRightPadding()!= 0){
					JSONArray padding = new JSONArray();
					padding.put(this.getTopPadding());	
					padding.put(this.getLeftPadding());	
					padding.put(this.getBottomPadding());	
					padding.put(this.getRightPadding());
					cell.put("padding", padding);
				}
				// Boolean flags in this mode are written only when true, so a missing key means
				// false.
				if (this.isSelectable())
					cell.put("selectable", this.isSelectable());	
				if (this.isEditable())
					cell.put("editable", this.isEditable());	
				if (this.isWrapLine())		
					cell.put("wrapLine", this.isWrapLine());	
				// indentPx takes precedence. With indentPx 12 and indent 2, only indentPx 12 is
				// written; indent is written only when indentPx is 0.
				if (this.getIndentPx() != 0)
					cell.put("indentPx", this.getIndentPx());	
				else if (this.getIndent() != 0)
					cell.put("indent", this.getIndent());	
				
				// Alignment, font name and size, font size unit, decoration, font color, the three
				// back-image settings and both spans are always written, whatever their values.
				cell.put("vertAlign", this.getVertAlign().getValue());
				cell.put("horzAlign", this.getHorzAlign().getValue());
				if (this.isVertText())
					cell.put("vertText", this.isVertText());
				if (this.isMultiLine())
					cell.put("multiLine", this.isMultiLine());

				cell.put("fontName", this.getFontName());	
				cell.put("fontSize", this.getFontSize());	
				
				// A gradient needs both colors; if either one is null, no gradientBackground is
				// written, whatever the direction.
				if (this.getGradientColor1() != null && 
						this.getGradientColor2() != null){
					JSONObject gradient = new JSONObject();
					gradient.put("begin", this.getGradientColor1());
					gradient.put("end", this.getGradientColor2());
					gradient.put("direction", this.getGradientDirection()
							.getValue());
					cell.put("gradientBackground", gradient);
				}
				if (this.isFitFontSize()){
					cell.put("fitFontSize", this.isFitFontSize());	
				}
				cell.put("fontSizeUnit", this.getFontSizeUnit().getValue());
				cell.put("decoration", this.getDecoration().getValue());
				
				if (this.isFontBold())
					cell.put("fontBold", this.isFontBold());	
				if (this.isFontItalic())
					cell.put("fontItalic", this.isFontItalic());	
				
				cell.put("fontColor", this.getFontColor());	
				
				if (this.isTextStroke())
					cell.put("textStroke", this.isTextStroke());
				// backImage is written only when it is set.
				if (this.getBackImage() != null)
					cell.put("backImage", this.getBackImage());	
				
				cell.put("backImageStyle", this.getBackImagestyle()
						.getValue());

				cell.put("backImageHorizion", this.getBackImageHorizion()
						.getValue());

				cell.put("backImageVertical", this.getBackImageVertical()
						.getValue());
				
				cell.put("rowSpan", this.getRowSpan());
				cell.put("colSpan", this.getColSpan());
			}
		} catch (JSONException e) {
            // A failed put skips the remaining writes, and the keys already put stay in cellJSON.
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils
                    .getStackTrace(e, null), this);
		}

	}

}
