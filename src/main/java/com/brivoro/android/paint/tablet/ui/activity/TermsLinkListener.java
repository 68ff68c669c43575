package com.brivoro.android.paint.tablet.ui.activity;

/**
 * Link action of the premium screen's terms text: mode 0 opens the terms of use and any other
 * mode the privacy policy, through WebLinkAction.
 */
public final class TermsLinkListener {
    public final BillingActivity2 activity;
    public final int mode;

    public TermsLinkListener(BillingActivity2 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public Object invoke() {
        return new WebLinkAction(activity, mode).invoke();
    }
}
