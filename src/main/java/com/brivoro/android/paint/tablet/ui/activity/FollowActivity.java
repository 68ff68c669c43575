/*
 * Shows a user's following or follower list as a paged list. onCreate reads from the intent which
 * list to show and for which user, wires the adapter and listeners, and starts the first page
 * load. When a user id is given it also requests that user's profile, and then it runs an
 * AuthTask. Results return through FollowTaskListener instances that hold this activity. onDestroy
 * detaches the adapter and list-task listeners and cancels tasks, and loadFollowList derives the
 * next page from the number of rows the adapter already holds.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FollowAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiTaskHolder;
import com.brivoro.android.paint.tablet.api.AuthTask;
import com.brivoro.android.paint.tablet.api.FollowListTask;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * フォロー中/フォロワーリストを表示するアクティビティ
 *
 */
public class FollowActivity extends BaseActivity {

    public static final int REQUEST_CODE_FOLLOW = 0;

    public final ApiTaskHolder followListTask = new ApiTaskHolder();
    /**
     * All list requests, for following as well as followers, go through this holder; isFollowing
     * selects which list is fetched.
     */
    public final ApiTaskHolder followerListTask = new ApiTaskHolder(10);
    public AuthTask loadTask = null; //新規ロードタスク
    public FollowAdapter followAdapter;
    public String userId;
    /**
     * Id of the logged-in user, stored when the AuthTask's profile arrives; userId stays the user
     * whose list is shown.
     */
    public String loginUserId;
    public boolean isFollowing;
    public boolean hasNextPage;
    public String title;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.viewAnimator) ViewAnimator mViewAnimator;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.listViewFollow) ListView mListViewFollow;
    @BindView(R.id.button_network_error) Button mButtonNetworkError;
    @BindView(R.id.user_icon) CircleImageView mUserIcon;
    @BindView(R.id.text_title) TextView mTextTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);

        ButterKnife.bind(this);

        //パラメータ
        Intent intent = getIntent();
        // A missing "key_is_following" extra defaults to the following list. A missing
        // "key_user_id" marks the page as the user's own, and the adapter is told so through
        // isMyPage.
        isFollowing = intent.getBooleanExtra("key_is_following", true);
        userId = intent.getStringExtra("key_user_id");
        mTextTitle.setText(isFollowing ? R.string.follow : R.string.follower);
        boolean isMyPage = (userId == null);

        // Listeners
        followAdapter = new FollowAdapter(FollowActivity.this, R.layout.list_item_follow);
        followAdapter.inflater = LayoutInflater.from(this);
        followAdapter.showActions = isMyPage;
        // hostActivity is set under the adapter's lock here and cleared under the same lock in
        // onDestroy, so a reader holding that lock sees either this activity or null.
        synchronized (followAdapter) {
            followAdapter.activity = this;
        }
        mListViewFollow.setAdapter(followAdapter);
        mToolbar.setNavigationOnClickListener(new FollowActivityClickListener(this, 0));
        mSwipeRefreshLayout.setOnRefreshListener(new FollowRefreshListener(FollowActivity.this));
        mListViewFollow.setOnScrollListener(new ListScrollListener(FollowActivity.this, 1));
        mButtonNetworkError.setOnClickListener(new FollowActivityClickListener(this, 1));

        //ロード開始
        loadFollowList(true);
        if (!TextUtils.isEmpty(userId)) {
            // TextUtils.isEmpty covers both null and "", so the profile is requested only when a
            // user id was passed.
            new ApiTaskHolder(17).requestUserProfile(this.getApplicationContext(), userId, new FollowCallbacks(this, 0));
        }

        title = null;
        loadTask = new AuthTask(new FollowCallbacks(this, 2), 6);
        loadTask.execute(this.getApplicationContext());

    }

    @Override
    public final void onDestroy() {
        synchronized (followAdapter) {
            followAdapter.activity = null;
        }
        // Under the holder's lock the listener is detached first, then any task is cancelled and
        // the reference dropped.
        synchronized (followerListTask) {
            followerListTask.listener = null;
            AsyncTask task = (FollowListTask) followerListTask.task;
            if (task != null) {
                task.cancel(false);
            }
            followerListTask.task = null;
        }
        synchronized (followListTask) {
            followListTask.listener = ApiTaskHolder.DEFAULT_LISTENER;
            AsyncTask task = (AsyncTask) followListTask.task;
            if (task != null) {
                task.cancel(false);
            }
            followListTask.task = null;
        }
        if (loadTask != null) {
            loadTask.cancel(false);
        }

        super.onDestroy();
    }

    /**
     * フォローリストを非同期で取得してビューに表示する
     */
    public final void loadFollowList(boolean isLoading) {
        try {
            // true switches the animator to child 0 before the request; false leaves the current
            // child on screen.
            if (isLoading) {
                mViewAnimator.setDisplayedChild(0);
            }

            // Pages are 50 rows. An empty adapter asks for page 0; with 120 rows loaded, 120 / 50
            // = 2, so page 2 is requested.
            int index = followAdapter.getCount() / 50;
            followerListTask.requestFollowList(this, index, userId, isFollowing, new FollowCallbacks(this, 1));
        } catch (IllegalStateException | IllegalArgumentException e) {
            mSwipeRefreshLayout.setRefreshing(false);
            mViewAnimator.setDisplayedChild(2);
        }
    }

}
