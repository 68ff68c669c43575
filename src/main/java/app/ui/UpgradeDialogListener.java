/*
 * Handles the positive button of two upgrade dialogs in the illustration list. Kind 0 and every
 * other kind differ only in the analytics label they log; both then open the billing screen for a
 * result with request code 0x470 from the router's target fragment.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

public final class UpgradeDialogListener implements DialogInterface.OnClickListener {
    public final ItemClickRouter owner;
    public final int kind;

    public UpgradeDialogListener(ItemClickRouter fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ItemClickRouter owner = this.owner;
                AnalyticsTracker.trackOpenBillingScreen("作品を開く", "所属チーム数オーバー");
                // The router's target is cast to IllustrationListFragment, so this listener works
                // only when the router targets that fragment; any other target type throws
                // ClassCastException.
                IllustrationListFragment fragment = (IllustrationListFragment) owner.target;
                Activity activity = fragment.getActivity();
                Intent intent = BillingActivity2.createIntent(activity);
                fragment.startActivityForResult(intent, 0x470);
                break;
            default:
                ItemClickRouter owner1 = this.owner;
                AnalyticsTracker.trackOpenBillingScreen("作品を開く", "容量オーバー");
                // As in kind 0, the target must be an IllustrationListFragment, and the billing
                // result returns to it under the same request code.
                IllustrationListFragment fragment1 = (IllustrationListFragment) owner1.target;
                Activity activity1 = fragment1.getActivity();
                Intent intent1 = BillingActivity2.createIntent(activity1);
                fragment1.startActivityForResult(intent1, 0x470);
                break;
        }
    }
}
