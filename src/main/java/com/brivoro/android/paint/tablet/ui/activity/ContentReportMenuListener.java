/*
 * Handles the popup menu on a content item: the report entry opens an in-app web page that reports
 * the given user, with the URL built from a string resource, the default locale and the user id.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;

import java.util.Locale;

/**
 * ポップアップメニューイベントリスナ
 */
public final class ContentReportMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final ContentListActivity activity;
	public final String userId;

	public ContentReportMenuListener(ContentListActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		int resourceId = menuItem.getItemId();
		ContentListActivity that = this.activity;
		if (resourceId == R.id.popup_report) {

			// Locale.toString gives a form such as "en_US", which fills the first placeholder of
			// the report URL resource.
			String locale = Locale.getDefault().toString();
			String url = that.getString(R.string.web_report, locale, userId);
			String title = that.getString(R.string.report);

			that.startActivity(WebViewActivity.createIntent(that, url, title));

		}
		// Returns true for every item, so any selection counts as handled, not only the report
		// entry.
		return true;
	}
}
