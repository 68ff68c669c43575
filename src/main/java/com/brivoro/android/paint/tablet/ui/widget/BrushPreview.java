/*
 * Shows a brush-tip preview as an ImageView whose image is a bitmap the same size as the view.
 * onSizeChanged creates the bitmap, onDetachedFromWindow recycles it, and onAttachedToWindow
 * rebuilds it when the view already has a size. Each onDraw hands the bitmap to
 * PaintActivity.nGetBrushPreview before the ImageView draws it.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * ブラシプレビュー（筆先のプレビューを表示するWidget）
 */
public class BrushPreview extends ImageView {
    /**
     * Stays null until the first size change and while detached; onDraw passes the field as it
     * stands.
     */
    public Bitmap previewBitmap;

    public BrushPreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     *  コントロールが再度貼られた際の処理
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The size check avoids creating a bitmap before the first layout, when width or height is
        // still 0.
        if (previewBitmap == null && getWidth() > 0 && getHeight() > 0) {
            previewBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            previewBitmap.setHasAlpha(false);
            setImageBitmap(previewBitmap);
        }
    }

    /**
     *  コントロールがはがされた際の処理
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    /**
     * 描画処理
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Runs before super.onDraw, so the ImageView draws the bitmap after nGetBrushPreview has
        // been given it.
        PaintActivity.nGetBrushPreview(previewBitmap);
        super.onDraw(canvas);
    }

    /**
     * サイズ変化時の処理
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each size change allocates an ARGB_8888 bitmap at 4 bytes per pixel, so 200 by 100 takes
        // 80,000 bytes; setHasAlpha(false) marks it opaque.
        previewBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        previewBitmap.setHasAlpha(false);
        setImageBitmap(previewBitmap);
    }
}
