/*
 * Declares a pair of no-argument callbacks, one for cancel and one for confirm.
 */
package app.paint.listeners;

public interface PanelCallback {

    void onCancel();

    void onConfirm();
}
