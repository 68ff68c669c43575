package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

/**
 * Positive button of the subscription prompts on the comic create screen. Kind 0 follows a
 * suspended team permission and any other kind an exceeded storage quota; both open the billing
 * screen, whose result closes the create screen.
 */
public final class ComicSubscribeClickListener implements DialogInterface.OnClickListener {
    public final ComicProjectCreateClickListener owner;
    public final int kind;

    public ComicSubscribeClickListener(ComicProjectCreateClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ComicProjectCreateActivity activity = owner.activity;
        switch (kind) {
            case 0:
                AnalyticsTracker.trackOpenBillingScreen("マンガ作成", "所属チーム数オーバー");
                break;
            default:
                AnalyticsTracker.trackOpenBillingScreen("マンガ作成", "容量オーバー");
                break;
        }
        activity.startActivityForResult(BillingActivity2.createIntent(activity), 1136);
    }
}
