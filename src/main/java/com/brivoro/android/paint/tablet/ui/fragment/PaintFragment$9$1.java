/*
 * Handles Yes on the line-art question asked after a material layer is fixed. It opens breaking
 * panel 6 with the add-layer flag off, whereas the filter menu path sets it on.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

final class PaintFragment$9$1 implements DialogInterface.OnClickListener {
    final PaintFragment$9 this$1;

    PaintFragment$9$1(PaintFragment$9 param9) {
        this.this$1 = param9;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this$1.fragment.mBreakingPanel.setAddLayer(false);
        this$1.fragment.changeBreakingPanel(6);
    }
}
