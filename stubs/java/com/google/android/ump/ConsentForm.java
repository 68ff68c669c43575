// Stand-in for Google UMP (user-messaging-platform, not served): ConsentForm (only its listener).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
