package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.brivoro.android.paint.tablet.R;

/**
 * Shows the loaded ad in a dialog.
 */
final class PreviewAdListener extends AdListener {

    final DraftListFragment fragment;

    /* package */ PreviewAdListener(DraftListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The ad can finish loading after the fragment has lost its activity; then nothing is
        // shown.
        if (fragment.getActivity() == null) {
            return;
        }

        // The new dialog is stored in fragment.dialog, so this check and onActivityResult can see
        // an open ad.
        if ((fragment.dialog != null) && fragment.dialog.isShowing()) {
            return; // Protect against duplicate display
        }

        // display an alert dialog with the loaded ad
        fragment.dialog = new AlertDialog.Builder(fragment.getActivity())
                .setView(fragment.mediumAdView)
                .setPositiveButton(fragment.getString(R.string.close), null)
                .show();
    }
}
