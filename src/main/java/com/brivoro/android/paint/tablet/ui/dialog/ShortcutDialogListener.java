package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Told when the shortcut settings changed the current tool or brush.
 */
public interface ShortcutDialogListener {
    void onToolChanged();

    void onBrushChanged();
}
