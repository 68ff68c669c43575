package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.api.SocialLoginTask;
import com.brivoro.android.paint.tablet.api.SocialVerifyTask;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.model.auth.SocialVerifyResponse;
import com.brivoro.android.paint.tablet.model.auth.SocialVerifyResponseBody;

/**
 * Result of the SNS account check (social_verify) of a provider token: an account that already
 * exists signs in (social_login); otherwise the SNS sign-up screen opens, filled from the
 * provider's profile. Action 1 is the Facebook token, 2 the Huawei id token.
 */
public final class SnsVerifyCallback implements SocialVerifyTask.Callback {

    public final SnsAuthActivity activity;
    public final AuthProvider provider;
    public final String token;
    public final int action;

    public SnsVerifyCallback(SnsAuthActivity activity, AuthProvider provider, String token, int action) {
        this.activity = activity;
        this.provider = provider;
        this.token = token;
        this.action = action;
    }

    @Override
    public void onSuccess(SocialVerifyResponse response) {
        SocialVerifyResponseBody body = response.getBody();
        if (body.hasBrivoroAccount()) {
            // 既存アカウントはそのままログイン
            SocialLoginTask task = new SocialLoginTask();
            task.start(activity, provider, token, new SnsAuthCallback(activity, action));
            return;
        }
        // 未登録の場合は新規登録画面へ
        activity.hideProgress();
        Intent intent = new Intent(activity, SnsSignUpActivity.class);
        intent.putExtra("ARG_PROVIDER", provider);
        intent.putExtra("ARG_TOKEN", token);
        intent.putExtra("ARG_NAME", body.getProvidersName());
        intent.putExtra("ARG_EMAIL", body.getProvidersEmail());
        intent.putExtra("ARG_PROFILE_IMAGE_URL", body.getProvidersThumbnailUrl());
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(String reason) {
        activity.hideProgress();
        Toast.makeText(activity.getApplicationContext(), reason, Toast.LENGTH_LONG).show();
    }
}
