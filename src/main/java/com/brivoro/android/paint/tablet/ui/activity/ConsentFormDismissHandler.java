/*
 * Handles the dismissal of a consent form for two screens, and the step number chosen at
 * construction decides which activity type applies. In both cases, ads are set up through AdUtils
 * only when the consent information allows requesting them.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.brivoro.android.paint.tablet.util.AdUtils;

public final class ConsentFormDismissHandler implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * Step 0 casts the activity to MainActivity, and any other value casts it to OthersActivity. A
     * step that does not match the activity's type throws ClassCastException.
     */
    public final int step;
    public final BaseActivity activity;

    public ConsentFormDismissHandler(BaseActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        BaseActivity activity = this.activity;
        switch (this.step) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                if (formError != null) {
                    formError.getErrorCode();
                    formError.getMessage();
                }

                // Ads are initialized only when the consent state allows requesting them. The
                // "consent" key is removed either way.
                if (mainActivity.consentInformation.canRequestAds()) {
                    AdUtils.initialize(mainActivity);
                }

                mainActivity.removePendingKey("consent");
                break;
            default:
                OthersActivity othersActivity = (OthersActivity) activity;
                if (formError != null) {
                    formError.getErrorCode();
                    formError.getMessage();
                }

                if (othersActivity.consentInformation.canRequestAds()) {
                    AdUtils.initialize(othersActivity);
                }

                // The options menu is rebuilt only when privacy options are required. The
                // MainActivity branch never checks this status.
                if (othersActivity.consentInformation.getPrivacyOptionsRequirementStatus() ==
                        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                    // プライバシーオプションのエントリポイントを表示します。
                    othersActivity.invalidateOptionsMenu();
                }
                break;

        }
    }
}
