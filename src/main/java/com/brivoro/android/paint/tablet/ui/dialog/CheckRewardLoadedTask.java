package com.brivoro.android.paint.tablet.ui.dialog;

import android.os.AsyncTask;

import com.ironsource.mediationsdk.IronSource;

/**
 * Checks off the UI thread whether the rewarded video is loaded, and enables the reward button of
 * the font premium dialog when it is.
 */
final class CheckRewardLoadedTask extends AsyncTask<Void, Void, Boolean> {
    private final FontPremiumInducementDialogFragment fragment;

    CheckRewardLoadedTask(FontPremiumInducementDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        // Without a loaded video the button stays disabled.
        if (loaded && fragment.mRewardButton != null) {
            fragment.mRewardButton.setEnabled(true);
        }
    }
}
