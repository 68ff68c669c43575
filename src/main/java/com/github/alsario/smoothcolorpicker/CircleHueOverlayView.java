/*
 * Turns touches on the hue ring into a hue angle and draws a round marker at that angle on the
 * ring. Every touch recomputes the hue from the angle around the centre, then notifies the
 * HueListener according to the action, with touch-down before the first change and touch-up after
 * the last. The listener is set aside on detach and restored on attach, unless a new one was set
 * in between.
 */
package com.github.alsario.smoothcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircleHueOverlayView extends View {
    private float hue;

    private float strokeWidth;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private HueListener listener;

    private HueListener detachedListener;

    private boolean pressed;

    public CircleHueOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        float x = event.getX();
        float y = event.getY();

        double dx = centerX - x;
        double dy = centerY - y;
        // Both offsets point toward the centre, and after the +90 shift the right of the centre is
        // 0, the top 90, the left 180 and the bottom 270, matching onDraw's cos/sin placement.
        double degrees = Math.atan2(dx, dy) * 180 / Math.PI;
        degrees += 90;
        // atan2 gives -180..180, so the shifted value spans -90..270 and negatives wrap by adding
        // 360. For example, a touch down-right gives -135 + 90 = -45, which becomes 315, so the
        // hue stays in 0..360.
        if (0 <= degrees) {
            hue = (float) degrees;
        } else {
            hue = 360 + (float) degrees;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                if (listener != null) {
                    listener.onTouchDown();
                    listener.onHueChanged(hue, pressed);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (listener != null) {
                    listener.onHueChanged(hue, pressed);
                }
                invalidate();
                break;
            }
            // Up and cancel both send a last hue while pressed is still true, then onTouchUp, and
            // only then clear the flag.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (listener != null) {
                    listener.onHueChanged(hue, pressed);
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

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The radius uses the width only, the same formula as the ring in CircleHueView, so the
        // marker centre sits in the middle of the ring stroke.
        float radius = centerX - strokeWidth / 2.0f;
        float markerRadius = 8 * density;

        double degrees = hue;
        double x = centerX + radius * Math.cos(degrees * Math.PI / 180);
        double y = centerY - radius * Math.sin(degrees * Math.PI / 180);

        // The dark disc has an 8dp radius and the white disc over it 7dp, which leaves a 1dp
        // shadow edge.
        paint.setColor(0x33424242);
        canvas.drawCircle((float) x, (float) y, markerRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle((float) x, (float) y, markerRadius - 1 * density, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A listener set while detached wins; otherwise the one saved at detach comes back. The
        // saved slot is cleared either way.
        if (listener == null) {
            listener = detachedListener;
        }
        detachedListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Parking the listener stops callbacks while detached without losing it for the next
        // attach.
        detachedListener = listener;
        listener = null;
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setListener(HueListener listener) {
        this.listener = listener;
    }
}
