/*
 * Receives activity results for the main screen and updates its state by action number.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import androidx.activity.result.ActivityResultCallback;

import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * Every action other than 0 clears coachMarkShowing, whatever the result object is.
 */
public final class PostNotificationPermissionCallback implements ActivityResultCallback {

    public final MainActivity activity;
    public final int action;

    public PostNotificationPermissionCallback(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object res) {
        switch (action) {
            // Records that notification permission was requested, whether or not it was granted,
            // so the flag alone says nothing about the answer.
            case 0:
                Boolean isGranted = (Boolean) res;
                AppUtils.setBooleanPreference(activity, "pref_requested_permission_for_post_notifications", true);
                break;
            default:
                // 1 and 2: the new-canvas and library coach marks ended.
                activity.coachMarkShowing = false;
                break;
        }
    }
}
