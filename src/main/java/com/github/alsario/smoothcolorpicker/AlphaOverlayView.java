/*
 * Draws a vertical marker over the alpha track and moves it with touch. Each touch event turns the
 * x coordinate into a position from 0 to 1. That position lives in one field, which onDraw maps
 * back to a pixel column and which setAlpha and getAlpha read and write in place of the view's own
 * opacity. A listener can be attached; it is cleared when the view leaves the window.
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

public class AlphaOverlayView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean pressed;
    private float position;
    private AlphaListener listener;

    public AlphaOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();

        float density = getResources().getDisplayMetrics().density;
        // Touches within 4dp of either edge clamp to 0 or 1. Between them, x is scaled over the
        // width minus both paddings, e.g. density 1, width 208, x 104 gives (104 - 4) / 200 = 0.5.
        float padding = 4 * density;
        if (x < padding) {
            position = 0.0f;
        } else if(getWidth() - padding <= x) {
            position = 1.0f;
        } else {
            position = (x - padding) / (getWidth() - padding * 2);
        }

        // Position is recomputed for every action, but only down, move and up request a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                invalidate();
                pressed = false;
                break;
            }
        }

        // Returning true claims the gesture, so the following move and up events are delivered
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;

        // Inverse of the touch mapping: position 0.5 at width 208 and density 1 puts the marker
        // centre at 4 + 0.5 * 200 = 104.
        float x = 4 * density + position * (getWidth() - 4 * density * 2);
        // A translucent dark bar 6dp wide is drawn first, then a white bar 4dp wide inset by 1dp
        // on every side, which leaves a thin dark outline.
        paint.setColor(0x33424242);
        canvas.drawRect(new RectF(x - 3 * density, 2 * density, x + 3 * density, getHeight() - 2 * density), paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(new RectF(x - 2 * density, 3 * density, x + 2 * density, getHeight() - 3 * density), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
    }

    /**
     * Overrides View.setAlpha so the value becomes the marker position instead of the view's
     * opacity; values outside 0..1 place the marker beyond the padded range.
     */
    @Override
    public void setAlpha(float position) {
        this.position = position;
        invalidate();
    }

    @Override
    public float getAlpha() {
        return position;
    }

    public void setListener(AlphaListener listener) {
        this.listener = listener;
    }
}
