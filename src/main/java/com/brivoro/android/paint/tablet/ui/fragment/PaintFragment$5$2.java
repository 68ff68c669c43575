/*
 * Applies the mask choice recorded in the shared list to the active layer when the dialog's button
 * is pressed, then redraws the canvas and refreshes the layer palette.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.util.List;

/**
 * Sets a layer mask
 */
final class PaintFragment$5$2 implements DialogInterface.OnClickListener {
    final PaintFragment$5 this$1;
    final List val$whichList;

    PaintFragment$5$2(PaintFragment$5 paintFragment$5, List list) {
        this$1 = paintFragment$5;
        val$whichList = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An empty list means no choice was recorded, so nothing changes and nothing is redrawn.
        if (!val$whichList.isEmpty()) {
            int activeLayer = PaintActivity.nGetActiveLayer();
            // Only the first entry counts: 0 turns the mask off with type -1, while 1 and 2 turn
            // it on with types 0 and 1. Any other value leaves the mask alone but still refreshes.
            switch ((Integer) val$whichList.get(0)) {
                case 0: // No mask
                    PaintActivity.nSetLayerMaskType(activeLayer, false, -1);
                    break;

                case 1:
                    PaintActivity.nSetLayerMaskType(activeLayer, true, 0);
                    break;

                case 2:
                    PaintActivity.nSetLayerMaskType(activeLayer, true, 1);
                    break;

                default:
            }
            this$1.fragment.mCanvasView.refresh();
            this$1.fragment.mLayerPalette.refreshLayers();
        }
    }
}
