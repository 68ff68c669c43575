package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * Base of the storage browser fragments (device/SD storage and external cloud storage): holds the
 * one progress dialog they show while a listing, transfer or scan runs.
 */
public abstract class BaseCloudFragment extends Fragment {

    /**
     * Null until the first showProgressDialog; a second call while it is showing keeps it.
     */
    public ProgressDialog progressDialog;

    public final void showProgressDialog(int messageId) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = ProgressDialog.show(getActivity(), null, getString(messageId), false, false);
    }

    /**
     * Safe to call when no dialog was shown or the window is already gone.
     */
    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // the window may already be detached
        }
        progressDialog = null;
    }
}
