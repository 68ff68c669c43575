package com.brivoro.android.paint.tablet.ui.widget;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;

import app.paint.listeners.SeekBarValueCallback;

/**
 * The BreakingPanel sliders not served by PanelSeekListener; code picks the slider. 0 and 1 are the
 * custom noise offset and variation, 2 the custom noise layer opacity, 4 and 5 the hue and
 * saturation of the HSV filter. Each acts when the drag stops, like the panel's other sliders.
 */
public final class PanelSeekBarListener implements SeekBarValueCallback {

    public final BreakingPanel panel;
    public final int code;

    public PanelSeekBarListener(BreakingPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void onValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    @Override
    public void onTrackingStopped(BrivoroSeekBar seekBar) {
        switch (code) {
            case 0:
            case 1:
                // A noise slider moved by hand leaves the preset, as the other noise sliders do.
                if (!panel.keepPresetSelection) {
                    panel.noisePresetSpinner.setSelection(0);
                }
                panel.startPreviewTask();
                break;
            case 2:
                // The slider is a percentage and native alpha is 0 to 255.
                PaintActivity.nSetLayerAlpha(PaintActivity.nGetActiveLayer(),
                        panel.noiseLayerOpacitySeekBar.getIntValue() * 255 / 100, true);
                if (panel.listener != null) {
                    ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                }
                break;
            default:
                // Hue, saturation and lightness always go to the preview together.
                PaintActivity.nFilterHuePreview(panel.hueHSeekBar.getIntValue(),
                        panel.hueSSeekBar.getIntValue(), panel.hueVSeekBar.getIntValue());
                if (panel.listener != null) {
                    ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                }
                break;
        }
    }
}
