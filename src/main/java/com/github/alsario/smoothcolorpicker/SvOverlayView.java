/*
 * Turns touches on the colour square into saturation along x and value along y, with an 8dp margin
 * at every edge, and draws a round marker at the chosen point. Both values live in fields that
 * setSaturationValue overwrites and the getters read. onSvChanged carries no values, so receivers
 * read the getters during the callback. The listener is parked on detach and restored on attach
 * unless replaced.
 */
package com.github.alsario.smoothcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SvOverlayView extends View {
    private float saturation;
    private float value;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SvListener listener;

    private SvListener detachedListener;

    private boolean pressed;

    /**
     * Callbacks in touch order; onSvChanged passes only the pressed flag, so the new values must
     * be read from the view.
     */
    public interface SvListener {
        void onTouchDown();
        void onSvChanged(boolean pressed);
        void onTouchUp();
    }

    public SvOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        float density = getResources().getDisplayMetrics().density;
        float padding = 8 * density;
        // Saturation clamps to 0 left of the margin and to 1 past the right one, otherwise scaling
        // over the width minus both margins, e.g. width 216, density 1, x 62 gives 54 / 200 =
        // 0.27.
        if (x < padding) {
            saturation = 0.0f;
        } else if(getWidth() - padding < x) {
            saturation = 1.0f;
        } else {
            saturation = (x - padding) / (getWidth() - 16 * density);
        }

        // Value runs top to bottom from 1 to 0, e.g. height 216 with y 58 gives 1 - 50 / 200 =
        // 0.75.
        if (y < padding) {
            value = 1.0f;
        } else if(getHeight() - padding < y) {
            value = 0.0f;
        } else {
            value = 1.0f - (y - padding) / (getHeight() - 16 * density);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                if (listener != null) {
                    listener.onTouchDown();
                    listener.onSvChanged(pressed);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (listener != null) {
                    listener.onSvChanged(pressed);
                }
                invalidate();
                break;
            }
            // Cancel is treated like up: one last change with pressed still true, then onTouchUp,
            // then the flag clears.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (listener != null) {
                    listener.onSvChanged(pressed);
                    listener.onTouchUp();
                }
                invalidate();
                pressed = false;
                break;
            }
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;

        float padding = 8 * density;
        // Inverse of the touch mapping: saturation 0.27 on width 216 gives 0.27 * 200 + 8 = 62.
        float cx = getSaturation() * (getWidth() - 16 * density) + padding;
        float cy = (1 - getValue()) * (getHeight() - 16 * density) + padding;
        paint.setColor(0x33424242);
        // The marker's dark disc has the margin as its radius, with a white disc 1dp smaller on
        // top.
        canvas.drawCircle(cx, cy, padding, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, padding - 1 * density, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A listener set while detached takes priority; the parked one is always cleared.
        if (listener == null) {
            listener = detachedListener;
        }
        detachedListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachedListener = listener;
        listener = null;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getValue() {
        return value;
    }

    /**
     * No range check is made; values outside 0..1 place the marker past the margins.
     */
    public final void setSaturationValue(float s, float v) {
        this.saturation = s;
        this.value = v;
        invalidate();
    }

    public void setListener(SvListener listener) {
        this.listener = listener;
    }
}
