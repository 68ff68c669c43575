/*
 * Immutable pair of doubles; the constructor takes width first, then height.
 */
package app.visibility;

public final class Dimensions {

	public final double height;
	public final double width;

	public Dimensions(double w, double h) {
		width = w;
		height = h;
	}
}
