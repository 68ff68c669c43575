/*
 * Handles the toolbar menu and the bottom navigation of the skill-up web view screen, each acting
 * on the web view the activity reports as visible and doing nothing when there is none. The
 * favorites web view is a special case: its default-page and back actions return to the favorites
 * list instead of navigating. Adding a favorite prepends a URL and title pair to the activity's
 * favorites, saves the list and refreshes the display.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.MdbnWebView;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.ArrayList;

/**
 * Menu listener for SkillUpWebViewActivity.
 */
public final class SkillUpWebViewMenuListener
		implements Toolbar.OnMenuItemClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

	public final SkillUpWebViewActivity activity;

	public SkillUpWebViewMenuListener(SkillUpWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int itemId = item.getItemId();

		MdbnWebView webView = activity.getVisibleWebView();

		switch (itemId) {
			case R.id.action_refresh:
				if (webView != null) {
					webView.reload();
				}
				break;

			case R.id.action_open_default_page:
				if (webView != null) {
					// For the favorites view, the default page is the favorites list, so the view
					// is hidden and the list is shown.
					if (webView != activity.mWebViewFavorite) {
						webView.loadDefaultUrl();
					} else {
						activity.mWebViewFavorite.setVisibility(View.GONE);
						activity.mLayoutFavoriteList.setVisibility(View.VISIBLE);
					}
				}
				break;
		}

		return false;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		WebView webView = activity.getVisibleWebView();

		if (item.getItemId() == R.id.action_goback) {
			if (webView != null) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else if (webView == activity.mWebViewFavorite) {
					activity.mWebViewFavorite.setVisibility(View.GONE);
					activity.mLayoutFavoriteList.setVisibility(View.VISIBLE);
				}
			}

		} else if (item.getItemId() == R.id.action_forward) {
			if (webView != null) {
				if (webView.canGoForward()) {
					webView.goForward();
				}
			}

		} else if (item.getItemId() == R.id.action_fav) {
			if (webView != null) {
				String url = webView.getUrl();
				// The greedy (.+) keeps everything before the last '|': "Tips | Guide" becomes
				// "Tips " with its trailing space, and a title without '|' is unchanged.
				String title = webView.getTitle().replaceFirst("^(.+)\\|(.*)$", "$1");
				ArrayList<String> data = new ArrayList<>();
				data.add(url);
				data.add(title);
				// Index 0 puts the newest favorite first, and the list is saved before the display
				// is refreshed.
				activity.favorites.add(0, data);
				activity.saveFavorites(activity.favorites);
				activity.refreshFavorites();
				Toast.makeText(activity, R.string.skill_up_webview_added_to_favorites, Toast.LENGTH_SHORT).show();
			}
		} else if (item.getItemId() == R.id.action_share) {
			if (webView != null) {
				String url = webView.getUrl();
				String title = (webView.getTitle()).replaceFirst("^(.+)\\|(.*)$", "$1");

				ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
				// The shared text is the cleaned title, a newline, then the URL, as plain text.
				builder.setSubject(title)
						.setText(title + "\n" + url)
						.setType("text/plain");
				builder.createChooserIntent();
				builder.startChooser();
			}
		} else if (item.getItemId() == R.id.action_open_webbrowser) {
			if (webView != null) {
				AppUtils.openUrlBrowsable(activity, webView.getUrl());
			}
		}

		// Returning false means the bottom navigation does not mark the tapped item as selected.
		return false;
	}
}
