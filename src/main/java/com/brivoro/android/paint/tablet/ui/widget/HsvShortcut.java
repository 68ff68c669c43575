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

/**
 * HSVショートカット
 *
 */
public class HsvShortcut extends LinearLayout {
    /**
     * Keys for the Bundle built in onSaveInstanceState: the parent's own state is nested under
     * KEY_INSTANCE_STATE, next to the current color.
     */
    private static final String KEY_INSTANCE_STATE = "instance_state";
    private static final String KEY_COLOR = "color";

    /**
     * The three bars come from the inflated layout; each is given its own listener object that
     * refers back to this view.
     */
    HueBarView mHueBarView;

    SaturationBarView mSaturationBarView;

    ValueBarView mValueBarView;

    @Nullable
    HsvShortcutListener mListener = null;


    public HsvShortcut(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_hsv_shortcut, this);

        mHueBarView = this.findViewById(R.id.hueBarView);
        mSaturationBarView = this.findViewById(R.id.saturationBarView);
        mValueBarView = this.findViewById(R.id.valueBarView);

        // These calls fail if the layout lacks any of the three ids, because findViewById then
        // returned null.
        mHueBarView.setListener(new HsvShortcutHueListener(this));
        mSaturationBarView.setListener(new HsvShortcutSaturationListener(this));
        mValueBarView.setListener(new HsvShortcutValueListener(this));
    }

    /**
     * True while any one of the three bars is being dragged; setColor checks this and then ignores
     * outside color updates.
     */
    private boolean isOperatingHsvShortcut() {
        return mHueBarView.isOperating() || mSaturationBarView.isOperating() || mValueBarView.isOperating();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState carries a color; any other state goes to
        // the parent unchanged.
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
        // The hue bar's full HSV is saved as the color. This works because setColor writes the
        // same HSV into all three bars.
        bundle.putInt(KEY_COLOR, mHueBarView.getColor());
        return bundle;
    }

    public void releaseListener() {
        mListener = null;
        if (mHueBarView != null) {
            mHueBarView.releaseListener();
        }
        if (mSaturationBarView != null) {
            mSaturationBarView.releaseListener();
        }
        if (mValueBarView != null) {
            mValueBarView.releaseListener();
        }
    }

    public void setColor(int color) {
        if (isOperatingHsvShortcut()) {
            // ショートカットの色スライダの操作中なら追従しない
            return;
        }

        // The same HSV array goes to every bar, so all three always show one color.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        mHueBarView.setHSV(hsv);
        mSaturationBarView.setHSV(hsv);
        mValueBarView.setHSV(hsv);
        // setHSV only stores values, so each bar must be redrawn here.
        mHueBarView.invalidate();
        mSaturationBarView.invalidate();
        mValueBarView.invalidate();
    }

    public void setListener(@Nullable HsvShortcutListener listener) {
        mListener = listener;
    }

    public interface HsvShortcutListener {
        void onSeekStart();

        void onChangeHSV(float[] hsv, int scale);

        void onSeekEnd();
    }
}
