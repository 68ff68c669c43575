/*
 * Handles the buttons on NewAccountFinishActivity: action 0 closes the screen, action 1 opens the
 * contributor-restriction help page, and any other action opens the help page for users who did
 * not receive the mail. Each address comes from BrivoroPaintApp.getMappedValue with a HelpUrl key.
 * An empty value leaves the click without effect instead of opening a browser with no address.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.AppUtils;
import app.ui2.HelpUrl;

public final class NewAccountFinishClickListener implements View.OnClickListener {

    public final int action;
    public final NewAccountFinishActivity activity;

    public NewAccountFinishClickListener(NewAccountFinishActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final NewAccountFinishActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            /*
            What is contributor restriction? button
             */
            case 1:
                final String secondUrl = BrivoroPaintApp.getMappedValue(HelpUrl.WhatIsRestrictionUrl);
                if (!secondUrl.isEmpty()) {
                    AppUtils.openUrlBrowsable(activity, secondUrl);
                }
                break;
            /*
            I did not receive the mail button
             */
            default:
                final String url = BrivoroPaintApp.getMappedValue(HelpUrl.DoesNotReceiveEmail);
                if (!url.isEmpty()) {
                    AppUtils.openUrlBrowsable(activity, url);
                }
                break;
        }
    }
}
