/*
 * Holds one piece of text with its font and layout values as a mutable record: size, ascent and
 * descent, alignments, spacing, indent, character set and a vertical truncation flag. Every field
 * has a getter and setter pair that stores or returns the value with no checks or conversion.
 * Constructors give a starting state, and any other value comes from setters called afterwards.
 */
package com.cyvonia.xg.draw2d.text;

import com.cyvonia.xg.draw2d.Font;

public class TextItem {

		private Font font;

		private String text;
		
		/**
		 * Read and written through getHorizonAlignment and setHorizonAlignment.
		 */
		private int horAli;

		/**
		 * Read and written through getVerticalAlignment and setVerticalAlignment.
		 */
		private int verAli;

		private int argle;

		private double width;

		private double height;

		private double ascent;

		private double descent;
		
		private int letterSpace;
		
		private String charSet;
		
		private double indent;
		
		/**
		 * Starts true in every constructor; only setIsVerticalTruncated turns it off.
		 */
		private boolean isVerticalTruncated;
		
		private double lineSpace;
		
		public int getArgle() {
			return argle;
		}

		public double getAscent() {
			return ascent;
		}

		public String getCharSet() {
			return charSet;
		}
		
		public double getDescent() {
			return descent;
		}

		public Font getFont() {
			return font;
		}

		public double getHeight() {
			return height;
		}

		public int getHorizonAlignment() {
			return horAli;
		}

		public double getIndent() {
			return indent;
		}

		public int getLetterSpace() {
			return letterSpace;
		}

		public String getText() {
			return text;
		}

		public int getVerticalAlignment() {
			return verAli;
		}

		public double getWidth() {
			return width;
		}

		public void setArgle(int argle) {
			this.argle = argle;
		}

		public void setAscent(double ascent) {
			this.ascent = ascent;
		}

		public void setCharSet(String charSet) {
			this.charSet = charSet;
		}
		
		public void setDescent(double descent) {
			this.descent = descent;
		}

		public void setFont(Font font) {
			this.font = font;
		}

		public void setHeight(double height) {
			this.height = height;
		}

		public void setHorizonAlignment(int horizonAlignment) {
			this.horAli = horizonAlignment;
		}

		public void setIndent(double indent) {
			this.indent = indent;
		}

		public void setLetterSpace(int letterSpace) {
			this.letterSpace = letterSpace;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setVerticalAlignment(int verticalAlignment) {
			this.verAli = verticalAlignment;
		}

		public void setWidth(double width) {
			this.width = width;
		}

		/**
		 * Builds its own Font instead of leaving font null; charSet stays null and every number
		 * starts at zero.
		 */
		public TextItem() {
			this.font = new Font();
			this.text = "";
			this.isVerticalTruncated = true;
		}

		/**
		 * Stores font and text as given, without null checks, so either may be null afterwards.
		 */
		public TextItem(Font font, String text) {
			super();
			this.font = font;
			this.text = text;
			this.isVerticalTruncated = true;
		}

		/**
		 * Like the two-argument constructor but also sets width and height; ascent, descent,
		 * indent and spacing stay zero.
		 */
		public TextItem(Font font, String text, double width, double height) {
			super();
			this.font = font;
			this.text = text;
			this.width = width;
			this.height = height;
			this.isVerticalTruncated = true;
		}

		public void setIsVerticalTruncated(boolean isVerticalTruncated) {
			this.isVerticalTruncated = isVerticalTruncated;
		}

		public boolean isVerticalTruncated() {
			return isVerticalTruncated;
		}

		public double getLineSpace() {
			return lineSpace;
		}

		public void setLineSpace(double lineSpace) {
			this.lineSpace = lineSpace;
		}

}
