/*
 * Click listener for LoginActivity's buttons, picked by mode. Mode 1 checks the mail address and
 * password, shows progress and starts an authentication ApiTask whose result goes to an
 * ActivityRef. The other modes close the screen, go to new-account signup, open help pages in the
 * browser or toggle password visibility.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

import app.ui2.HelpUrl;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int mode;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity activity = this.activity;
        switch (mode) {
            // Mode 0 just closes the login screen.
            case 0:
                activity.finish();
                break;
            case 1:
                String mailaddress = activity.idEditText.getText().toString();
                String password = activity.passwordEditText.getText().toString();
                // Empty fields are rejected before the mail format is checked, and each case has
                // its own toast.
                if (mailaddress.length() == 0 || password.length() == 0) {
                    String message = activity.getResources().getString(R.string.message_input_mailaddress_password);
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                } else {
                    if (ApiRequestFactory.isValidEmail(mailaddress)) {
                        activity.showProgress();

                        // 認証処理を起動
                        ActivityRef listener = new ActivityRef(activity, 16);
                        // ApiTask mode 4 gets the context, address and password, in that order.
                        ApiTask task = new ApiTask(4);
                        task.callback = listener;
                        activity.authTask2 = task;
                        task.execute(activity.getApplicationContext(), mailaddress, password);
                    } else {
                        String message = activity.getResources().getString(R.string.message_unjust_mailaddress);
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                // Tracking errors are caught and dropped, so an analytics failure never stops the
                // new-account screen from opening.
                try
                {
                    BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("LoginActivity")
                            .setAction("Click NewAccount")
                            .build());
                    AnalyticsTracker.trackLogin("Click NewAccount");
                } catch (Exception e) {
                }
                AnalyticsTracker.trackWebPageById(0);

                // The new-account screen is started with request code 560, and the login screen
                // finishes right after.
                Intent intent = new Intent(activity, NewAccountActivity.class);
                activity.startActivityForResult(intent, 560);
                activity.finish();
                break;
            case 3:
                // An empty mapped URL means no page is set, and the click then does nothing.
                String url = BrivoroPaintApp.getMappedValue(HelpUrl.ForgetPasswordUrl);
                if (!url.isEmpty()) {
                    AnalyticsTracker.trackWebPageById(4);
                    AppUtils.openUrlBrowsable(activity, url);
                }
                break;
            case 4:
                // Equal to the stored passwordInputType means the password is masked now, so it
                // switches to visible text and the icon turns the accent color; otherwise it is
                // masked again and the icon turns gray.
                if (activity.passwordEditText.getInputType() == activity.passwordInputType) {
                    activity.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activity.passwordVisibleButton.setColorFilter(activity.getResources().getColor(R.color.accent));
                } else {
                    activity.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    activity.passwordVisibleButton.setColorFilter(activity.getResources().getColor(android.R.color.darker_gray));
                }
                break;
            default:
                // Any mode above 4 opens the account help page, again only when its URL is
                // non-empty, and without tracking.
                String accountHelpUrl = BrivoroPaintApp.getMappedValue(HelpUrl.WhatIsAccountUrl);
                if (!accountHelpUrl.isEmpty()) {
                    AppUtils.openUrlBrowsable(activity, accountHelpUrl);
                }
                break;
        }
    }
}
