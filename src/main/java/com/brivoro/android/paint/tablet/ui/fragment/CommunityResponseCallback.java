package com.brivoro.android.paint.tablet.ui.fragment;

import com.brivoro.android.paint.tablet.api.ContestCallback;

import java.util.List;

/**
 * Result of the home community tab's contest list load: the contests are kept in the fragment's
 * items, from where the contests button hands them to ContestsActivity. A failure leaves items
 * null, so ContestsActivity loads the list itself.
 */
public final class CommunityResponseCallback implements ContestCallback {

    public final HomeCommunityFragment fragment;
    public final int requestId;

    public CommunityResponseCallback(HomeCommunityFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(List contests) {
        fragment.items = contests;
    }
}
