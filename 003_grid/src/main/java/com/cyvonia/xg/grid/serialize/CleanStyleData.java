/*
 * Writes a cell style into the cell's JSON object, adding an entry only when its setting is
 * present. Flags are read through their get form and written through their is form, so an unset
 * flag adds no key. The constructor presets point font size and a padding of 2, 2, 0, 2. Row and
 * column span are the only entries written in every case.
 */
package com.cyvonia.xg.grid.serialize;

import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

public class CleanStyleData extends AbstractStyleData{
	public CleanStyleData(){
		// Because this padding has nonzero sides, the padding array is written unless all four
		// sides are later set to 0.
		setFontSizeUnit(FontSizeUnit.PT);
		setPadding(2, 2, 0, 2);
	}
	
	@Override
	public void getJSONInitData(JSONObject cell, AbstractStyleData defaultStyle){
		try {
			if (this.getBackColor() != null){
				cell.put(IStyleData.PROPERTY_BACK_GROUND_COLOR, this.getBackColor());
			}
			if(this.getBackStyle() != null){
				cell.put(IStyleData.PROPERTY_BACK_STYLE, this.getBackStyle().getValue());
			}
			// Border style and color are sent as two-item arrays, right first then bottom, and
			// only when both sides are set.
			if(this.getRightBorderStyle() != null && this.getBottomBorderStyle() != null){
				JSONArray border = new JSONArray();
				border.put(this.getRightBorderStyle().getValue());
				border.put(this.getBottomBorderStyle().getValue());
				cell.put(IStyleData.PROPERTY_BORDER, border);
			}
			if(this.getRightBorderColor() != null && this.getBottomBorderColor() != null ){
				JSONArray borderColor = new JSONArray();
				borderColor.put(this.getRightBorderColor());
				borderColor.put(this.getBottomBorderColor());
				cell.put(IStyleData.PROPERTY_BORDER_COLOR, borderColor);
			}		
			// Array order is top, left, bottom, right; with all four at 0 the key is left out.
			if(this.getTopPadding() != 0 || this.getLeftPadding() != 0 
					|| this.getBottomPadding() != 0 || this.getRightPadding() != 0){
				JSONArray padding = new JSONArray();
				padding.put(this.getTopPadding());
				padding.put(this.getLeftPadding());
				padding.put(this.getBottomPadding());
				padding.put(this.getRightPadding());
				cell.put(IStyleData.PROPERTY_PADDING, padding);
			}
			// A null get value means "not set", so the key is skipped; otherwise the boolean from
			// the is form is written.
			if(this.getSelectable() != null){
				cell.put("selectable", isSelectable()); 
			} 
			if(this.getEditable() != null){
				cell.put("editable", isEditable());
			}
			if(this.getWrapLine() != null){
				cell.put("wrapLine", isWrapLine()); 	    		
			}
			// Pixel indent wins: when indentPx is nonzero the plain indent is not written at all.
			if(this.getIndentPx() != 0){
				cell.put("indentPx", this.getIndentPx());
			} else if(this.getIndent() != 0){
				cell.put("indent", this.getIndent());
			}
			if(this.getVertAlign() != null){
				cell.put("vertAlign",  this.getVertAlign().getValue());
			}
			if(this.getHorzAlign() != null){
				cell.put("horzAlign",  this.getHorzAlign().getValue());
			}
			if(this.getVertText() != null){
				cell.put("vertText", isVertText());
			}
			if(this.getMultiLine() != null){
				cell.put("multiLine", isMultiLine());
			}
			if(this.getFontName() != null)
				cell.put("fontName", this.getFontName());
			// A size of 0 or below counts as unset.
			if(this.getFontSize() > 0)
				cell.put("fontSize", this.getFontSize());
			// A gradient needs both colors; direction is optional inside it.
			if(this.getGradientColor1() != null && this.getGradientColor2() != null){
				JSONObject gradient = new JSONObject();
				gradient.put("begin", this.getGradientColor1());
				gradient.put("end", this.getGradientColor2());
				if(this.getGradientDirection() != null){
					gradient.put("direction", this.getGradientDirection().getValue());
				}
	    	    cell.put("gradientBackground", gradient);
	    	}
			if(this.getFitFontSize() != null)
				cell.put("fitFontSize", isFitFontSize());
			if(this.getFontSizeUnit() != null)
				cell.put("fontSizeUnit", this.getFontSizeUnit().getValue());
			if(this.getDecoration() != null)
				cell.put("decoration", 	this.getDecoration().getValue());  	    	    
			if(this.getFontBold() != null)
				cell.put("fontBold", isFontBold());
			if(this.getFontItalic() != null)
				cell.put("fontItalic", isFontItalic());
			if(this.getFontColor() != null)
				cell.put("fontColor", this.getFontColor());	
			if(this.getTextStroke() != null)
				cell.put("textStroke", isTextStroke());
			// Once a background image is set, its style, horizontal and vertical settings are
			// written with it as numbers.
			if(this.getBackImage() != null){
				cell.put("backImage", this.getBackImage());
				cell.put("backImageStyle", this.getBackImagestyle().getValue());
				cell.put("backImageHorizion", this.getBackImageHorizion().getValue());
				cell.put("backImageVertical", this.getBackImageVertical().getValue());
			}
			cell.put("rowSpan", this.getRowSpan());
			cell.put("colSpan", this.getColSpan());
			
		} catch (JSONException e) {
            // Keys added before the failure stay in the cell object.
            XSeriesMessageMonitor.getMonitor().message(
                    ExceptionUtils.getStackTrace(e, null), this);
		}
	}
}
