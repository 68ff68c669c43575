package com.brivoro.android.paint.tablet.ui.widget;

import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;

/**
 * Deselects the command menu's file button when its popup menu closes.
 */
public final class PopupMenuDismissListener implements PopupMenu.OnDismissListener {
    public final CommandMenu menu;

    public PopupMenuDismissListener(CommandMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        menu.setButtonSelected(R.id.button_command_file_menu, false);
    }
}
