/*
 * Click handler for the tweet pager screen: actionType 0 opens the status shown on the current
 * page, and any other value closes the screen.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivoro.android.paint.tablet.R;

import twitter4j.Status;

public final class TweetShareClickListener implements View.OnClickListener {

    public final int actionType;
    public final TweetPagerActivity activity;

    public TweetShareClickListener(TweetPagerActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                TweetPagerActivity tweetPagerActivity = this.activity;
                // The statuses list and the pager must agree, because the current page index
                // selects the status; the list's elements must be Status objects.
                String statusId = String.valueOf(((Status) tweetPagerActivity.statuses.get(tweetPagerActivity.mHackyViewPager.getCurrentItem())).getId());
                try {
                    // Open the tweet in the Twitter app when it is installed, otherwise fall back to the web
                    tweetPagerActivity.getPackageManager().getPackageInfo("com.twitter.android", 0);
                    Uri tweetUri = Uri.parse("twitter://status?status_id=" + statusId);
                    Intent intent = new Intent("android.intent.action.VIEW", tweetUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    tweetPagerActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // The fallback opens the fixed address from the string resource, not the
                    // particular status.
                    Uri webUri = Uri.parse(tweetPagerActivity.getString(R.string.twitter_url));
                    Intent intent = new Intent("android.intent.action.VIEW", webUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    tweetPagerActivity.startActivity(intent);
                    return;
                }
            default:
                this.activity.finish();
                return;
        }
    }
}
