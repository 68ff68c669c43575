/*
 * Shows loaded tweets in a swipeable pager, with the author and text of the current tweet shown
 * below it. onCreate registers a TweetLoader under a fixed key in the shared PendingTaskState
 * singleton. If tweets are already pending, every registered loader receives them at once.
 * Otherwise a background load starts, unless one is already running. onDetachedFromWindow removes
 * the registration, and showStatus fills the text views from the statuses list.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.adapter.ImagePagerAdapter;
import annotation.PendingTaskState;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.ui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import twitter4j.Status;

public class TweetPagerActivity extends BaseActivity {
    @BindView(R.id.hackyViewPager)
    HackyViewPager mHackyViewPager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.textViewName)
    TextView mTextViewName;

    @BindView(R.id.textViewComment)
    TextView mTextViewComment;

    @BindView(R.id.linearLayoutBottomMenu)
    LinearLayout mLinearLayoutBottomMenu;

    public ImagePagerAdapter pagerAdapter;
    public ArrayList statuses;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tweet_pager);
        ButterKnife.bind(this);
        pagerAdapter = new ImagePagerAdapter(getApplicationContext());
        mHackyViewPager.setAdapter(pagerAdapter);
        // Both click listeners use the same class and differ only in the integer passed in.
        mToolbar.setNavigationOnClickListener(new TweetShareClickListener(this, 1));
        mHackyViewPager.addOnPageChangeListener(new TweetPageChangeListener(this));
        mLinearLayoutBottomMenu.setOnClickListener(new TweetShareClickListener(this, 0));

        PendingTaskState state = PendingTaskState.INSTANCE;
        TweetLoader tweetLoader = new TweetLoader(this);
        // The loader is registered before the checks below, so it stays in the cache even when
        // this method returns early.
        state.cache.put("TweetPagerActivity", tweetLoader);
        ArrayList loadedStatuses = state.pendingItems;
        // Tweets already loaded: hand them to every registered listener
        if (loadedStatuses.size() != 0) {
            for (Map.Entry entry : (Set<Map.Entry>) state.cache.entrySet()) {
                ((TweetLoader) entry.getValue()).showTweets(loadedStatuses);
            }
            return;
        }
        AsyncTask task = state.currentTask;
        // A load that is still running is not restarted. This activity only adds its loader to the
        // cache.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        AsyncTask runningTask = state.currentTask;
        if (runningTask != null && runningTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        // The new task is stored in the shared state so that later callers can see it is running.
        state.currentTask = new AppAsyncTask(5, state, false).execute(new String[0]);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the loader that onCreate registered under the same key.
        PendingTaskState.INSTANCE.cache.remove("TweetPagerActivity");
    }

    /**
     * Opens the pager at the given tweet; position indexes the loaded tweet list.
     */
    public static Intent createIntent(Context context, int position) {
        Intent intent = new Intent(context, TweetPagerActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    public static void showStatus(TweetPagerActivity activity, int position) {
        Status status = (Status) activity.statuses.get(position);
        activity.mTextViewName.setText("@" + status.getUser().getScreenName());
        activity.mTextViewComment.setText(status.getText());
    }
}
