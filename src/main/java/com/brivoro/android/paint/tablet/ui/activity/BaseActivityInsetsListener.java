/*
 * Acts in two separate roles around one BaseActivity. As an RxJava SingleOnSubscribe, subscribe
 * starts a request or task on each subscription and leaves success or failure to callback objects
 * that hold the emitter. As a window-insets listener, it pads whatever view it is attached to and
 * records the insets on the activity. Both roles read only the two final fields set in the
 * constructor.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.AsyncTask;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.api.MdbnRequest;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.allcate.response.AllocateResponse;
import com.brivoro.auth.api.json.profile.request.ProfileRequest;
import com.brivoro.auth.api.json.profile.request.ProfileRequestBody;
import com.brivoro.extstore.api.json.status.detail.request.StatusDetailRequest;
import com.brivoro.extstore.api.json.status.detail.request.StatusDetailRequestBody;
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponse;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.apache.commons.lang.StringUtils;

/**
 * actionType picks the subscribe path. 1 requests subscription status, 2 returns or allocates a
 * visitor key, and other values run ApiTask. The same object also pads its view for system insets.
 */
public final class BaseActivityInsetsListener implements OnApplyWindowInsetsListener, SingleOnSubscribe<Object> {

    /**
     * Fixed at construction; it selects the branch in subscribe and is not read by
     * onApplyWindowInsets.
     */
    public final int actionType;
    public final BaseActivity activity;

    public BaseActivityInsetsListener(BaseActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void subscribe(SingleEmitter<Object> authCallback) throws JsonProcessingException {
        int actionType = this.actionType;
        BaseActivity baseActivity = this.activity;
        switch (actionType) {
            case 1:
                // When not logged in, the stored expiry time is reset to 0 and the method returns
                // without signalling the emitter.
                if (!ApiRequestFactory.isLoggedIn(baseActivity.getApplicationContext())) {
                    AppUtils.setLongPref(0L, "pref_subsc_expired_at", baseActivity.getApplicationContext());
                    return;
                }
                // The callback receives the emitter, so the outcome of the status request is
                // delivered there, not in this method.
                MdbnRequest mdbnRequest = new MdbnRequest(StatusDetailResponse.class, baseActivity, new SubscriptionStatusCallback(baseActivity, authCallback));
                // The request object is built first but only run while the subscriber is still
                // attached; after disposal nothing is sent.
                if (!authCallback.isDisposed()) {
                    StatusDetailRequest statusDetailRequest = new StatusDetailRequest();
                    statusDetailRequest.setBody(new StatusDetailRequestBody());
                    // The body is the JSON form of a request that wraps an empty body object. A
                    // JsonProcessingException from the mapper escapes subscribe, and Single.create
                    // reports such a throw to the subscriber as an error.
                    mdbnRequest.run("/extstore-api/v1/status/", new ObjectMapper().writeValueAsString(statusDetailRequest));
                    return;
                }
                return;
            case 2:
                // A stored visitor key (neither null nor empty) is emitted at once and no network
                // call is made; otherwise one is requested.
                if (!StringUtils.isEmpty(AppUtils.getVisitorKey())) {
                    String visitorKey = AppUtils.getVisitorKey();
                    authCallback.onSuccess(visitorKey);
                    return;
                }
                MdbnRequest mdbnRequest2 = new MdbnRequest(AllocateResponse.class, baseActivity, new AllocateResultCallback(authCallback, 0));
                if (!authCallback.isDisposed()) {
                    ProfileRequest profileRequest = new ProfileRequest();
                    profileRequest.setBody(new ProfileRequestBody());
                    mdbnRequest2.run("/auth-api/v1/allocate/", new ObjectMapper().writeValueAsString(profileRequest));
                    return;
                }
                return;
            default:
                // This branch runs only for logged-in users; when not logged in it does nothing
                // and the emitter gets no signal.
                if (ApiRequestFactory.isLoggedIn(baseActivity.getApplicationContext())) {
                    AsyncTask apiTask = new ApiTask(new SubscriptionStatusCallback(baseActivity, authCallback), 6);
                    if (!authCallback.isDisposed()) {
                        // The activity is passed as the task parameter; AsyncTask requires execute
                        // to be called on the main thread.
                        apiTask.execute(baseActivity);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BaseActivity baseActivity = this.activity;
        // Asking for the three types together gives, per side, the largest of their insets; for
        // example, a status bar top of 24 and a navigation bar bottom of 48 yield padding (0, 24,
        // 0, 48).
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // This is overwritten on every dispatch, so the activity field holds the latest values.
        baseActivity.insets = insets;
        // CONSUMED stops dispatch to child views. insets keeps the values for later use.
        return WindowInsetsCompat.CONSUMED;
    }
}
