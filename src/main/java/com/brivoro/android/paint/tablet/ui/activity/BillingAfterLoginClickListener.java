/*
 * Handles clicks on BillingAfterLoginActivity views by action number: 0 closes the activity, 2
 * opens NewAccountActivity for a result, and any other value opens LoginActivity for a result with
 * request code 256. Both results come back to the activity's onActivityResult, where the request
 * code tells the two apart.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.View;

public final class BillingAfterLoginClickListener implements View.OnClickListener {

    public final int action;
    public final BillingAfterLoginActivity activity;

    public BillingAfterLoginClickListener(BillingAfterLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final BillingAfterLoginActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 2:
                // The signup result comes back with request code 560.
                activity.startActivityForResult(
                        new Intent(activity, NewAccountActivity.class), 560);
                break;
            default:
                activity.startActivityForResult(
                        LoginActivity.createIntent(activity, false)
                        , 256);
                break;
        }
    }
}
