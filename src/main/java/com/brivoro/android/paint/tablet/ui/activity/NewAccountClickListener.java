/*
 * Handles the controls on NewAccountActivity, one instance per control, chosen by the action
 * number. Action 0 checks the nickname, mail address and password and starts a SignUpRunner whose
 * result goes to an ActivityCallbackHandler with action 5. Action 1 toggles password visibility, 2
 * flips the agreement check box, 3 closes the screen, 4 switches to login, and any other value
 * opens the account help page. The runner is stored in the activity's authTask3 field, so the
 * activity holds a reference to the running sign-up.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.SignUpRunner;
import com.brivoro.android.paint.tablet.util.AppUtils;
import app.ui2.HelpUrl;

public final class NewAccountClickListener implements View.OnClickListener {

    public final int action;
    public final NewAccountActivity activity;

    public NewAccountClickListener(NewAccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final NewAccountActivity activity = this.activity;
        switch (action) {
            /*
            Create the new account button
             */
            case 0:
                String nickname = activity.mEditTextNickname.getText().toString();
                String mailAddress = activity.mEditTextId.getText().toString();
                String password = activity.mEditTextPassword.getText().toString();
                // One empty field is enough to stop here with a single message that asks for all
                // three, and no request is sent.
                if (nickname.length() == 0
                        || mailAddress.length() == 0
                        || password.length() == 0) {
                    String text = activity.getResources().getString(R.string.message_input_nickname_mailaddress_password);
                    Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
                } else {
                    // The format check runs only once all fields are non-empty, so an empty
                    // address gets the fill-in message rather than the invalid-address one.
                    if (!ApiRequestFactory.isValidEmail(mailAddress)) {
                        String text = activity.getResources().getString(R.string.message_unjust_mailaddress);
                        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
                    } else {
                        // Register the account
                        activity.showProgress();
                        SignUpRunner signUpTask = new SignUpRunner();
                        activity.authTask3 = signUpTask;
                        // The mail address is handed to the callback as well, so the handler still
                        // has it when the sign-up result arrives.
                        signUpTask.startSignUp(activity, nickname, mailAddress, password, new ActivityCallbackHandler(5, activity, mailAddress));
                    }
                }
                break;
            /**
            Password visibility button
             */
            case 1:
                // Show password
                if (activity.mEditTextPassword.getInputType() == activity.passwordInputType) {
                    activity.mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activity.mPasswordVisible.setColorFilter(activity.getResources().getColor(R.color.accent));
                }
                // Hide password
                else {
                    activity.mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    activity.mPasswordVisible.setColorFilter(activity.getResources().getColor(android.R.color.darker_gray));
                }
                break;
            /**
            Toggle the agreement check box
             */
            case 2:
                activity.mCheckAgreement.setChecked(!activity.mCheckAgreement.isChecked());
                break;
            /**
            Cancel button
             */
            case 3:
                activity.finish();
                break;
            /**
            Skip to Log in button
             */
            case 4:
                activity.startActivityForResult(LoginActivity.createIntent(activity, false), 560);
                activity.finish();
                break;
            /**
            What is "Account"? button
             */
            default:
                // An empty mapped value means no help page is set for this key, and the click then
                // does nothing.
                final String url = BrivoroPaintApp.getMappedValue(HelpUrl.WhatIsAccountUrl);
                if (!url.isEmpty()) {
                    AppUtils.openUrlBrowsable(activity, url);
                }
                break;
        }
    }
}
