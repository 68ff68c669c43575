package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;

/**
 * Clicks of the AwesomeShortcut strip's buttons, numbered from the main button (0) to fix line
 * (7). The main button clears the layer or the selection as the strip's shortcutMode says; add
 * panel (1) opens the add-panel popup; the others pass their button id to the strip's listener.
 */
public final class ShortcutClickListener implements View.OnClickListener {

    public final AwesomeShortcut shortcut;
    public final int button;

    public ShortcutClickListener(AwesomeShortcut shortcut, int button) {
        this.shortcut = shortcut;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        AwesomeShortcut shortcut = this.shortcut;
        switch (button) {
            case 0:
                // Mode 1 is layer clear, 2 selection clear; 0 means the button is hidden.
                if (shortcut.listener != null) {
                    if (shortcut.shortcutMode == 1) {
                        shortcut.listener.clearLayer();
                    } else if (shortcut.shortcutMode == 2) {
                        shortcut.listener.clearSelection();
                    }
                }
                break;
            case 1:
                // The popup's add button reports back through AwesomeShortcut.onClick.
                shortcut.popupWindow.showAsDropDown(view);
                break;
            default:
                if (shortcut.listener != null) {
                    shortcut.listener.onButtonClick(view.getId());
                }
                break;
        }
    }
}
