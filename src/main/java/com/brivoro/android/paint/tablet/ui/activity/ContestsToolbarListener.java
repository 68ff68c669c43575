/*
 * Toolbar and swipe-refresh listener for ContestsActivity: the sort action opens a popup of sort
 * choices anchored to the sort item's view, and a pull-to-refresh reloads contests.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;

public final class ContestsToolbarListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final ContestsActivity activity;

    public ContestsToolbarListener(ContestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ContestsActivity activity = this.activity;
        if (item.getItemId() == R.id.action_sort) {
            // Looking up the menu item id as a view id gives the toolbar's view for that action,
            // used as the popup anchor.
            View view = activity.findViewById(item.getItemId());
            PopupMenu popupMenu = new PopupMenu(activity, view);
            popupMenu.getMenuInflater().inflate(R.menu.popup_contest_sort_menu, popupMenu.getMenu());
            popupMenu.show();

            // The listeners are attached after show, which still covers every later click and the
            // dismissal; dismissal goes to PopupDismissListener with mode 1.
            popupMenu.setOnMenuItemClickListener(new ContestsSortMenuListener(activity));
            popupMenu.setOnDismissListener(new PopupDismissListener(1));
        }
        // Every toolbar item is reported as consumed, including ids other than the sort action.
        return true;
    }

    @Override
    public void onRefresh() {
        activity.loadContests();
    }
}
