/*
 * Broadcast receiver that shows a material result on UrlSchemeActivity: the message extra replaces
 * the status text, the close button appears and the progress view is hidden.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.apache.commons.lang.StringUtils;

public final class UrlSchemeResultReceiver extends BroadcastReceiver {
    public final UrlSchemeActivity activity;
    public UrlSchemeResultReceiver(UrlSchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String message = intent.getStringExtra("material_result_message");
        activity.mTextMessage.setText(message);
        activity.mButtonClose.setVisibility(View.VISIBLE);
        activity.mProgressLoading.setVisibility(View.INVISIBLE);

        String name = intent.getStringExtra("material_result_name");
        // StringUtils.isEmpty is null-safe, so a missing or empty name leaves the download item
        // view's visibility and text as they were.
        if (!StringUtils.isEmpty(name)) {
            activity.mTextDownloadItem.setVisibility(View.VISIBLE);
            activity.mTextDownloadItem.setText(name);
        }
    }
}
