package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.api.MdbnTask;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.extstore.api.json.status.detail.request.StatusDetailRequest;
import com.brivoro.extstore.api.json.status.detail.request.StatusDetailRequestBody;
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponse;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Source of the premium screen's account steps. Mode 1 loads the subscription status
 * (extstore-api/v1/status/), any other mode the signed-in user's profile; both answer through
 * SubscriptionStatusCallback. When logged out, mode 1 resets the stored expiry to 0 and neither
 * mode answers.
 */
public final class ProfileLoader implements SingleOnSubscribe<Object> {
    public final BaseActivity activity;
    public final int mode;

    public ProfileLoader(BaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void subscribe(SingleEmitter<Object> emitter) throws Exception {
        BaseActivity activity = this.activity;
        switch (mode) {
            case 1: {
                if (!ApiRequestFactory.isLoggedIn(activity.getApplicationContext())) {
                    AppUtils.setLongPref(0L, "pref_subsc_expired_at", activity.getApplicationContext());
                    return;
                }
                MdbnTask<StatusDetailResponse> task = new MdbnTask<>(StatusDetailResponse.class, activity, new SubscriptionStatusCallback(activity, emitter));
                if (emitter.isDisposed()) {
                    return;
                }
                StatusDetailRequest statusDetailRequest = new StatusDetailRequest();
                statusDetailRequest.setBody(new StatusDetailRequestBody());
                task.execute("/extstore-api/v1/status/", new ObjectMapper().writeValueAsString(statusDetailRequest));
                return;
            }
            default:
                if (ApiRequestFactory.isLoggedIn(activity.getApplicationContext())) {
                    ApiTask apiTask = new ApiTask(new SubscriptionStatusCallback(activity, emitter), 6);
                    if (!emitter.isDisposed()) {
                        apiTask.execute(activity);
                    }
                }
                return;
        }
    }
}
