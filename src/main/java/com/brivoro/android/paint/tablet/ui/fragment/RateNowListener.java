/*
 * Handles the positive button of the rating dialog. It closes the dialog, records pref_rate_app as
 * true as RateLaterListener does, and then opens this app's store page.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.android.paint.tablet.util.SocialShareHelper;

/**
 * Opens the store page and stops asking for a rating.
 */
final class RateNowListener implements DialogInterface.OnClickListener {

    final DraftListFragment fragment;

    /* package */ RateNowListener(DraftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceUtils.setBooleanPreference(
                fragment.getActivity().getApplicationContext(),
                "pref_rate_app", true);
        // The store page is opened only after the flag is saved, so the flag is stored even if
        // opening the store fails.
        SocialShareHelper.openAppInStore(fragment.getActivity());
    }
}
