/*
 * Popup-menu listener that re-sorts the contests already held in activity.contests, mapping each
 * sort item to the order code passed to showContests.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;

public final class ContestsSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ContestsActivity activity;

    public ContestsSortMenuListener(ContestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ContestsActivity activity = this.activity;
        // Order codes used here: start descending 2, start ascending 1, end descending 4, end
        // ascending 3. Any other item id changes nothing, yet the click is still reported as
        // handled.
        switch (item.getItemId()) {
            case R.id.popup_sort_start_descending:
                // 表示順の設定
                activity.showContests(2, activity.contests);
                break;
            case R.id.popup_sort_start_ascending:
                // 表示順の設定
                activity.showContests(1, activity.contests);
                break;
            case R.id.popup_sort_end_descending:
                // 表示順の設定
                activity.showContests(4, activity.contests);
                break;
            case R.id.popup_sort_end_ascending:
                // 表示順の設定
                activity.showContests(3, activity.contests);
                break;
        }

        return true;
    }
}
