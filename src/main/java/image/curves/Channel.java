/*
 * The four tone curves: COMMON plus the red, green and blue channels, used as keys of the curve
 * map.
 */
package image.curves;

public enum Channel {
    COMMON,
    R,
    G,
    B;

    private Channel() {
    }
}
