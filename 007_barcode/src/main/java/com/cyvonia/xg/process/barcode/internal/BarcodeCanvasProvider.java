/*
 * Collects the bars a barcode4j generator paints as a list of LogicBar rectangles and drops the
 * text it asks to draw. The generator calls deviceFillRect once per bar, and the caller then reads
 * getBarList. clearContainer starts a fresh list for the next barcode. Width and height are stored
 * already multiplied by the current scale factors, and the scale setters keep them in step.
 */
package com.cyvonia.xg.process.barcode.internal;

import com.cyvonia.xg.draw2d.Graphics;
import com.cyvonia.xg.process.barcode.obj.LogicBar;

import java.util.LinkedList;
import java.util.List;

import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.TextAlignment;
import org.krysalis.barcode4j.output.AbstractCanvasProvider;

public class BarcodeCanvasProvider extends AbstractCanvasProvider{

	private double barHeight;
	/**
	 * Starts empty and fills in the order the generator paints. setBarList can swap in a caller's
	 * list, and later bars are then appended to that list.
	 */
	private List<LogicBar> barList = new LinkedList<LogicBar>();
	private double barWidth;
	private double height;
	private double offsetX;
	private double offsetY;
	private double width;
	private double scaleY = 1.0;
	private double scaleX = 1.0;
	
	public BarcodeCanvasProvider(Graphics graphics, int orientation) {
		super(orientation);
	}
	
	public BarcodeCanvasProvider(int orientation){
		super(orientation);
	}
	
	@Override
	public void deviceFillRect(double x, double y, double w, double h) {
		// Position and size are kept exactly as barcode4j passes them; none of this class's scale
		// factors is applied here.
		LogicBar bar = new LogicBar(x, y, w, h);
		barList.add(bar);
	}

	@Override
	public void deviceText(String text, double x1, double x2, double y1, String fontName,
							  double fontSize, TextAlignment textAlign) {
	}
	
	@Override
	public void establishDimensions(BarcodeDimension dim){
		super.establishDimensions(dim);
	}
	
	public double getBarHeight() {
		return barHeight;
	}
	public List<LogicBar> getBarList() {
		return barList;
	}
	public double getBarWidth() {
		return barWidth;
	}
	public double getHeight() {
		return height;
	}
	public double getOffsetX() {
		return offsetX;
	}
	public double getOffsetY() {
		return offsetY;
	}
	public double getWidth() {
		return width;
	}
	
	public void setBarHeight(double barHeight) {
		this.barHeight = barHeight;
	}
	public void setBarList(List<LogicBar> barList) {
		this.barList = barList;
	}
	public void setBarWidth(double barWidth) {
		this.barWidth = barWidth;
	}
	
	public void setHeight(double height) {
		this.height = height;
	}
	public void setOffsetX(double offsetX) {
		this.offsetX = offsetX;
	}
	public void setOffsetY(double offsetY) {
		this.offsetY = offsetY;
	}
	
	/**
	 * Undoes the old factors, then applies the new one to both axes. For example, width 100 at
	 * scale 1 becomes 200 after setScale(2); a later setScale(4) divides back to 100 and gives
	 * 400.
	 */
	public void setScale(double scale){
		setWidth(getWidth() / scaleX);
		setHeight(getHeight()/ scaleY);
		scaleX = scale;
		scaleY = scale;
		setWidth(getWidth() * scaleX);
		setHeight(getHeight()* scaleY);
	}

	/**
	 * Uses the same divide-then-multiply step as setScale, but on the width only, so scaleX and
	 * scaleY can differ afterwards.
	 */
	public void setScaleX(double scaleX){
		setWidth(getWidth() / this.scaleX);
		this.scaleX = scaleX;
		setWidth(getWidth() * this.scaleX);
	}
	
	public void setScaleY(double scaleY){
		setHeight(getHeight()/ this.scaleY);
		this.scaleY = scaleY;
		setHeight(getHeight()* this.scaleY);
	}
	
	/**
	 * Stores the value as given, so a caller that sets the width after scaling must pass the
	 * already-scaled size, because the scale setters treat it that way.
	 */
	public void setWidth(double width) {
		this.width = width;
	}
	
	/**
	 * Returns only the horizontal factor, which equals scaleY only while both were last set
	 * through setScale.
	 */
	public double getScale(){
		return this.scaleX;
	}
	
	/**
	 * 清除已记录的条形码对象
	 */
	public void clearContainer(){
		// A new list is created rather than the old one being emptied, so a list obtained earlier
		// from getBarList keeps its bars.
		barList = null;
		barList = new LinkedList<LogicBar>();
	}
	
	public double getScaleX() {
		return scaleX;
	}
	
	public double getScaleY(){
		return scaleY;
	}
}
