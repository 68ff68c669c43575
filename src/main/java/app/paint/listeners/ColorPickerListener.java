/*
 * Relays events from the hue ring and the saturation/value area to the picker's colorListener, so
 * that listener gets live color changes and the final selection. A hue change first passes the new
 * hue to svView before the color is read, while saturation/value changes read the color directly.
 * Each path does nothing when colorListener is null.
 */
package app.paint.listeners;

import app.color.ColorCallback;
import app.color.HuePickerListener;
import app.color.SvPickerListener;

import com.brivoro.android.paint.tablet.ui.widget.NoSelfDetachCircleColorPickerView;

/**
 * Forwards hue and saturation/value changes from picker to its colorListener. mode only selects a
 * branch in commitColor, and both branches do the same.
 */
public final class ColorPickerListener implements HuePickerListener, SvPickerListener {

    public final NoSelfDetachCircleColorPickerView picker;
    public final int mode;

    public ColorPickerListener(NoSelfDetachCircleColorPickerView picker, int mode) {
        this.mode = mode;
        this.picker = picker;
    }

    private void reset() {
    }

    private void release() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onHueChanged(float hue, boolean fromUser) {
        // The saturation/value view gets the new hue first, and only then is the picker's color
        // read and reported.
        this.picker.svView.setHue(hue);
        ColorCallback callback = picker.colorListener;
        if (callback != null) {
            // The color is read only when a callback exists, so with no listener a hue change just
            // updates svView.
            int color = picker.getColor();
            picker.getHsv();
            callback.onColorChanged(color, fromUser);
        }
    }

    @Override
    public void onSvChanged(boolean fromUser) {
        ColorCallback callback = picker.colorListener;
        if (callback != null) {
            int color = picker.getColor();
            picker.getHsv();
            callback.onColorChanged(color, fromUser);
        }
    }

    @Override
    public void commitColor() {
        // Committing reports through onColorSelected instead of onColorChanged, which marks the
        // final choice rather than a live update.
        switch (this.mode) {
            case 0: {
                ColorCallback callback = picker.colorListener;
                if (callback != null) {
                    int color = picker.getColor();
                    picker.getHsv();
                    callback.onColorSelected(color);
                }
                break;
            }

            default: {
                ColorCallback callback = picker.colorListener;
                if (callback != null) {
                    int color = picker.getColor();
                    picker.getHsv();
                    callback.onColorSelected(color);
                }
                break;
            }
        }
    }
}
