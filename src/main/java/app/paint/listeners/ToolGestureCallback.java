/*
 * Callbacks for the begin, update and finish of a tool gesture.
 */
package app.paint.listeners;

public interface ToolGestureCallback {

    void onBegin();

    void onUpdate(int screenAction);

    void onFinish();
}
