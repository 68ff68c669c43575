/*
 * One click listener serves several controls on the creator info screen, and the action fixed at
 * construction selects the branch. 0 and 1 start follow and unfollow requests on a thread pool and
 * guard against duplicates through the tasks stored on the activity. 2 and 3 open the follow
 * lists, and 4 opens the creator's web page. 5 opens the billing screen for a result, and any
 * other value opens the own-page web view.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ResponseCallback;
import com.brivoro.android.paint.tablet.api.ResponseCallback2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * 画面遷移などをクリックした時の処理
 */
public final class CreatorInfoClickListener implements View.OnClickListener {
	public final CreatorInfoActivity activity;
	/**
	 * Chosen once in the constructor; each instance serves exactly one control.
	 */
	public final int action;

	@Override
	public final void onClick(View view) {
		String userId = null;
		CreatorInfoActivity creatorInfoActivity = this.activity;
		switch (this.action) {
			case 0: {
				// クリエイター詳細画面で「フォローする」ボタンを押す
				if (ApiRequestFactory.isLoggedIn(creatorInfoActivity.getApplicationContext())) {
					AsyncTask doFollow = creatorInfoActivity.followTask;
					// A stored task that is still RUNNING blocks a second request, so repeated
					// taps send only one follow.
					if (doFollow == null || doFollow.getStatus() != AsyncTask.Status.RUNNING) {
						String url = "/pub-api/v1/follows/" + creatorInfoActivity.userId + "/";
						// The button is disabled before the request starts, so it is not tapped
						// again while the call is in flight.
						creatorInfoActivity.mButtonAddFollow.setEnabled(false);
						ApiRequestTask2 followTask = new ApiRequestTask2(
								(ResponseCallback2) new CreatorInfoCallback(creatorInfoActivity, 1));
						// THREAD_POOL_EXECUTOR runs the request in parallel instead of queueing it
						// behind other AsyncTasks on the default serial executor.
						followTask.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										creatorInfoActivity.getApplicationContext(), url, "");
						creatorInfoActivity.followTask = followTask;
					}
				} else {
					AnalyticsTracker.trackLoginSource(16);
					Intent intent = new Intent(creatorInfoActivity, WelcomeActivity.class);
					// Logged-out users are sent to WelcomeActivity for a result with request code
					// 256, after the login source is recorded.
					creatorInfoActivity.startActivityForResult(intent, 256);
				}
				break;
			}
			case 1: {
				// クリエイター詳細画面で「フォロー解除」ボタンを押す
				AsyncTask cancelFollow = creatorInfoActivity.unfollowTask;
				if (cancelFollow == null || cancelFollow.getStatus() != AsyncTask.Status.RUNNING) {
					// The URL path is the same as for following; only the CreatorInfoCallback
					// mode, 2 instead of 1, differs.
					String url = "/pub-api/v1/follows/" + creatorInfoActivity.userId + "/";
					creatorInfoActivity.mButtonRemoveFollow.setEnabled(false);
					ApiRequestTask2 unfollowTask = new ApiRequestTask2(
							(ResponseCallback) new CreatorInfoCallback(creatorInfoActivity, 2));
					unfollowTask.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									creatorInfoActivity.getApplicationContext(), url, "");
					creatorInfoActivity.unfollowTask = unfollowTask;
				}
				break;
			}
			case 2: {
				// 「フォロー」ボタンを押す
				String id = creatorInfoActivity.isMyPage ? userId : creatorInfoActivity.userId;
				boolean isFollowing = true;
				Intent intent = new Intent(creatorInfoActivity, FollowActivity.class);
				intent.putExtra("key_user_id", id);
				// Cases 2 and 3 differ only in this flag, true here and false for followers.
				intent.putExtra("key_is_following", isFollowing);
				creatorInfoActivity.startActivity(intent);
				break;
			}
			case 3: {
				// 「フォロワー」ボタン
				String id = creatorInfoActivity.isMyPage ? userId : creatorInfoActivity.userId;
				boolean isFollowing = false;
				Intent intent = new Intent(creatorInfoActivity, FollowActivity.class);
				intent.putExtra("key_user_id", id);
				intent.putExtra("key_is_following", isFollowing);
				creatorInfoActivity.startActivity(intent);
				break;
			}
			case 4: {
				// 「クリエイター詳細」ボタン
				try {
					// Analytics failures are swallowed so they never stop the navigation below.
					BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
							.setCategory("ContentPagerActivity")
							.setAction("Click CreatorWeb")
							.build());

					AnalyticsTracker.logViewItem("ContentPagerActivity", "Click CreatorWeb", "");
				} catch (Exception e) {}

				AnalyticsTracker.trackWebPageById(2);
				// On the user's own page, the profile page is opened through loginHelper. Otherwise the
				// author page URL is built from the API base URL.
				if (creatorInfoActivity.isMyPage) {
					creatorInfoActivity.loginHelper.fetch(creatorInfoActivity, "profile_view", new ActivityRef(this, 13));
				} else {
					String apiUrl = ApiRequestFactory.getApiUrl(creatorInfoActivity.getApplicationContext());
					// For example, apiUrl followed by "/author/" and the creator's id.
					String url = apiUrl + "/author/" + creatorInfoActivity.userId;
					AppUtils.openUrlBrowsable(creatorInfoActivity, url);
				}
				break;
			}
			case 5:
				AnalyticsTracker.trackOpenBillingScreen("\u30d7\u30e9\u30f3\u78ba\u8a8d", "");
				// The result comes back to the activity under request code 1136.
				creatorInfoActivity.startActivityForResult(BillingActivity2.createIntent(creatorInfoActivity), 1136);
				break;
			default: {
				// On another creator's page this branch does nothing.
				if (creatorInfoActivity.isMyPage) {
					try {
						BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
								.setCategory("HomeActivity")
								.setAction("Click Privacy Setting")
								.build());
						AnalyticsTracker.logViewItem("HomeActivity", "Click Privacy Setting", "");
					} catch (Exception e) {}

					AnalyticsTracker.trackWebPageById(1);
					Context context = creatorInfoActivity.getApplicationContext();
					String url = creatorInfoActivity.getString(R.string.brivoro_myPictures_url);
					String title = creatorInfoActivity.getString(R.string.brivoro_title);
					boolean testMode = false;
					// The Intent is built from the application context but started from the
					// activity; test_mode is always false here.
					Intent intent = new Intent(context, HeaderTabWebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("title", title);
					intent.putExtra("test_mode", testMode);
					creatorInfoActivity.startActivity(intent);
				}
				break;
			}
		}
	}

	/**
	 * trigger becomes the action that onClick switches on.
	 */
	public CreatorInfoClickListener(CreatorInfoActivity activity, int trigger) {
		this.action = trigger;
		this.activity = activity;
	}
}
