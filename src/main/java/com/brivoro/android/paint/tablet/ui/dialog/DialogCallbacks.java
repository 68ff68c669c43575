package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Marks an activity that hosts the app's dialogs.
 */
public interface DialogCallbacks {
}
