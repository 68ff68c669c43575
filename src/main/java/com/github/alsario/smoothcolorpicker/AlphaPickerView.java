/*
 * Combines a gradient track and a touch marker, inflated from a layout, into one alpha picker. The
 * track holds the opaque RGB and the marker holds alpha as 0..1. getColor merges the two into one
 * ARGB int, while setAlpha, getAlpha and setListener pass straight through to the marker.
 */
package com.github.alsario.smoothcolorpicker;

import com.brivoro.android.paint.tablet.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AlphaPickerView extends FrameLayout {
    private AlphaOverlayView alphaOverlayView;
    private AlphaView alphaView;

    public AlphaPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.alpha_picker_view, this);

        alphaView = (AlphaView) findViewById(R.id.alphaView);
        alphaOverlayView = (AlphaOverlayView) findViewById(R.id.alphaOverlayView);
    }

    /**
     * Forces alpha to 255 so the track always ends in the opaque colour; alpha is kept separately
     * in the marker.
     */
    public void setColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        alphaView.setColor(Color.argb(255, r, g, b));
    }

    @Override
    public void setAlpha(float alpha) {
        alphaOverlayView.setAlpha(alpha);
    }

    @Override
    public float getAlpha() {
        return alphaOverlayView.getAlpha();
    }

    public int getColor() {
        // Truncates rather than rounds: alpha 0.5 gives (int) 127.5 = 127, and 1.0 gives 255.
        int alphaInt = (int) (255 * getAlpha());
        int color = alphaView.getColor();
        return Color.argb(alphaInt, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setListener(AlphaListener listener) {
        alphaOverlayView.setListener(listener);
    }
}
