/*
 * Asks for confirmation before a swipe-menu delete in the timelapse list.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.SelectionListener;

public final class SwipeDeleteListener implements SelectionListener {
    public final TimelapseListSwipeMenu menu;

    public SwipeDeleteListener(TimelapseListSwipeMenu timelapseListSwipeMenu) {
        this.menu = timelapseListSwipeMenu;
    }

    @Override // com.brivoro.android.paint.tablet.util.SelectionListener
    public final void onItemSelected(int position) {
        TimelapseListSwipeMenu timelapseListSwipeMenu = this.menu;
        // The positive button passes the position with code 1 to DialogClickListener; the negative
        // button only closes the dialog.
        new AlertDialog.Builder(timelapseListSwipeMenu.activity).setMessage(R.string.message_agree_delete).setPositiveButton(R.string.delete, new DialogClickListener(this, position, 1)).setNegativeButton(R.string.cancel, null).show();
    }
}
