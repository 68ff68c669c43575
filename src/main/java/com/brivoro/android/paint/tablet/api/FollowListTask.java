package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.follow.FollowListResponse;

/**
 * GET of a follow / follower list page; the FollowListResponse goes to the listener.
 */
public final class FollowListTask extends ApiRequestTask<FollowListResponse> {

    public FollowListTask(ResultCallback listener) {
        super(FollowListResponse.class, 1, listener);
    }
}
