/*
 * Wraps three vertical HSV slider bars, for hue, saturation and value, inflated from one layout
 * into a single widget and kept on one shared colour. Colours pushed in through setColor are split
 * into HSV and copied into all three bars. A colour pushed in is ignored while the user is
 * dragging any bar, so the user's drag is not overwritten. Touch changes go out through
 * HsvShortcutListener objects that get this widget and a bar index. The current colour is saved
 * and restored with the view state in a Bundle that wraps the parent's state.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brivoro.android.paint.tablet.R;

import app.paint.listeners.HsvShortcutListener;

/**
 * HSVショートカット
 *
 */
public class HsvShortcut extends LinearLayout {
    /**
     * Bundle keys: the parent LinearLayout state is nested under the first key and the ARGB colour
     * under the second.
     */
    private static final String KEY_INSTANCE_STATE = "instance_state";
    private static final String KEY_COLOR = "color";

    public HueBarView hueView;

    public SaturationBarView saturationView;

    public ValueBarView valueView;

    @Nullable
    public ColorPickerCallback listener = null;


    public HsvShortcut(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_hsv_shortcut, this);

        hueView = this.findViewById(R.id.hueBarView);
        saturationView = this.findViewById(R.id.saturationBarView);
        valueView = this.findViewById(R.id.valueBarView);

        // Each bar gets its own HsvShortcutListener tied to this widget, told apart by the index 0
        // (hue), 1 (saturation) or 2 (value).
        hueView.setListener(new HsvShortcutListener(this, 0));
        saturationView.setListener(new HsvShortcutListener(this, 1));
        valueView.setListener(new HsvShortcutListener(this, 2));
    }

    /**
     * True from a bar's ACTION_DOWN until its ACTION_UP or ACTION_CANCEL; setColor reads it to
     * skip outside updates.
     */
    private boolean isOperatingHsvShortcut() {
        return hueView.isOperating() || saturationView.isOperating() || valueView.isOperating();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle goes to the parent unchanged. setColor runs before the
        // parent restores and is still skipped if a bar is being dragged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            Parcelable superState = bundle.getParcelable(KEY_INSTANCE_STATE);
            this.setColor(bundle.getInt(KEY_COLOR));
            state = superState;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState());
        // The hue bar holds the full HSV triple, because setColor writes the same array into every
        // bar.
        bundle.putInt(KEY_COLOR, hueView.getColor());
        return bundle;
    }

    public void releaseListener() {
        listener = null;
        // Each bar is null-checked, so this may be called even if the bars were never found.
        if (hueView != null) {
            hueView.releaseListener();
        }
        if (saturationView != null) {
            saturationView.releaseListener();
        }
        if (valueView != null) {
            valueView.releaseListener();
        }
    }

    public void setColor(int color) {
        if (isOperatingHsvShortcut()) {
            // ショートカットの色スライダの操作中なら追従しない
            return;
        }

        // Color.colorToHSV fills hue in 0..360 and saturation and value in 0..1; opaque red
        // 0xFFFF0000 gives {0, 1, 1}. setHSV does not redraw, so each bar is invalidated here.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hueView.setHSV(hsv);
        saturationView.setHSV(hsv);
        valueView.setHSV(hsv);
        hueView.invalidate();
        saturationView.invalidate();
        valueView.invalidate();
    }

    public void setListener(@Nullable ColorPickerCallback listener) {
        this.listener = listener;
    }

    /**
     * Callback contract with a start, a stream of HSV changes and an end, mirroring a bar's touch
     * sequence.
     */
    public interface HsvShortcutChangeListener {
        void onSeekStart();

        void onChangeHSV(float[] hsv, int scale);

        void onSeekEnd();
    }
}
