package com.brivoro.android.paint.tablet.ui.activity;

import java.util.ArrayList;
import java.util.Iterator;

import twitter4j.MediaEntity;
import twitter4j.Status;

public final class TweetLoader {
    public final TweetPagerActivity activity;

    public TweetLoader(TweetPagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces statuses with the given list and appends pager items without clearing existing
     * ones. Tweets with no photo add no pager item.
     */
    public final void showTweets(ArrayList statuses) {
        TweetPagerActivity tweetPagerActivity = this.activity;
        tweetPagerActivity.statuses = statuses;
        Iterator it = statuses.iterator();
        while (it.hasNext()) {
            Status status = (Status) it.next();
            // Only the first photo of each tweet is shown; sensitive ones get an empty entry
            for (MediaEntity mediaEntity : status.getMediaEntities()) {
                if ("photo".equals(mediaEntity.getType())) {
                    if (!status.isPossiblySensitive()) {
                        tweetPagerActivity.pagerAdapter.items.add(mediaEntity.getMediaURL());
                    } else {
                        tweetPagerActivity.pagerAdapter.items.add("");
                    }
                    break;
                }
            }
        }
        tweetPagerActivity.pagerAdapter.notifyDataSetChanged();
        // The start page comes from the "position" extra, default 0. Passing false jumps without
        // animation, and showStatus then fills in the status for that page.
        int position = tweetPagerActivity.getIntent().getIntExtra("position", 0);
        tweetPagerActivity.mHackyViewPager.setCurrentItem(position, false);
        TweetPagerActivity.showStatus(tweetPagerActivity, position);
    }
}
