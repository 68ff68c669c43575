/*
 * Holds two final floats; the constructor stores x as width and y as height.
 */
package annotation;

public final class FloatPair {
    public final float width;
    public final float height;

    public FloatPair(float x, float y) {
        width = x;
        height = y;
    }
}
