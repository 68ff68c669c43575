package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.ironsource.mediationsdk.IronSource;

/**
 * Reward button of the font premium dialog: shows the rewarded video, whose outcome comes back to
 * the dialog as the LevelPlay listener.
 */
final class RewardClickListener implements View.OnClickListener {
    private final FontPremiumInducementDialogFragment fragment;

    RewardClickListener(FontPremiumInducementDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IronSource.setLevelPlayRewardedVideoListener(fragment);
        IronSource.showRewardedVideo();
    }
}
