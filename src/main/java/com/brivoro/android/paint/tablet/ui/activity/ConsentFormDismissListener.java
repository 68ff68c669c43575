package com.brivoro.android.paint.tablet.ui.activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Consent form callback that ignores the dismissal, whether or not formError is set.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public ConsentFormDismissListener() {
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Nothing to do once the form is dismissed.
    }
}
