package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Posted after a failed rewarded-ad load of the premium dialog: loads the ad for the dialog's
 * placement again, while the dialog is still added.
 */
final class PremiumInducementRetryRunnable implements Runnable {
    private final PremiumInducementDialogFragment fragment;

    PremiumInducementRetryRunnable(PremiumInducementDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.presenter != null) {
            fragment.presenter.recordAdShown(fragment.requireActivity(), fragment.placement);
        }
    }
}
