/*
 * Holds one Boolean, which may be null, in an immutable wrapper.
 */
package app.dispatch2;

public final class BoolHolder {
    public final Boolean value;

    public BoolHolder(Boolean bool) {
        this.value = bool;
    }
}
