/*
 * Assembles a ring-shaped hue selector and a saturation/value square into one HSV colour picker.
 * Hue drags repaint the square in the new hue, and every change is reported to the ColorListener
 * as the colour rebuilt from the overlays' current values; a release reports that colour as
 * selected. The ring thickness follows the view size, and the outside listener is dropped when the
 * view detaches.
 */
package com.github.alsario.smoothcolorpicker;

import com.brivoro.android.paint.tablet.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CircleColorPickerView extends FrameLayout {
    private CircleHueOverlayView hueOverlayView;
    private SvOverlayView svOverlayView;
    private SvView svView;

    private ColorListener listener;

    public CircleColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.color_picker_view, this);

        svView = (SvView) findViewById(R.id.svView);
        hueOverlayView = (CircleHueOverlayView) findViewById(R.id.hueOverlayView);
        svOverlayView = (SvOverlayView) findViewById(R.id.svOverlayView);

        // Pushes the hue into the square before reading the colour, so the square and the reported
        // colour agree; the pressed flag is forwarded unchanged.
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
        // The square needs no repaint here because the hue has not changed; the overlay already
        // holds the new saturation and value that getColor reads.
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int min = Math.min(getWidth(), getHeight());
        // Ring thickness is one eighth of the smaller side, e.g. 400x300 gives 37.5px. The ring
        // and its marker overlay get the same value, so the marker radius matches the ring's
        // centre line.
        float strokeWidth = min / 8.0f;

        CircleHueView hueView = (CircleHueView) findViewById(R.id.circleHueView);
        hueView.setStrokeWidth(strokeWidth);
        hueOverlayView.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After reattaching, no colour events are delivered until setListener is called again.
        listener = null;
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        // colorToHSV ignores the input alpha, and HSVToColor in getColor returns an opaque colour,
        // so alpha does not round-trip.
        Color.colorToHSV(color, hsv);
        setHsv(hsv);
    }

    public void setHsv(float[] hsv) {
        // The hue goes to both the marker and the square, because the square keeps its own copy
        // rather than reading the marker.
        hueOverlayView.setHue(hsv[0]);
        svView.setHue(hsv[0]);
        svOverlayView.setSaturationValue(hsv[1], hsv[2]);
    }

    public int getColor() {
        return Color.HSVToColor(getHsv());
    }

    public float[] getHsv() {
        // Builds a new array on each call, in HSVToColor order: hue in degrees from the ring, then
        // saturation and value from the square.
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
