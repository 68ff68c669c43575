/*
 * Handles clicks in FollowActivity: action 0 closes the activity, and any other action asks it to
 * load its follow list again through loadFollowList(false).
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

public final class FollowActivityClickListener implements View.OnClickListener {

    public final int action;
    public final FollowActivity activity;

    public FollowActivityClickListener(FollowActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final FollowActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.loadFollowList(false);
                break;
        }
    }
}
