/*
 * Receives start, stop, pause and resume events and a long range.
 */
package app.view.callbacks;

public interface LifecycleCallback {

    void setRange(long count, long max);

    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
