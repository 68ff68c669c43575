/*
 * Waits for the next global layout and refreshes the paint fragment's comment buttons once. It
 * then unregisters itself from the breaking panel's observer, so later layouts do not repeat the
 * refresh.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.ViewTreeObserver;

public final class BreakingPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BillingPurchaseCallback host;

    public BreakingPanelLayoutListener(BillingPurchaseCallback host) {
        this.host = host;
    }

    @java.lang.Override
    public void onGlobalLayout() {
        this.host.paintFragment.refreshCommentButtons();
        this.host.paintFragment.mBreakingPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
