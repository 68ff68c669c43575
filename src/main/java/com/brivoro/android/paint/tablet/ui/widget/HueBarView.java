/*
 * Draws a vertical hue gradient with a pointer at the current hue, and turns vertical touches into
 * a hue between 0 and 360. Saturation and value are only carried along: touch never changes them,
 * and they are set from outside through setHSV. While a finger is down, each touch event sends the
 * full HSV triple to an optional HsvListener, wrapped between onStart and onEnd. isOperating
 * exposes the drag state so the owner can ignore outside colour updates. onSizeChanged builds the
 * drawing rectangles that onDraw later fills in.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.paint.listeners.HsvListener;

/**
 * HSVショートカットの色相スライダ
 *
 */
public class HueBarView extends View {
    /**
     * Hue per gradient strip; with 1.0 the 361 strips cover hue 0 through 360.
     */
    private static final float COLOR_SCALE = 1.0f;

    // hue, sat, val
    public float mHue = 0.0f;
    public float mSaturation = 100.0f;
    public float mValue = 100.0f;

    @Nullable
    private HsvListener mListener = null;

    // Paint
    private Paint mPaintBackground;
    private Paint mPaintPointer;
    private Paint mPaintPointerShadow;

    // 描画情報
    private RectF mRectBackground;
    private RectF mRectPointer;
    private RectF mRectPointerShadow;

    /**
     * Set on ACTION_DOWN and cleared only after the final callbacks of ACTION_UP or ACTION_CANCEL.
     */
    private boolean mIsOperating;

    public HueBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaintBackground = new Paint();
        mPaintPointer = new Paint();
        mPaintPointerShadow = new Paint();

        mPaintPointer.setColor(Color.WHITE);
        // White pointer core over a black shadow with alpha 0x33, which is about 20 percent
        // opacity.
        mPaintPointerShadow.setColor(0x33000000);
    }

    public int getColor() {
        // Builds the colour from the stored triple each time, so it follows every setHSV and
        // touch.
        return Color.HSVToColor(new float[]{mHue, mSaturation, mValue});
    }

    public boolean isOperating() {
        return mIsOperating;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Needs the rectangles from onSizeChanged. The height is split into 361 strips; a 722-px
        // view gives strips 2 px tall, drawn top to bottom from hue 0.
        float scaleY = getHeight() / 361.0f;
        // 背景描画
        mRectBackground.top = 0;
        mRectBackground.bottom = 0;
        for (int index = 0; index < 361; index++) {
            // 色相から色つくる
            float hue = COLOR_SCALE * index;
            int color = Color.HSVToColor(new float[]{hue, 100.0f, 100.0f});

            mPaintBackground.setColor(color);

            // Each strip starts one pixel above the previous strip's bottom, so neighbouring
            // strips overlap.
            mRectBackground.top = mRectBackground.bottom - 1;
            mRectBackground.bottom += scaleY;
            canvas.drawRect(mRectBackground, mPaintBackground);
        }

        float density = getResources().getDisplayMetrics().density;

        // ポインタの影を描画
        float pointerPosY = getHeight() * mHue / 360;
        // Clamped so the 5-dp shadow stays inside the view; at hue 360 it ends flush with the
        // bottom.
        float pointerShadowTop = Math.min(pointerPosY, getHeight() - density * 5.0f);
        mRectPointerShadow.top = pointerShadowTop;
        mRectPointerShadow.bottom = pointerShadowTop + density * 5.0f;

        canvas.drawRect(mRectPointerShadow, mPaintPointerShadow);

        // ポインタの中身を描画
        mRectPointer.top = pointerShadowTop + density * 1.0f;
        mRectPointer.bottom = pointerShadowTop + density * 4.0f;
        canvas.drawRect(mRectPointer, mPaintPointer);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insets from each side are w/6 for the gradient, w/12 for the pointer and w/24 for the
        // shadow. At w = 120 these span 20..100, 10..110 and 5..115, so pointer and shadow stick
        // out past the gradient.
        float widthMargin = (float) w / 6.0f;
        mRectBackground = new RectF(widthMargin, 0, w - widthMargin, 0);
        mRectPointer = new RectF(widthMargin / 2, 0, w - widthMargin / 2, 0);
        mRectPointerShadow = new RectF(widthMargin / 4, 0, w - widthMargin / 4, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to hue at 360 units per height and clamps it to 0..360; y = -10 gives 0 and y
        // past the bottom gives 360. The clamp runs before the switch, so every listener call sees
        // a value in range.
        float scaleY = getHeight() / 360.0f;
        mHue = event.getY() / scaleY;
        if (mHue >= 360.0f) {
            mHue = 360.0f;
        }
        if (mHue <= 0) {
            mHue = 0;
        }

        // On down the order is onStart then a first change; on up or cancel it is a final change
        // then onEnd, and only then is the drag flag cleared. Other actions still update the hue
        // and redraw without a callback.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsOperating = true;
                if (mListener != null) {
                    mListener.onStart();
                    mListener.onColorChanged(new float[]{mHue, mSaturation, mValue});
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onColorChanged(new float[]{mHue, mSaturation, mValue});
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onColorChanged(new float[]{mHue, mSaturation, mValue});
                    mListener.onEnd();
                }
                mIsOperating = false;
                break;
        }

        invalidate();
        return true;
    }

    public void releaseListener() {
        mListener = null;
    }

    /**
     * Expects an array of at least three elements and does not redraw by itself.
     */
    public void setHSV(float[] hsv) {
        mHue = hsv[0];
        mSaturation = hsv[1];
        mValue = hsv[2];
    }

    public void setListener(@Nullable HsvListener listener) {
        mListener = listener;
    }

}
