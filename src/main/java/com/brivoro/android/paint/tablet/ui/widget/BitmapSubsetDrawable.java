package com.brivoro.android.paint.tablet.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws only the scrRect region of the bitmap, scaled into the drawable's bounds.
 */
public class BitmapSubsetDrawable extends Drawable {
    private Bitmap bitmap;
    private Rect scrRect;

    /**
     * Constructor.
     *
     * @param bitmap  Bitmap
     * @param scrRect the subset of bitmap to draw
     */
    public BitmapSubsetDrawable(Bitmap bitmap, Rect scrRect) {
        this.bitmap = bitmap;
        this.scrRect = scrRect;
    }

    /**
     * Draw Method.
     *
     * @param canvas what Drawable will draw on.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, scrRect, getBounds(), null);
    }

    /**
     * Getter of target bitmap.
     *
     * @return current target bitmap.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Getter of intrinsic height.
     *
     * @return intrinsic height.
     */
    @Override
    public int getIntrinsicHeight() {
        // The intrinsic size is the source rectangle's size, e.g. scrRect (10, 20, 74, 84) gives
        // 64 × 64.
        return scrRect.height();
    }

    /**
     * Getter of intrinsic width.
     *
     * @return intrinsic width.
     */
    @Override
    public int getIntrinsicWidth() {
        return scrRect.width();
    }

    /**
     * Getter of opacity.
     *
     * @return current opacity.
     */
    @Override
    public int getOpacity() {
        // The drawable always reports OPAQUE, whatever the bitmap's alpha. setAlpha and
        // setColorFilter have no effect.
        return PixelFormat.OPAQUE;
    }

    /**
     * Do nothing.
     *
     * @param alpha alpha.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Do nothing.
     *
     * @param cf ColorFilter
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
