package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.auth.AuthScreenInfoResponse;
import com.brivoro.android.paint.tablet.model.follow.FollowListResponse;
import com.brivoro.android.paint.tablet.model.search.IllustrationSearchViewResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponse;
import com.brivoro.android.paint.tablet.ui.activity.ActivityRef;
import com.brivoro.android.paint.tablet.ui.activity.FollowCallbacks;

import java.util.ArrayList;

/**
 * Result route of a request started through an ApiTaskHolder: hands the result to the holder's
 * callback (or its listener when no callback is set) and clears the holder's task, under the
 * holder's lock. A cleared callback drops the result. Used for GET (ResultCallback) and POST
 * (ResponseListener) tasks alike. A user info result goes to a UserInfoCallback and a follow list
 * to FollowCallbacks in their own terms, the auth screen info to WelcomeActivity's ActivityRef,
 * the search view's tags to SearchTagList's ApiCallback; anything else to the ResultCallback.
 */
public final class ApiTaskCallback implements ResultCallback, ResponseListener {

    public final ApiTaskHolder holder;

    /** The holder's request kind. */
    public final int kind;

    public ApiTaskCallback(ApiTaskHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    private Object target() {
        return holder.callback != null ? holder.callback : holder.listener;
    }

    @Override
    public void onSuccess(Object result) {
        synchronized (holder) {
            Object target = target();
            if (target instanceof UserInfoCallback && result instanceof UserInfoResponse) {
                ((UserInfoCallback) target).onUserInfoLoaded(((UserInfoResponse) result).getBody());
            } else if (target instanceof FollowCallbacks && result instanceof FollowListResponse) {
                ArrayList users = FollowListHandler.users(result, holder.follow);
                ((FollowCallbacks) target).showFollowList(users, users.size() >= FollowListHandler.PER_PAGE);
            } else if (target instanceof ActivityRef && result instanceof AuthScreenInfoResponse) {
                ((ActivityRef) target).applyAuthScreenInfo((AuthScreenInfoResponse) result);
            } else if (target instanceof ApiCallback && result instanceof IllustrationSearchViewResponse) {
                ((ApiCallback) target).onSuccess(((IllustrationSearchViewResponse) result).getBody().getTags());
            } else if (target != null) {
                ((ResultCallback) target).onSuccess(result);
            }
            holder.task = null;
            holder.runningTask = null;
        }
    }

    @Override
    public void onFailure(ApiError error) {
        synchronized (holder) {
            Object target = target();
            if (target instanceof UserInfoCallback) {
                ((UserInfoCallback) target).onFailure();
            } else if (target instanceof FollowCallbacks) {
                ((FollowCallbacks) target).onFailure();
            } else if (target instanceof ActivityRef) {
                ((ActivityRef) target).onFailure(error);
            } else if (target instanceof ApiCallback) {
                ((ApiCallback) target).onFailure(error);
            } else if (target != null) {
                ((ResultCallback) target).onFailure(error);
            }
            holder.task = null;
            holder.runningTask = null;
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        onFailure(new MessageException(errorMessage));
    }
}
