/*
 * Applies the blend mode picked in the layer palette's spinner to the active layer and redraws the
 * canvas. Position 17 is refused unless the active layer is a folder.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class BlendModeSelectListener implements AdapterView.OnItemSelectedListener {

    private final LayerPalette palette;

    public BlendModeSelectListener(LayerPalette layerPalette) {
        palette = layerPalette;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 17 is the pass-through blend mode
        if (!PaintActivity.isActiveLayerFolder() && position == 17) {
            Toast.makeText(palette.getContext(), R.string.message_blend_through_validation, Toast.LENGTH_SHORT).show();
            // Moves the spinner back to the active layer's current blend, so the refused choice is
            // not left on screen.
            palette.mSpinnerBlend.setSelection(AppUtils.getActiveLayerBlendIndex());
            return;
        }

        // The spinner position is not the blend value itself: nextBlendMode converts it before it
        // is applied to the active layer.
        int newBlend = AppUtils.nextBlendMode(position);
        PaintActivity.nSetLayerBlend(PaintActivity.nGetActiveLayer(), newBlend, true);
        ((PaintPopupActions) palette.listener).refreshCanvas();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
