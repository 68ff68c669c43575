/*
 * Handles Yes on the draw-on-line-art question: it adds a layer, locks the layer that was active
 * before, then refreshes the canvas and layer list.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

final class PaintFragment$9$3 implements DialogInterface.OnClickListener {
    final PaintFragment$9 this$1;

    PaintFragment$9$3(PaintFragment$9 param9) {
        this.this$1 = param9;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Draw on a new layer and lock the line-art layer below it
        int i = PaintActivity.nGetActiveLayer();
        // The active index is read before nAddLayer, so the lock goes to the layer that was active
        // when the dialog was answered.
        PaintActivity.nAddLayer();
        PaintActivity.nSetLayerLock(i, true);
        this$1.fragment.mCanvasView.redraw();
        this$1.fragment.mLayerPalette.refreshLayers();
    }
}
