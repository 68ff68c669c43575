/*
 * Refreshes annotations once, on the first global layout after the listener is registered, then
 * unregisters itself.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;

final class PaintFragment$9$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    final PaintFragment$9 this$1;

    PaintFragment$9$4(PaintFragment$9 param9) {
        this.this$1 = param9;
    }

    @Override
    public final void onGlobalLayout() {
        this$1.fragment.refreshAnnotations();
        // API 16 added removeOnGlobalLayoutListener, and older versions only have the deprecated
        // removeGlobalOnLayoutListener. Removal therefore works on both, and the listener does not
        // fire again.
        if (Build.VERSION.SDK_INT >= 16) {
            this$1.fragment.mBreakingPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        this$1.fragment.mBreakingPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
