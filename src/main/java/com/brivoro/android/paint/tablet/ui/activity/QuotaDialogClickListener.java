package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

/**
 * Button of the storage-quota warning that opens the billing screen, where the cloud usage is
 * shown.
 */
public final class QuotaDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseAdActivity activity;

    public QuotaDialogClickListener(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(BillingActivity2.createIntent(activity));
    }
}
