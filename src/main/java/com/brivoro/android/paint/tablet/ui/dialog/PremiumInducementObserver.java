/*
 * Turns one of the dialog's four view-model event streams into an action, chosen by kind: 2 posts
 * the premium result and dismisses, 0 enables the reward button, 1 schedules a retry, and any
 * other kind posts the eraser result and dismisses. Every kind ignores events whose AdFeature is
 * not the dialog's placement, since the view model is shared across the activity.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.paint.AdFeature;

import com.brivoro.android.paint.tablet.R;

/**
 * Reacts to the ad events of the dialog's view model for the dialog's placement.
 */
public final class PremiumInducementObserver implements Observer {

    public final int kind;
    public final PremiumInducementDialogFragment target;

    public PremiumInducementObserver(PremiumInducementDialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onChanged(Object obj) {
        int selected = kind;
        // Each event carries the AdFeature it concerns, compared by identity with the dialog's
        // placement.
        AdFeature event = (AdFeature) obj;
        switch (selected) {
            case 2:
                PremiumInducementDialogFragment dialogFragment = target;
                if (event != dialogFragment.placement) return;
                Bundle result = new Bundle();
                result.putInt(PremiumInducementDialogFragment.PARAM_RESULT_CODE,
                        target.RESULT_PREMIUM);
                // The result is posted before dismiss, so the code 2 from onDismiss follows it
                // under the same key.
                dialogFragment.getParentFragmentManager().setFragmentResult(
                        PremiumInducementDialogFragment.REQUEST, result);
                dialogFragment.dismiss();
                break;
            case 0:
                dialogFragment = target;
                if (event != dialogFragment.placement) return;
                dialogFragment.rewardButton.setEnabled(true);
                dialogFragment.rewardButton.setTextColor(
                        ContextCompat.getColor(dialogFragment.requireContext(),
                                R.color.button_dialog_enabled));
                break;
            case 1:
                dialogFragment = target;
                if (event != dialogFragment.placement) return;
                // The button stays disabled while the retry waits.
                dialogFragment.rewardButton.setEnabled(false);
                dialogFragment.rewardCount++;
                // Retry delay grows by one second per attempt, capped at 30 seconds
                int delay = Math.min(1000 * dialogFragment.rewardCount, 30000);
                // The retry runnable runs on the main thread once the delay has passed.
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                new PremiumInducementRetryRunnable(dialogFragment),
                                delay);
                break;
            default:
                dialogFragment = target;
                if (event != dialogFragment.placement) return;
                result = new Bundle();
                result.putInt(PremiumInducementDialogFragment.PARAM_RESULT_CODE,
                        target.RESULT_ERASER);
                dialogFragment.getParentFragmentManager().setFragmentResult(
                        PremiumInducementDialogFragment.REQUEST, result);
                dialogFragment.dismiss();
                break;

        }
    }

}
