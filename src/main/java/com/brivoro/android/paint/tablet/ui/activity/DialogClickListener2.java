/*
 * Dialog button handler whose actionType picks one of three actions; the button index passed to
 * onClick is ignored. Cases 0 and 1 cast the stored context to a specific activity class, so
 * building this listener with another kind of context for those cases throws ClassCastException on
 * click.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.MaterialDownloadService;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final int actionType;
    public final Context context;

    public DialogClickListener2(Context context, int actionType) {
        this.actionType = actionType;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.context;
        switch (this.actionType) {
            case 0:
                BaseAdActivity baseAdActivity = (BaseAdActivity) context;
                // Logs a billing-screen open with a fixed label and an empty second value before
                // launching the screen.
                AnalyticsTracker.trackOpenBillingScreen("\u30a2\u30d7\u30ea\u8d77\u52d5", "");
                // The billing result comes back to the ad activity's onActivityResult with request
                // code 1136.
                baseAdActivity.startActivityForResult(BillingActivity2.createIntent(baseAdActivity), 1136);
                return;
            case 1:
                BillingActivity2 billingActivity2 = (BillingActivity2) context;
                AppUtils.openUrlBrowsable(billingActivity2, billingActivity2.getString(R.string.web_subsc_restore_faq));
                return;
            default:
                Intent intent = new Intent(context, MaterialDownloadService.class);
                // Any other actionType starts the material download service with download type 2
                // in its extras.
                intent.putExtra("material_download_type", 2);
                context.startService(intent);
                return;
        }
    }
}
