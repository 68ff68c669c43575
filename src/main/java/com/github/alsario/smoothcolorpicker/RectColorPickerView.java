/*
 * Lays out a vertical hue bar beside a saturation/value square as one horizontal HSV colour
 * picker. Hue changes from the bar recolour the square, and every change from either control is
 * sent to the ColorListener as the colour rebuilt from the overlays. A release reports that colour
 * as selected. The outside listener is cleared on detach and must be set again afterwards.
 */
package com.github.alsario.smoothcolorpicker;

import com.brivoro.android.paint.tablet.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RectColorPickerView extends LinearLayout {
    private RectHueOverlayView hueOverlayView;
    private SvOverlayView svOverlayView;
    private SvView svView;

    private ColorListener listener;

     public RectColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.rect_color_picker_view, this);
        // Orientation applies at layout time, so setting it after inflating still places the
        // inflated children side by side.
        setOrientation(HORIZONTAL);

        svView = (SvView) findViewById(R.id.svView);
        hueOverlayView = (RectHueOverlayView) findViewById(R.id.rectHueOverlayView);
        svOverlayView = (SvOverlayView) findViewById(R.id.svOverlayView);

        // Updates the square's hue before getColor so the reported colour and the drawn square
        // agree.
        hueOverlayView.setListener(new HueListener() {
            @Override
            public void onHueChanged(float hue, boolean pressed) {
                svView.setHue(hue);
                if (listener != null) {
                    listener.onColorChanged(getColor(), pressed);
                }
            }

            @Override
            public void onTouchDown() {
            }

            @Override
            public void onTouchUp() {
                if (listener != null) {
                    listener.onColorSelected(getColor());
                }
            }
        });
        // Only saturation or value changed here, so the square is not repainted; getColor reads
        // the new values from the overlay.
        svOverlayView.setListener(new SvOverlayView.SvListener() {
            @Override
            public void onSvChanged(boolean pressed) {
                if (listener != null) {
                    listener.onColorChanged(getColor(), pressed);
                }
            }

            @Override
            public void onTouchDown() {
            }

            @Override
            public void onTouchUp() {
                if (listener != null) {
                    listener.onColorSelected(getColor());
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        // Any alpha in the input is lost, and getColor always returns an opaque colour.
        Color.colorToHSV(color, hsv);
        setHsv(hsv);
    }

    public void setHsv(float[] hsv) {
        // The square holds its own hue copy, so both views must be given the hue.
        hueOverlayView.setHue(hsv[0]);
        svView.setHue(hsv[0]);
        svOverlayView.setSaturationValue(hsv[1], hsv[2]);
    }

    public int getColor() {
        return Color.HSVToColor(getHsv());
    }

    public float[] getHsv() {
        // Returns a new array each call, in the order HSVToColor expects.
        return new float[] {
                hueOverlayView.getHue(),
                svOverlayView.getSaturation(),
                svOverlayView.getValue()
        };
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }
}
