/*
 * Handles clicks on the book list screen: action 0 closes the screen, and any other action records
 * a web-page event and opens the activity's pendingQuery URL in a browser.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class MdbnLibraryBookListClickListener implements View.OnClickListener {
	public final int action;
	public final MdbnLibraryBookListActivity activity;

	public MdbnLibraryBookListClickListener(MdbnLibraryBookListActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				activity.finish();
				break;
			default:
				AnalyticsTracker.trackWebPageById(19);
				MdbnLibraryBookListActivity activity = this.activity;
				// pendingQuery is passed to the browser as the URL as it stands.
				AppUtils.openUrlBrowsable(activity, activity.pendingQuery);
				break;
		}
	}
}
