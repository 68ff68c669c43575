/*
 * Handles clicks on BillingActivity2 views: action 0 closes the activity, and any other action
 * opens NewAccountActivity for a result with request code 560, which Android delivers back to the
 * activity's onActivityResult.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.View;

public final class BillingActivity2ClickListener implements View.OnClickListener {

    public final int action;
    public final BillingActivity2 activity;

    public BillingActivity2ClickListener(BillingActivity2 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final BillingActivity2 activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.startActivityForResult(
                        new Intent(activity, NewAccountActivity.class), 560);
                break;
        }
    }
}
