/*
 * Handles No on the draw-on-line-art question. The layers are left as they are, and only the
 * canvas and layer list are refreshed.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

final class PaintFragment$9$2 implements DialogInterface.OnClickListener {
    final PaintFragment$9 this$1;

    PaintFragment$9$2(PaintFragment$9 param9) {
        this.this$1 = param9;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this$1.fragment.mCanvasView.redraw();
        this$1.fragment.mLayerPalette.refreshLayers();
    }
}
