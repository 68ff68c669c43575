/*
 * Routes a button click to the activity it was built for, with the action number given at
 * construction choosing the behaviour. Most actions close the screen with finish; 5 and the
 * default ask a web view screen to show its exit dialog, and 2 opens account creation for a result
 * under request code 560. The activity is cast to a concrete type for each action, so the action
 * and activity must be paired to match or the cast throws ClassCastException.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * This is the listener called from a button press.
 */
public final class BaseActivityClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final int action;

    public BaseActivityClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any action above 10, or below 0, falls to the default branch and expects a
        // WebViewActivity.
        switch (action) {
            case 0:
                ((AboutThisAppActivity) activity).finish();
                break;
            case 1:
                ((AnnounceListActivity) activity).finish();
                break;
            case 2:
                ((BillingAfterLoginActivity) activity).startActivityForResult(new Intent(activity, NewAccountActivity.class), 560);
                break;
            case 3:
                ((ContentPreviewPagerActivity) activity).finish();
                break;
            case 4:
                ((ImportListActivity) activity).finish();
                break;
            case 5:
                ((InfoWebViewActivity) activity).showExitDialog();
                break;
            case 6:
                ((LicenceActivity) activity).finish();
                break;
            case 7:
                ((MdbnLibraryPageListActivity) activity).finish();
                break;
            case 8:
                ((PaidFunctionsListActivity) activity).finish();
                break;
            case 9:
                ((SettingsActivity) activity).finish();
                break;
            case 10:
                ((UrlSchemeActivity) activity).finish();
                break;
            default:
                ((WebViewActivity) activity).showExitDialog();
                break;
        }
    }
}
