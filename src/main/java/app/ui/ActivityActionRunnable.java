/*
 * Serves a material list fragment as the receiver of both an activity result and the premium
 * inducement dialog's fragment result. onActivityResult redraws the list after any activity
 * result, whatever its code, but only while the fragment is attached. onFragmentResult reads the
 * dialog's choice: code 3 opens the billing screen through the fragment's activityLauncher, and
 * code 4 stores a reward expiry three hours ahead and then redraws the list on the main thread.
 * The fragment is held for the object's whole life, so its adapter and activityLauncher must be
 * set before results arrive.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class ActivityActionRunnable implements ActivityResultCallback, FragmentResultListener {
    public final MaterialListFragment fragment;

    public ActivityActionRunnable(MaterialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object data) {
        ActivityResult result = (ActivityResult) data;
        MaterialListFragment fragment = this.fragment;
        // A detached fragment gets no redraw.
        if (!fragment.isAdded()) {

        } else {
            result.getResultCode();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        MaterialListFragment fragment = this.fragment;
        // The dialog reports its choice under this key; a missing key reads as 0 and falls to
        // default, which does nothing.
        int resultCode = bundle.getInt("PremiumInducementDialogFragmentResultCode");
        switch (resultCode) {
            case 3:
                AnalyticsTracker.trackOpenBillingScreen("MaterialReward", null);
                Intent intent = BillingActivity2.createIntent(fragment.requireContext());
                fragment.activityLauncher.launch(intent);
                break;
            case 4:
                Context context = BrivoroPaintApp.appContext;
                // The expiry is now plus 10,800,000 ms (3 × 60 × 60 × 1000), and the 1000L keeps
                // the sum in long arithmetic.
                long expiresAt = System.currentTimeMillis() + 3 * 60 * 60 * 1000L;
                AppUtils.setLongPref(expiresAt, "pref_material_reward_expired_at", context);
                // The list is redrawn so the unlocked items show at once.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                });
                break;
            default:
                break;
        }
    }
}
