package com.brivoro.android.paint.tablet.ui.widget;

import android.view.ViewTreeObserver;

/**
 * Places the command menu's grid popup next to the button that opened it once the grid has been
 * measured: mode 1 (vertical bar) puts it beside the button, mode 0 (horizontal bar) below it.
 */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CommandMenu menu;
    public final int[] location;
    public final int mode;

    public PopupLayoutListener(CommandMenu menu, int[] location, int mode) {
        this.menu = menu;
        this.location = location;
        this.mode = mode;
    }

    @Override
    public final void onGlobalLayout() {
        // Before the first layout the width is 0; the listener waits for the next pass.
        if (menu.gridMenuView.getWidth() == 0) {
            return;
        }
        int x;
        int y;
        if (mode == 1) {
            x = location[0] + menu.getWidth();
            y = location[1];
        } else {
            x = location[0];
            y = location[1] + menu.getHeight();
        }
        menu.popupWindow.update(x, y, menu.popupWindow.getWidth(), menu.popupWindow.getHeight());
        menu.gridMenuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
