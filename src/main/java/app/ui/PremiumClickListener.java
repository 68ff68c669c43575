/*
 * Handles the two walkthrough buttons, picked by kind. Kind 0 logs the no-ad option, then logs the
 * billing screen opening with a label taken from the fragment's "type" argument, and starts
 * billing for a result with request code 912. Every other kind asks the fragment's view model to
 * show the rewarded ad for the premium function.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.paint.AdFeature;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final WalkthroughFragment fragment;

    public PremiumClickListener(WalkthroughFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        WalkthroughFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                AnalyticsTracker.trackNoAdOption(8);
                Bundle bundle = fragment.getArguments();
                // A missing argument reads as 0 and, like any value outside 1 to 7, maps to the
                // literal string "null" rather than a null reference; e.g. type 3 maps to
                // "PAINT_PREMIUM_FUNCTION".
                int type = bundle.getInt("type", 0);
                String adType;
                switch (type) {
                    case 1:
                        adType = "EXTERNAL_STORAGE_GALLERY";
                        break;
                    case 2:
                        adType = "CLOUD_STORAGE_GALLERY";
                        break;
                    case 3:
                        adType = "PAINT_PREMIUM_FUNCTION";
                        break;
                    case 4:
                        adType = "PAINT_LOCK_MULTI_LAYER";
                        break;
                    case 5:
                        adType = "QUICK_TOUR";
                        break;
                    case 6:
                        adType = "QUICK_TOUR_TOOL";
                        break;
                    case 7:
                        adType = "NONE";
                        break;
                    default:
                        adType = "null";
                        break;
                }
                AnalyticsTracker.trackOpenBillingScreen("\u30a6\u30a9\u30fc\u30af\u30b9\u30eb\u30fc", adType);
                Activity activity = fragment.getActivity();
                Intent billingIntent = BillingActivity2.createIntent(activity);
                fragment.startActivityForResult(billingIntent, 912);
                break;
            default:
                FragmentActivity activity1 = fragment.getActivity();
                // The ad is shown only while the fragment has an activity, since getActivity
                // returns null once the fragment is detached.
                if (activity1 != null) {
                    fragment.viewModel.showRewardedAd(activity1, AdFeature.PREMIUM_FUNCTION);
                }
                break;
        }
    }
}
