/*
 * Popup-menu listener for UserContentPagerActivity that opens the report web page for the content
 * shown on the current pager page.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Content;

import java.util.Locale;

public final class UserContentReportMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final UserContentPagerActivity activity;

    public UserContentReportMenuListener(UserContentPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        UserContentPagerActivity activity = this.activity;

        if (item.getItemId() == R.id.popup_report) {
            // Web ページを見る
            Content content = (Content) activity.contentList.get(activity.mHackyViewPager.getCurrentItem());
            // The report URL comes from the web_report format string filled with the default
            // locale, such as en_US, and the content id.
            String url = activity.getString(R.string.web_report, Locale.getDefault().toString(), content.getId());
            Intent intent = WebViewActivity.createIntent(activity, url, activity.getString(R.string.report));
            activity.startActivity(intent);
        }
        // Returns true for every item, including ones other than popup_report.
        return true;
    }
}
