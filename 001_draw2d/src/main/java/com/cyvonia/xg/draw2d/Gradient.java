/*
 * Empty type, stored by Brush as its gradient setting.
 */
package com.cyvonia.xg.draw2d;

public class Gradient {
}
