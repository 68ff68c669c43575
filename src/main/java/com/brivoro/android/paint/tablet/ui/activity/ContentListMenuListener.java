/*
 * Handles the content list's toolbar menu and its pull-to-refresh gesture. The search item opens a
 * search dialog seeded with the activity's current illustration parameters as JSON. A refresh
 * stops any in-flight load on the shared loader, empties the loaded contents and asks the activity
 * to load again.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.IllustrationListLoader;
import com.brivoro.android.paint.tablet.model.content.ContentLoader;
import com.brivoro.android.paint.tablet.ui.dialog.ContentSearchDialogFragment;

import java.util.ArrayList;

/**
 * メニューイベントリスナ
 */
public final class ContentListMenuListener implements
		Toolbar.OnMenuItemClickListener,
		SwipeRefreshLayout.OnRefreshListener {
	public final ContentListActivity activity;

	public ContentListMenuListener(ContentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Only the search item is consumed; every other item returns false, so other handlers can
		// still act on it.
		ContentListActivity that = this.activity;
		int itemId = item.getItemId();
		switch (itemId) {
			case R.id.action_search:
				ContentSearchDialogFragment dialogFragment = new ContentSearchDialogFragment(0);
				Bundle args = new Bundle();
				// The current parameters travel as a JSON string under "arg_parameter" so the
				// dialog can start from the active search.
				args.putString("arg_parameter", new Gson().toJson(that.illustrationParameter));
				dialogFragment.setArguments(args);
				dialogFragment.show(that.getFragmentManager(), "content_search");
				return true;
			default:
				return false;
		}
	}

	@Override
	public void onRefresh() {
		ContentListActivity that = this.activity;

		ContentLoader contentList = that.illustrationRequest;
		IllustrationListLoader loader = contentList.api;
		// Locking the loader keeps the callback, task and task-field updates together as one step
		// for any other code that synchronizes on it.
		synchronized (loader) {
			loader.callback = null;
			AsyncTask task = loader.task;
			if (task != null) {
				// cancel(false) lets a running task finish its current work without interruption;
				// the loader has already dropped its callback.
				task.cancel(false);
			}
			loader.task = null;
		}
		contentList.contents.clear();
		// Contents are cleared and hasMore reset before reloading, so the reload starts from an
		// empty list.
		contentList.hasMore = false;

		that.loadContents(true);
	}
}
