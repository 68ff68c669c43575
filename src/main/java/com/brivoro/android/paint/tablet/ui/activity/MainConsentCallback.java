/*
 * Callback set for the consent flow started by MainActivity. A successful consent info update
 * loads and shows the consent form if one is required. An update failure, or an error delivered
 * through RxJava, removes the activity's "consent" pending key.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import io.reactivex.functions.Consumer;

public final class MainConsentCallback
        implements Consumer<Throwable>,
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final MainActivity activity;

    public MainConsentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // An Rx error takes the same exit as an update failure, so both failure paths clear the
        // same key.
        activity.removePendingKey("consent");
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        formError.getErrorCode();
        formError.getMessage();
        activity.removePendingKey("consent");
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        MainActivity activity = this.activity;
        // Dismissal of the form is handled by ConsentFormDismissHandler, which is given the same
        // activity.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissHandler(activity, 0));
    }
}
