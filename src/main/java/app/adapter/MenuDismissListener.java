/*
 * Popup menu dismiss listener that takes no action; the index it stores is not read here.
 */
package app.adapter;

import android.widget.PopupMenu;

public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final int index;

    public MenuDismissListener(int index) {
        this.index = index;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        // どのメニューも閉じたときの処理はない
    }
}
