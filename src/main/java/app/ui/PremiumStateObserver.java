/*
 * Reacts to rewarded ad events for the walkthrough screen, with kind choosing the meaning; the
 * value is cast to AdFeature before the switch, for every kind. Kind 0 records the reward time for
 * the premium function and then finishes the host activity. Kind 1 enables the reward button. Any
 * other kind disables the button and retries the ad load after a delay that grows with each
 * attempt, using a counter kept on the fragment.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.paint.AdFeature;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class PremiumStateObserver implements Observer {
    public final WalkthroughFragment owner;
    public final int kind;

    public PremiumStateObserver(WalkthroughFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        AdFeature feature = (AdFeature) data;
        switch (this.kind) {
            case 0:
                AdFeature featureFunction = AdFeature.PREMIUM_FUNCTION;
                // Only the premium function feature is rewarded; any other feature passes through
                // with no effect.
                if (feature == featureFunction) {
                    FragmentActivity activity = owner.getActivity();
                    long time = System.currentTimeMillis();
                    AppUtils.setLongPref(time, "pref_reward_paint_premium_function_date", activity);
                    //보상 루틴
                    // The feature is unlocked, so the walkthrough screen closes.
                    new Handler(Looper.getMainLooper())
                            .post(() -> {
                                FragmentActivity host = owner.getActivity();
                                // The post can run after the fragment is detached, so a missing
                                // activity is skipped.
                                if (host != null) {
                                    host.finish();
                                }
                            });
                }
                break;
            case 1:
                owner.binding.rewardButton.setEnabled(true);
                break;
            default:
                WalkthroughFragment fragment = owner;
                fragment.binding.rewardButton.setEnabled(false);
                // The delay grows by one second per attempt, capped at 30 s: the first waits 1000
                // ms, the third 3000 ms, and the thirtieth and later 30000 ms.
                int delayFactor = ++fragment.pendingState;
                int delay = Math.min(1000 * delayFactor, 30000);
                new Handler(Looper.getMainLooper())
                        .postDelayed(() -> {
                            // The retry loads the ad again while the fragment is still attached.
                            FragmentActivity host = fragment.getActivity();
                            if (host != null) {
                                fragment.viewModel.loadAd(host, feature);
                            }
                        }, delay);
                break;
        }
    }
}
