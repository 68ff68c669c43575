package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.follow.FollowListResponse;
import com.brivoro.android.paint.tablet.model.follow.FollowListResponseBody;
import com.brivoro.android.paint.tablet.ui.activity.FollowCallbacks;

import java.util.ArrayList;

/**
 * Result of a follow / follower list page requested through ApiRequestManager.fetchFollows: the
 * users go to the manager's FollowCallbacks, with "more" set while a full page (50) came back.
 * The manager's task is cleared either way.
 */
public final class FollowListHandler implements ResultCallback {

    /** Rows per page of the follow lists. */
    public static final int PER_PAGE = 50;

    public final ApiRequestManager manager;

    /** true: the follows of the user; false: its followers. */
    public final boolean follow;

    public FollowListHandler(ApiRequestManager manager, boolean follow) {
        this.manager = manager;
        this.follow = follow;
    }

    static ArrayList users(Object response, boolean follow) {
        FollowListResponseBody body = ((FollowListResponse) response).getBody();
        return FollowListLoader.toUsers(follow ? body.getFollows() : body.getFollowers());
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList users = users(result, follow);
        synchronized (manager) {
            FollowCallbacks callback = (FollowCallbacks) manager.callback;
            if (callback != null) {
                callback.showFollowList(users, users.size() >= PER_PAGE);
            }
            manager.task = null;
        }
    }

    @Override
    public void onFailure(ApiError error) {
        synchronized (manager) {
            FollowCallbacks callback = (FollowCallbacks) manager.callback;
            if (callback != null) {
                callback.onFailure();
            }
            manager.task = null;
        }
    }
}
