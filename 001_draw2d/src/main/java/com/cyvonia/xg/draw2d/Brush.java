/*
 * Holds the fill settings for painting: a color, a texture image, a gradient, a transform, an
 * integer style code and an opacity flag. Values go in through constructors or setters and come
 * back unchanged through getters. clone copies every field into a new brush.
 */
package com.cyvonia.xg.draw2d;

import com.cyvonia.xg.draw2d.geometry.Transform;

public class Brush implements Cloneable {
   private Color color;
   private Image image;
   private Gradient gradient;
   private Transform transform;
   private int brushStyle;
   private boolean isOpaque;

   public Brush() {
   }

   public Brush(Brush brush) {
   }

   public Brush(Color color) {
   }

   public Brush(Color color, Image img) {
   }

   /**
    * This is the only constructor that assigns fields, and a brush built this way is opaque. The
    * no-argument constructor leaves style 0, isOpaque false and every reference null.
    */
   public Brush(Color color, int brushStyle) {
      this.color = color;
      this.brushStyle = brushStyle;
      this.isOpaque = true;
   }

   public Brush(Gradient gradient) {
   }

   public Brush(Image image) {
   }

   public Brush(int brushStyle) {
   }

   /**
    * The copy is shallow: both brushes share the same Color, Image, Gradient and Transform
    * objects. Calling setColor on that shared Color therefore changes both brushes.
    */
   public Brush clone() {
      Brush clone = new Brush();
      clone.setBrushStyle(this.brushStyle);
      clone.setColor(this.color);
      clone.setTextureImage(this.image);
      clone.setTransform(this.transform);
      clone.setOpaque(this.isOpaque);
      clone.setGradient(this.gradient);
      return clone;
   }

   public int getBrushStyle() {
      return this.brushStyle;
   }

   public Color getColor() {
      return this.color;
   }

   public Gradient getGradient() {
      return this.gradient;
   }

   public Image getImage() {
      return this.image;
   }

   public Image getTextureImage() {
      return this.image;
   }

   public Transform getTransform() {
      return this.transform;
   }

   public boolean isOpaque() {
      return this.isOpaque;
   }

   public void setBrushStyle(int brushStyle) {
      this.brushStyle = brushStyle;
   }

   public void setColor(Color color) {
      this.color = color;
   }

   public void setGradient(Gradient gradient) {
      this.gradient = gradient;
   }

   public void setImage(Image image) {
      this.image = image;
   }

   public void setOpaque(boolean isOpaque) {
      this.isOpaque = isOpaque;
   }

   public void setTextureImage(Image textureImage) {
      this.image = textureImage;
   }

   public void setTransform(Transform transform) {
      this.transform = transform;
   }
}
