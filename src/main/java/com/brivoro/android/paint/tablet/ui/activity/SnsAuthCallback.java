/*
 * Receives the results of each step of social sign-in for SnsAuthActivity. A successful Facebook
 * login shows the progress indicator and starts a SocialVerifyTask with the Facebook access token.
 * Successes from SocialLoginTask and SnsTokenExchanger hide the indicator and pass the returned
 * API key to saveTokenAndFinish, and a SocialOpenWebTask success opens the returned URL in a
 * browser. A task failure, whatever the action value, hides the indicator and shows the message as
 * a long toast.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.brivoro.android.paint.tablet.api.SnsTokenExchanger;
import com.brivoro.android.paint.tablet.api.SocialLoginTask;
import com.brivoro.android.paint.tablet.api.SocialOpenWebTask;
import com.brivoro.android.paint.tablet.api.SocialVerifyTask;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.model.auth.ExchangeTokenResponse;
import com.brivoro.android.paint.tablet.model.auth.SocialOpenWebResponse;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.login.response.LoginResponse;

public final class SnsAuthCallback implements FacebookCallback, SocialLoginTask.Callback, SocialOpenWebTask.Callback, SnsTokenExchanger.Callback {

    public final int action;
    public final SnsAuthActivity activity;

    public SnsAuthCallback(SnsAuthActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /*
     * Callback for when the FB login has been canceled
     */
    @Override
    public void onCancel() {
        // Empty
    }

    /*
     * Callback for when an FB login fails
     */
    @Override
    public void onError(FacebookException error) {
        // A cancelled login is silent in onCancel; a real Facebook failure reaches the user as a
        // long toast of the exception's localized message.
        Toast.makeText(activity.getApplicationContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    /*
     * Callback for when an FB login succeeds
     */
    @Override
    public void onSuccess(Object object) {
        // FB account authentication
        AccessToken accessToken = ((LoginResult) object).getAccessToken();
        String token = accessToken.getToken();
        AuthProvider provider = AuthProvider.FACEBOOK;
        final SnsAuthActivity activity = this.activity;
        // The indicator goes up before verification starts; in this class, the open-web, login and
        // exchange success handlers and onFailure take it down again.
        activity.showProgress();

        // Authentication
        final SocialVerifyTask task = new SocialVerifyTask();
        // The task is kept in the activity's socialVerifyTask field, giving the activity a handle
        // on the request while it runs.
        activity.socialVerifyTask = task;
        // The verification result goes to an SnsVerifyCallback with action 1, which carries the
        // provider and token on to the next step.
        task.fetch(activity, provider, token, new SnsVerifyCallback(activity, provider, token, 1));
    }

    @Override
    public void onSuccess(SocialOpenWebResponse data) {
        final SnsAuthActivity activity = this.activity;
        activity.hideProgress();
        AppUtils.openUrlBrowsable(activity, data.getBody().getUrl());
    }

    @Override
    public void onFailure(String message) {
        SnsAuthActivity activity = this.activity;
        switch (action) {
            case 1:
                activity.hideProgress();
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                break;
            case 2:
                activity.hideProgress();
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                break;
            default:
                activity.hideProgress();
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onSuccess(LoginResponse response) {
        final SnsAuthActivity activity = this.activity;
        activity.hideProgress();
        activity.saveTokenAndFinish(response.getBody().getApiKey());
    }

    @Override
    public void onSuccess(ExchangeTokenResponse response) {
        final SnsAuthActivity activity = this.activity;
        activity.hideProgress();
        String apiKey = response.getBody().getApiKey();
        // With a null API key the indicator is hidden but saveTokenAndFinish is not called, so the
        // activity stays open and no message is shown.
        if (apiKey != null) {
            activity.saveTokenAndFinish(apiKey);
        }
    }
}
