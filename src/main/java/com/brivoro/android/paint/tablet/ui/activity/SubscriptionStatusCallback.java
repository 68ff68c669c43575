/*
 * Serves two requests through one SingleEmitter. As a ProfileCallback it emits the profile body;
 * as an MdbnTask.Callback it emits the plan-status body after storing the subscription state.
 * onStart emits a NetworkErrorException with the localized network-error text, and a profile
 * onFailure clears the "token" preference before emitting the forced-logout message.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.accounts.NetworkErrorException;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.MdbnTask;
import com.brivoro.android.paint.tablet.api.ProfileCallback;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;
import com.brivoro.extstore.api.json.resources.Plan;
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponse;
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponseBody;
import io.reactivex.SingleEmitter;

/**
 * Adapts profile and plan-status results to a SingleEmitter. Every failure reaches callback.onError
 * as a NetworkErrorException carrying a readable message.
 */
public final class SubscriptionStatusCallback implements ProfileCallback, MdbnTask.Callback<Object> {

    public final BaseActivity activity;
    public final SingleEmitter callback;

    public SubscriptionStatusCallback(BaseActivity context, SingleEmitter authCallback) {
        this.activity = context;
        this.callback = authCallback;
    }

    @Override
    public void onStart() {
        callback.onError(new NetworkErrorException(activity.getString(R.string.message_network_error)));
    }

    @Override
    public void onProfileLoaded(ProfileResponse response) {
        ProfileResponseBody profile = response.getBody();
        callback.onSuccess(profile);
    }

    @Override
    public void onFailure() {
        NetworkErrorException error = new NetworkErrorException(
                activity.getString(R.string.message_force_logout));
        // Forced logout
        AppUtils.setStringPref(activity.getApplicationContext(), "token", "");
        callback.onError(error);
    }

    @Override
    public void onFailure(ApiError error) {
        callback.onError(new NetworkErrorException(error.message));
    }

    @Override
    public void onSuccess(Object data) {
        StatusDetailResponse response = (StatusDetailResponse) data;
        BrivoroPaintApp.hasActivePlan = response.getBody().getCurrentPlan() != null;
        Plan plan = response.getBody().getCurrentPlan();
        if (plan != null) {
            // The expiry is stored in epoch milliseconds, with the value given before the key
            // here. A plan without an expiry date saves Long.MAX_VALUE, which compares later than
            // any real time, while having no plan saves 0, earlier than any current time.
            AppUtils.setLongPref(
                    response.getBody().getCurrentPlanExpiredAt() != null ?
                            response.getBody().getCurrentPlanExpiredAt().getTime()
                            : Long.MAX_VALUE, "pref_subsc_expired_at",
                    activity.getApplicationContext());

        } else {
            AppUtils.setLongPref(0L, "pref_subsc_expired_at",
                    activity.getApplicationContext());
        }
        StatusDetailResponseBody statusDetail = response.getBody();
        callback.onSuccess(statusDetail);
    }
}
