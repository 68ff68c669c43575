/*
 * One callback class serving two hosts by casting its layout. When seek-bar tracking stops, it
 * treats the layout as a LayerPalette and applies the slider's percentage as the active layer's
 * alpha. Colour-picker callbacks treat it as a SmartColorPicker and forward to the BrushShortcut
 * held by that picker's listener. A layout of the other type makes the cast fail, and colour
 * events are dropped while the picker has no listener.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.util.ColorPickerListener;

import app.paint.listeners.BrushShortcutListener2;
import app.paint.listeners.SeekBarValueCallback;

/**
 * 色選択リスナ
 */
public final class SmartColorPickerListener implements SeekBarValueCallback, ColorPickerCallback {

    public final LinearLayout layout;

    /**
     * コンストラクタ
     */
    public SmartColorPickerListener(final LinearLayout layout) {
        this.layout = layout;
    }

	/**
	 * Moves are ignored, so layer alpha changes only once per drag, when tracking stops.
	 */
	@Override
	public void onValueChanged(BrivoroSeekBar seekBar, int value) {

	}

	@Override
	public void onTrackingStopped(BrivoroSeekBar seekBar) {
        int nGetActiveLayer = PaintActivity.nGetActiveLayer();
        LayerPalette layerPalette = ((LayerPalette) layout);
        // Converts percent to 0–255 with integer division: 50 gives 12750/100=127, and 100 gives
        // 255.
        PaintActivity.nSetLayerAlpha(nGetActiveLayer,255 * layerPalette.mSeekBarLayerAlpha.getIntValue() / 100, true);
        ((PaintPopupActions)layerPalette.listener).refreshCanvas();
	}

	/**
	 * The colour is mirrored on the swatch and both circle seek bars, and stored so onPickerHidden
	 * can report it.
	 */
	public void onColorChanged(int selectedColor) {
		ColorPickerListener listener = ((SmartColorPicker) layout).listener;
		if(listener != null) {
			((BrushShortcut)listener.shortcut).mViewHsvColor.setBackgroundColor(selectedColor);
			((BrushShortcut)listener.shortcut).mCircleSeekBarBrushWidth.setColor(selectedColor);
			((BrushShortcut)listener.shortcut).mCircleSeekBarBrushOpaque.setColor(selectedColor);
			listener.selectedColor = selectedColor;
		}
	}

	public void onPickerShown() {
		ColorPickerListener listener = ((SmartColorPicker) layout).listener;
		if(listener != null) {
			((BrushShortcut)listener.shortcut).mFrameLayoutHsvColor.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The fade-out starts while visibility is set at once; the final colour reaches the brush only
	 * here, through the shortcut's listener when it is non-null.
	 */
	public void onPickerHidden() {
		ColorPickerListener listener = ((SmartColorPicker) layout).listener;
		if(listener != null) {
			final Animation animationHsv = AnimationUtils.loadAnimation((Context) listener.context, R.anim.fade_out_short);
	        ((BrushShortcut)listener.shortcut).mFrameLayoutHsvColor.startAnimation(animationHsv);
	        ((BrushShortcut)listener.shortcut).mFrameLayoutHsvColor.setVisibility(View.INVISIBLE);
	        BrushShortcutListener2 shortcutListener = ((BrushShortcut)listener.shortcut).listener;
	        if(shortcutListener != null) {
	        	((PaintFragmentCallbacks) shortcutListener).onBrushPaletteValueChanged(listener.selectedColor);
	        }
		}
	}
}
