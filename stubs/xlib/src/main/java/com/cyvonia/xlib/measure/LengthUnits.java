/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.measure;

/**
 * The length units by id: 0 inch, 1 millimetre, 2 and 3 pixel (96 dpi).
 */
public class LengthUnits {
	private static final LengthUnits s_default = new LengthUnits();

	private static final ILengthUnit INCH = new Unit(96, 72);
	private static final ILengthUnit MILLIMETER = new Unit(96 / 25.4, 72 / 25.4);
	private static final ILengthUnit PIXEL = new Unit(1, 0.75);

	public static LengthUnits getDefault() {
		return s_default;
	}

	/**
	 * @return the unit, or null for an unknown id
	 */
	public ILengthUnit getUnit(int id) {
		switch (id) {
		case 0:
			return INCH;
		case 1:
			return MILLIMETER;
		case 2:
		case 3:
			return PIXEL;
		default:
			return null;
		}
	}

	private static class Unit implements ILengthUnit {
		private final double pixelsPerUnit;
		private final double pointsPerUnit;

		Unit(double pixelsPerUnit, double pointsPerUnit) {
			this.pixelsPerUnit = pixelsPerUnit;
			this.pointsPerUnit = pointsPerUnit;
		}

		public double toPixel(double value) {
			return value * pixelsPerUnit;
		}

		public double fromPixel(double pixel) {
			return pixel / pixelsPerUnit;
		}

		public double toPoint(double value) {
			return value * pointsPerUnit;
		}

		public double fromPoint(double point) {
			return point / pointsPerUnit;
		}
	}
}
