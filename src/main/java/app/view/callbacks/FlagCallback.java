/*
 * Single-method callback that hands a boolean flag to its implementer.
 */
package app.view.callbacks;

public interface FlagCallback {

    void setFlag(boolean b);
}
