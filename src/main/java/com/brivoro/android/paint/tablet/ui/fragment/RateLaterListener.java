/*
 * Handles the negative button of the rating dialog. It closes the dialog and records pref_rate_app
 * as true, the same flag that RateNowListener sets.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.util.PreferenceUtils;

/**
 * Stops asking for a rating.
 */
final class RateLaterListener implements DialogInterface.OnClickListener {

    final DraftListFragment fragment;

    /* package */ RateLaterListener(DraftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is written through the application context, so the fragment must still be
        // attached.
        PreferenceUtils.setBooleanPreference(
                fragment.getActivity().getApplicationContext(),
                "pref_rate_app", true);
    }
}
