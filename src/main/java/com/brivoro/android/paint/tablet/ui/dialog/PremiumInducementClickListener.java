/*
 * Handles the premium inducement dialog's buttons and reports the outcome as a fragment result
 * under "PremiumInducementDialogFragmentRequest", with a code in
 * "PremiumInducementDialogFragmentResultCode". The result goes through the dialog's parent
 * fragment manager, so it reaches whatever listener registered that key there. For example,
 * EditTextDialogFragment shows this dialog from its child manager and retries rendering when it
 * receives code 3.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class PremiumInducementClickListener implements android.view.View.OnClickListener {
    /**
     * 0 tries the ad, 1 sends code 3, and any other value sends code 1.
     */
    private final int actionCode;
    private final PremiumInducementDialogFragment dialog;

    public PremiumInducementClickListener(PremiumInducementDialogFragment dialog, int actionCode) {
        this.actionCode = actionCode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Action 0 shows the rewarded ad and reports 5 only when no ad is ready. Action 1 reports
        // 3. Any other action reports 1. Every path except a successful launch dismisses the
        // dialog.
        switch (actionCode) {
            case 0: {
                PremiumInducementDialogFragment fragment = dialog;
                FragmentActivity activity = fragment.requireActivity();
                // When tryShowAd returns true, nothing is reported here and the dialog stays open.
                boolean launched = fragment.presenter.tryShowAd(activity, fragment.placement);
                if (!launched) {
                    Bundle result = new Bundle();
                    result.putInt("PremiumInducementDialogFragmentResultCode", 5);
                    fragment.getParentFragmentManager()
                            .setFragmentResult("PremiumInducementDialogFragmentRequest", result);
                    fragment.dismiss();
                }
                break;
            }

            case 1: {
                PremiumInducementDialogFragment fragment = dialog;
                fragment.dismiss();
                Bundle result = new Bundle();
                result.putInt("PremiumInducementDialogFragmentResultCode", 3);
                fragment.getParentFragmentManager()
                        .setFragmentResult("PremiumInducementDialogFragmentRequest", result);
                break;
            }

            default: {
                PremiumInducementDialogFragment fragment = dialog;
                fragment.dismiss();
                Bundle result = new Bundle();
                result.putInt("PremiumInducementDialogFragmentResultCode", 1);
                fragment.getParentFragmentManager()
                        .setFragmentResult("PremiumInducementDialogFragmentRequest", result);
            }
        }
    }
}
