/*
 * Runs deferred work for the paint fragment, chosen by kind; PaintFragmentObserver posts both
 * kinds. Kind 0 reloads the premium brush rewarded ad, but only if, when the delayed post fires,
 * the fragment is still attached and its dialog is still showing. Any other kind passes the
 * activity, when there is one, to an ActionConsumer built with 6.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import app.paint.AdFeature;
import app.paint.RewardAdViewModel;
import com.brivoro.android.paint.tablet.ui.activity.ActionConsumer;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;

import java.util.Optional;

public final class PaintFragmentTask implements Runnable {
    public final PaintFragment fragment;
    public final int kind;

    public PaintFragmentTask(PaintFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final PaintFragment fragment = this.fragment;
        int brushFeature;
        switch (this.kind) {
            case 0:
                brushFeature = PaintFragment.DEFAULT_FLAG;
                if (!fragment.isAdded()) {
                } else {
                    if (fragment.alertDialog != null && fragment.alertDialog.isShowing()) {
                        FragmentActivity fragmentActivity = fragment.requireActivity();
                        AdFeature adFeature = AdFeature.PREMIUM_BRUSH;
                        ((RewardAdViewModel) fragment.itemViewModel).loadAd(fragmentActivity, adFeature);
                    }
                }
                return;
            default:
                brushFeature = PaintFragment.DEFAULT_FLAG;
                FragmentActivity activity = fragment.getActivity();
                // Optional skips the consumer when the fragment has no activity.
                Optional activityOptional = Optional.ofNullable(activity);
                activityOptional.ifPresent(new ActionConsumer(6));
                return;
        }
    }
}
