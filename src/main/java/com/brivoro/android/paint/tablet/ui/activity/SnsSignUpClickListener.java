/*
 * Handles the two controls on SnsSignUpActivity: action 0 flips the agreement check box, and any
 * other action checks the form and starts a SocialSignUpTask with the activity's provider and
 * token. When the activity already holds an email, only the nickname is checked and null is sent
 * as the mail address. Otherwise the typed address must be non-empty and pass isValidEmail, and
 * the nickname is sent as typed. The result goes to an ActivityRef with action 7.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.SocialSignUpTask;

public final class SnsSignUpClickListener implements View.OnClickListener {

    public final int action;
    public final SnsSignUpActivity activity;

    public SnsSignUpClickListener(SnsSignUpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final SnsSignUpActivity activity = this.activity;
        switch (action) {
            /*
            Toggle the agreement check box
             */
            case 0:
                activity.mCheckAgreement.setChecked(!activity.mCheckAgreement.isChecked());
                break;
            /*
            Register new account button
             */
            default:
                String nickname = activity.mEditTextNickname.getText().toString();
                String mailAddress = null;
                if (activity.email != null) {
                    // Only a nickname is needed
                    if (nickname.isEmpty()) {
                        String text = activity.getResources().getString(R.string.message_input_nickname);
                        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
                        // Each failed check shows its toast and returns before the progress layout
                        // is made visible, so no request is sent.
                        return;
                    }
                } else {
                    // A valid mail address is needed
                    mailAddress = activity.mEditTextId.getText().toString();
                    if (mailAddress.length() == 0) {
                        String text = activity.getResources().getString(R.string.message_input_nickname_mailaddress);
                        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (!ApiRequestFactory.isValidEmail(mailAddress)) {
                            String text = activity.getResources().getString(R.string.message_unjust_mailaddress);
                            Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }

                // Sign up
                activity.mLayoutProgress.setVisibility(View.VISIBLE);
                SocialSignUpTask socialSignUpTask = new SocialSignUpTask();
                socialSignUpTask.startSocialSignUp(activity, activity.provider, activity.token, nickname, mailAddress, new ActivityRef(activity, 7));
                break;
        }
    }
}
