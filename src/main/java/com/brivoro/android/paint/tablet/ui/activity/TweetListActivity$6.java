/*
 * Receives the result of a tweet load and switches the activity's ViewAnimator between children. A
 * failure shows child 2, and a success shows child 1.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.model.TweetLoader;

import java.util.List;

import twitter4j.Status;

/**
 * Shows the loaded tweets, or the error view when loading fails.
 */
final class TweetListActivity$6
    implements TweetLoader.TweetsCallback
{

    final TweetListActivity activity;

    TweetListActivity$6(TweetListActivity tweetlistactivity)
    {
        activity = tweetlistactivity;
    }

    @Override
    public final void onLoadFailed()
    {
        activity.mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public final void onTweetsLoaded(List<Status> list)
    {
        // Clearing before addAll replaces the earlier tweets instead of appending, so a reload
        // does not duplicate entries.
        activity.adapter.clear();
        activity.adapter.addAll(list);
        activity.footerView.setVisibility(View.GONE);
        activity.mViewAnimator.setDisplayedChild(1);
    }
}
