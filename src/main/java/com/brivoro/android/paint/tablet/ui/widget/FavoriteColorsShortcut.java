/*
 * Draws the favorite colors as a vertical column of dots, one for each 28 dp slot, and enlarges
 * the dot under the finger or any dot that matches the current color. onSizeChanged loads the
 * colors and the screen density, which onDraw and onTouchEvent then read, so drawing relies on a
 * size having been set first. Touches only move the highlighted slot, and setColor sets the color
 * to match.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivoro.android.paint.tablet.util.AppUtils;



import java.util.ArrayList;

/**
 * お気に入りカラーを縦一列に表示する
 */
public class FavoriteColorsShortcut extends View {

    public double density;
    public ArrayList<Integer> colors;
    public int selectedIndex;
    public float radius;
    public int selectedColor;

    /**
     * FavoriteColorsShortcut
     *
     * @param context
     * @param attrs
     */
    public FavoriteColorsShortcut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Counts the slots that fit the height; for example, a height of 560 px at density 2.0
        // gives 560 / 56 = 10, and only the first min(10, colors.size()) colors are drawn.
        int numColor = (int) (getHeight() / (28 * density));

        for (int i = 0; i < Math.min(numColor, colors.size()); i ++) {
            Paint paint = new Paint();
            paint.setColor(colors.get(i));
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                // Each dot is centred in its slot; at density 2.0, slot 3 gives y = 56 * 3 + 28 =
                // 196 and the enlarged radius 12 * 1.5 = 18 px.
                canvas.drawCircle(getWidth() / 2, (float) (28 * density * i + 28 * density / 2), radius * 1.5f, paint);
            } else if (selectedColor == paint.getColor()) {
                canvas.drawCircle(getWidth() / 2, (float) (28 * density * i + 28 * density / 2), radius * 1.5f, paint);
            } else {
                canvas.drawCircle(getWidth() / 2, (float) (28 * density * i + 28 * density / 2), radius, paint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        density = getResources().getDisplayMetrics().density;
        colors = AppUtils.getFavoriteColors(getContext());
        selectedIndex = -1;
        // A 6 dp radius, so at density 2.0 it is 12 px.
        radius = (float) (6 * density);
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the slot index under the finger; for example, y = 130 at density 2.0 gives
                // 130 / 56 = 2.
                selectedIndex = (int) (event.getY() / (28 * density));
                break;
            case MotionEvent.ACTION_MOVE:
                selectedIndex = (int) (event.getY() / (28 * density));
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger clears the touch highlight.
                selectedIndex = -1;
                break;
        }

        invalidate();
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setListener(FavoriteColorListener listener) {
    }
}
