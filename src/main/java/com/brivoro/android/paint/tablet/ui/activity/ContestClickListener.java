/*
 * Click handler for a contest row. `mode` selects the action: 0 toggles the contest's watch state
 * through an API request, 1 opens the contest detail page in a viewing app, and any other value
 * starts artwork posting. Each branch reads the ContestsResultCallback stored in the adapter's
 * `viewHolder`, and does nothing when that is null. The watch and posting branches need a
 * logged-in user and otherwise show a login toast. The watch request runs on the AsyncTask thread
 * pool, and its result goes to an ActivityRef wrapping the callback.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ErrorCallbackAdapter;
import com.brivoro.android.paint.tablet.api.ResponseCallback;
import com.brivoro.android.paint.tablet.api.ResponseCallback2;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.android.paint.tablet.model.contest.ContestValidation;
import com.brivoro.android.paint.tablet.util.FileUtils;

import app.adapter.MixedListAdapter;
import com.brivoro.android.paint.tablet.api.ApiTaskHolder;
import com.brivoro.android.paint.tablet.model.CategoryCode;

public final class ContestClickListener implements View.OnClickListener {

    public final int mode;
    public final MixedListAdapter holder;
    public final Contest contest;

    public ContestClickListener(MixedListAdapter holder, Contest contest, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.contest = contest;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // The adapter's `viewHolder` must hold a ContestsResultCallback. Its `activity`
                // field supplies the screen used below.
                ContestsResultCallback callback2 = (ContestsResultCallback) holder.viewHolder;
                if (callback2 != null) {
                    if (ApiRequestFactory.isLoggedIn(holder.getContext())) {
                        // The current watch state is read before the request, so the request
                        // direction follows the state shown at tap time.
                        boolean watched = contest.isWatched();
                        ContestsActivity activity = callback2.activity;
                        // The screen is pinned to its current orientation while the request runs,
                        // so a rotation cannot recreate the activity mid-request. The sensor
                        // variants still allow the reverse landscape or portrait.
                        if (activity.getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        } else {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                        // Starts the pull-to-refresh spinner to show the request is in progress.
                        callback2.activity.mSwipeRefreshLayout.setRefreshing(true);
                        ApiRequestManager manager = new ApiRequestManager(0);
                        manager.callback = ApiTaskHolder.DEFAULT_LISTENER;
                        ContestsActivity contestsActivity = callback2.activity;
                        String contestMasterCode = contest.getContestMasterCode();
                        ActivityRef resultCallback = new ActivityRef(callback2, 5);
                        // Locks the manager while it checks for a running task and records the new
                        // one, so one manager never holds two tasks.
                        synchronized (manager) {
                            if (manager.task != null) {
                                throw new IllegalStateException("This task can't run concurrently.");
                            }
                            // A missing master code throws IllegalArgumentException out of
                            // onClick. This happens after the orientation lock and spinner have
                            // already been set.
                            if (contestMasterCode == null) {
                                throw new IllegalArgumentException("contestMasterCode must not be null.");
                            }
                            // Replaces the default listener set just above, so results reach the
                            // ActivityRef.
                            manager.callback = resultCallback;
                            AsyncTask asyncTask;
                            // The watched state takes the removing request (the callback type
                            // the follow screens use to unfollow); the unwatched one the PUT.
                            if (watched) {
                                asyncTask = new ApiRequestTask2((ResponseCallback) new ErrorCallbackAdapter(manager, 0));
                            } else {
                                asyncTask = new ApiRequestTask2((ResponseCallback2) new ErrorCallbackAdapter(manager, 1));
                            }
                            // Both directions use the same path,
                            // "/pub-api/v1/contests/<code>/watch/", with an empty body, and the
                            // contests activity as the first task argument.
                            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    contestsActivity, "/pub-api/v1/contests/" + contestMasterCode + "/watch/", "");
                            manager.task = asyncTask;
                        }
                    } else {
                        FileUtils.showToast(R.string.message_you_need_to_login);
                    }
                }
                break;
            case 1:
                ContestsResultCallback callback1 = (ContestsResultCallback) holder.viewHolder;
                if (callback1 != null) {
                    Context context = callback1.activity;
                    // The detail page URL is opened through ACTION_VIEW, so any app able to view
                    // it may handle it.
                    Uri parseContestDetailUri = Uri.parse(contest.getDetailPageUrl());
                    if (null != parseContestDetailUri) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, parseContestDetailUri));
                    }
                }
                break;
            default:
                ContestsResultCallback callback3 = (ContestsResultCallback) holder.viewHolder;
                if (callback3 != null) {
                    if (ApiRequestFactory.isLoggedIn(holder.getContext())) {
                        CategoryCode categoryCode = contest.getCategoryCode();
                        // 作品投稿画面へ
                        ContestsActivity activity = callback3.activity;
                        // Manga contests cannot be posted from here and always get the web-only
                        // dialog.
                        if (categoryCode == CategoryCode.MANGA) {
                            ContestsActivity.showWebOnlyDialog(activity, contest);
                        } else {
                            ContestValidation validation = contest.getValidation();
                            if (null != validation) {
                                Long maxPage = validation.getMaxPage();
                                Long minPage = validation.getMinPage();
                                // `&&` binds before `||`, so the dialog shows when either bound is
                                // present and not 1. For example, maxPage 1 with minPage null
                                // continues to posting, while maxPage 5 shows the dialog. A
                                // contest without validation also continues.
                                if (null != maxPage && maxPage != 1 || null != minPage && minPage != 1) {
                                    ContestsActivity.showWebOnlyDialog(activity, contest);
                                    return;
                                }
                            }

                            Intent intent = new Intent(activity, ArtworkPostActivity.class);
                            // The whole contest is passed to the posting screen as Gson JSON under
                            // "ART_CONTEST".
                            intent.putExtra("ART_CONTEST", new Gson().toJson(contest));
                            activity.startActivity(intent);
                        }
                    } else {
                        FileUtils.showToast(R.string.message_you_need_to_login);
                    }
                }
                break;
        }
    }
}
