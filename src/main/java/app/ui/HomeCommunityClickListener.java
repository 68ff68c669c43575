/*
 * Turns a click on the community home screen into navigation: the action chosen at construction
 * decides whether to open the sorted content list, send the user into the artwork post flow (or to
 * login first), or open contests with the fragment's loaded list. Each branch reads the held
 * fragment's state, such as its sortType, items and activity, at click time, so the values are
 * those current when tapped, not when the listener was made. Data for the next screen travels as
 * Gson JSON in intent extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.enums.ContentSortOrder;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.contest.ContestList;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostActivity;
import com.brivoro.android.paint.tablet.ui.activity.ContentListActivity;
import com.brivoro.android.paint.tablet.ui.activity.ContestsActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.ui.fragment.HomeCommunityFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

import annotation.PublishSession;

import java.util.List;

/**
 * The action value picks what a click does: 0 opens the content list, 1 starts an artwork post, and
 * any other value opens contests.
 */
public final class HomeCommunityClickListener implements View.OnClickListener {

	public final HomeCommunityFragment fragment;
	public final int action;

	public HomeCommunityClickListener(HomeCommunityFragment fragment, int action) {

		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		switch (action) {
		case 0: {

			// analytics
			try {
				// Both tracking calls sit in one try, so a failure in either is swallowed and
				// cannot stop the navigation below.
				BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("HomeActivity").setAction("Click Publish Content").build());
				AnalyticsTracker.logViewItem("HomeActivity", "Click Publish Content", "");
			} catch (Exception ignored) {
			}

			IllustrationParameter param = new IllustrationParameter();
			// The fragment's int sortType is converted to the enum, so the content list opens with
			// the same sort setting the fragment holds.
			param.setSortOrder(ContentSortOrder.fromInt(this.fragment.sortType));
			FragmentActivity activity = this.fragment.getActivity();
			Intent intent = new Intent(activity, ContentListActivity.class);
			// The parameter object travels as a JSON string under list_parameter; the receiving
			// activity has to parse it back into the same type.
			intent.putExtra("list_parameter", new Gson().toJson(param));
			this.fragment.startActivity(intent);
			break;
		}

		case 1: {

			// Logged-out users go to the welcome screen instead of the post flow; the return below
			// skips both the post analytics and the session reset.
			if (!ApiRequestFactory.isLoggedIn(this.fragment.getActivity())) {

				// analytics
				AnalyticsTracker.trackLoginSource(8);

				FragmentActivity activity = this.fragment.getActivity();
				Intent intent = new Intent(activity, WelcomeActivity.class);
				// Started from the fragment, so the result with request code 256 comes back to the
				// fragment rather than only to its activity.
				this.fragment.startActivityForResult(intent, 256);
				return;
			}

			// analytics
			try {
				BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("HomeActivity").setAction("Click Submit Brivoro").build());
				AnalyticsTracker.logSelectContent("HomeActivity", "Click Submit Brivoro", "");
			} catch (Exception ignored) {
			}

			// Clears the shared publish session before the post screen opens, so the new post
			// starts from a reset state.
			PublishSession.INSTANCE.reset();

			this.fragment.startActivity(new Intent(this.fragment.getActivity(), ArtworkPostActivity.class));
			break;
		}

		default: {

			FragmentActivity activity = this.fragment.getActivity();
			// A raw List read from the fragment; when it is null no ARG_CONTESTS extra is added
			// and ContestsActivity starts without it.
			List contests = this.fragment.items;
			Intent intent = new Intent(activity, ContestsActivity.class);
			if (contests != null) {
				// The list is wrapped in ContestList and that wrapper is what Gson serializes.
				ContestList contestList = new ContestList(contests);
				intent.putExtra("ARG_CONTESTS", new Gson().toJson(contestList));
			}
			this.fragment.startActivity(intent);
			break;
		}
		}
	}
}
