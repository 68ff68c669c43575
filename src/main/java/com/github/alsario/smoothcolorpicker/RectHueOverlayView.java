/*
 * Maps vertical touches on the hue bar to a hue from 360 at the top down to 0 at the bottom, with
 * an 8dp dead zone at each end. It draws a horizontal marker at that height. Touch events notify
 * the HueListener with touch-down first and touch-up last, and the listener is parked on detach
 * and restored on attach.
 */
package com.github.alsario.smoothcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RectHueOverlayView extends View {
    private float hue;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private HueListener listener;

    private HueListener detachedListener;

    private boolean pressed;

    public RectHueOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();

        float density = getResources().getDisplayMetrics().density;
        float padding = 8 * density;
        // Touches above the padding clamp to 360 and touches on or below the lower padding clamp
        // to 0. In between, for example, height 216 and density 1 with y 58 gives (1 - 50 / 200) *
        // 360 = 270.
        if (y < padding) {
            hue = 360.0f;
        } else if(getHeight() - padding <= y) {
            hue = 0.0f;
        } else {
            hue = (1 - (y - padding) / (getHeight() - padding * 2)) * 360;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                if (listener != null) {
                    listener.onTouchDown();
                    // The listener receives getHue, so a hue of 360 at the top is reported as 0.
                    listener.onHueChanged(getHue(), pressed);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (listener != null) {
                    listener.onHueChanged(getHue(), pressed);
                }
                invalidate();
                break;
            }
            // The last hue goes out while pressed is still true; the flag clears only after
            // onTouchUp.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (listener != null) {
                    listener.onHueChanged(getHue(), pressed);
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

        float padding = 8.0f * density;
        // Inverse of the touch mapping: hue 270 at height 216 gives 216 - 8 - 0.75 * 200 = 58. A
        // stored 360 draws at the top, while setHue(0) draws at the bottom.
        float y = getHeight() - padding - hue / 360.0f * (getHeight() - padding * 2);
        // The dark bar is 6dp tall and inset 1dp from the sides; the white bar is 4dp tall and
        // inset 2dp, which leaves a 1dp outline.
        paint.setColor(0x33424242);
        canvas.drawRect(new RectF(density, y - 3 * density, getWidth() - density, y + 3 * density), paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(new RectF(2 * density, y - 2 * density, getWidth() - 2 * density, y + 2 * density), paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A listener set while detached takes priority over the parked one.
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

    public float getHue() {
        // Red sits at both ends of the bar; folding 360 to 0 keeps the reported hue in 0..360.
        if (hue == 360.0f) {
            return 0.0f;
        }
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
        invalidate();
    }

    public void setListener(HueListener listener) {
        this.listener = listener;
    }
}
