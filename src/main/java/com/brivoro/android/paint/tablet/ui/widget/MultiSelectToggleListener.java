/*
 * Switches the layer palette between single and multi-layer selection when the toggle changes. It
 * updates the adapter's mode, the layer selection and which move buttons are visible.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.widget.CompoundButton;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class MultiSelectToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final LayerPalette palette;

    public MultiSelectToggleListener(LayerPalette layerPalette) {
        palette = layerPalette;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the mode on returns early when isPremiumRewardAvailable is true, which leaves
        // selectionMode and the buttons as they were.
        if (isChecked && AppUtils.isPremiumRewardAvailable(palette.getContext())) {
            return;
        }

        palette.layerAdapter.selectionMode = isChecked;

        // Runs for both on and off: it re-sets the active layer and then marks that layer as
        // selected.
        PaintActivity.nSetActiveLayer(PaintActivity.nGetActiveLayer());
        PaintActivity.nAddSelectedLayer(PaintActivity.nGetActiveLayer());

        palette.mButtonUpperLayer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        palette.mButtonLowerLayer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        palette.mButtonMoveInNewFolder.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        palette.mButtonMoveInExistingFolder.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // The refresh comes last, after selectionMode is set, so the rows are rebuilt in the new
        // mode.
        palette.refreshLayers();
    }
}
