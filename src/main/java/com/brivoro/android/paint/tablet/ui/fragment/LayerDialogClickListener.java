/*
 * Handles a dialog button click using an action code fixed at construction; the clicked button
 * index is ignored. Action 0 opens breaking panel 6 with layer adding off. Action 1 repaints the
 * canvas and refreshes the layer list. Any other value adds a layer, locks the layer that was
 * active before it and then refreshes both views.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

public final class LayerDialogClickListener implements DialogInterface.OnClickListener {
    public final BillingPurchaseCallback host;

    public final int action;

    public LayerDialogClickListener(BillingPurchaseCallback host, int action) {
        this.action = action;
        this.host = host;
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                this.host.paintFragment.mBreakingPanel.setAddLayer(false);
                this.host.paintFragment.showBreakingPanel(6);
                break;
            case 1:
                host.paintFragment.mCanvasView.paintCanvas();
                host.paintFragment.mLayerPalette.refreshLayers();
                break;
            default:
                // The active layer id is read before nAddLayer runs, so the lock goes to the layer
                // that was active when the button was pressed.
                final int id = PaintActivity.nGetActiveLayer();
                PaintActivity.nAddLayer();
                PaintActivity.nSetLayerLocked(id, true);
                host.paintFragment.mCanvasView.paintCanvas();
                host.paintFragment.mLayerPalette.refreshLayers();
                break;
        }
    }
}
