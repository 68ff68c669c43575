package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the result code and message a closing dialog reports.
 */
public interface DialogDismissListener {
    void onIntEvent(int ev);

    void onMessage(String message);
}
