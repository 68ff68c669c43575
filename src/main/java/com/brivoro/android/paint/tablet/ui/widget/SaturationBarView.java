/*
 * Vertical strip that paints a saturation gradient for the current hue and lets the user drag a
 * pointer along it to pick saturation. setHSV stores hue, saturation and value, while touches
 * recompute saturation from the y position, send the full HSV triple to an HsvListener and redraw.
 * onSizeChanged must run before onDraw, because it creates the rectangles that onDraw fills.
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

import app.paint.listeners.HsvListener;

/**
 * 「彩度（Saturation）」を選択する帯のView
 */
public class SaturationBarView extends View {

    /**
     * Saturation step per band, divided by 100; with 1.0 the gradient has 101 bands running from 0
     * to 1.
     */
    private static final float COLOR_SCALE = 1.0f;

    private RectF mRectBackground;
    private RectF mRectPointer;
    private RectF mRectPointerShadow;
    private Paint mPaintBackground;
    private Paint mPaintPointer;
    private Paint mPaintPointerShadow;

    public float mHue = 0;
    public float mSaturation = 0;
    public float mValue = 0;

    private HsvListener mListener = null;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so callers can tell that a drag is
     * in progress.
     */
    private boolean mIsOperating;

    public SaturationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaintBackground = new Paint();

        mPaintPointer = new Paint();
        mPaintPointer.setColor(Color.WHITE);

        mPaintPointerShadow = new Paint();
        mPaintPointerShadow.setColor(0x33000000);
    }

    public boolean isOperating() {
        return mIsOperating;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float yStart = 0;
        float yEnd = 0;
        // Band height: the view height split into 101 bands.
        float colorHeight = (float) getHeight() / (100.0f + COLOR_SCALE);

        mRectBackground.top = 0;
        mRectBackground.bottom = 0;

        // 彩度
        for (int j = 0; j < 100 + COLOR_SCALE; j++) {
            float saturation = COLOR_SCALE * j / 100.0f;
            float[] hsvPaints = new float[]{mHue, saturation, 100.0f};
            int color = Color.HSVToColor(hsvPaints);
            mPaintBackground.setColor(color);
            // Each band starts one pixel above the previous band's bottom, so neighbouring bands
            // overlap by a pixel.
            yStart = mRectBackground.bottom - COLOR_SCALE;
            yEnd = mRectBackground.bottom + colorHeight;
            mRectBackground.top = yStart;
            mRectBackground.bottom = yEnd;
            canvas.drawRect(mRectBackground, mPaintBackground);
        }

        float density = getResources().getDisplayMetrics().density;
        float pointerHeight = 5 * density;
        // The pointer follows saturation but stays inside the view; e.g. height 400, density 2 and
        // saturation 1 give 390 instead of 400.
        float positionPointerShadow = Math.min(getHeight() * mSaturation, getHeight() - pointerHeight);
        mRectPointerShadow.top = positionPointerShadow;
        mRectPointerShadow.bottom = positionPointerShadow + pointerHeight;
        canvas.drawRect(mRectPointerShadow, mPaintPointerShadow);

        // The white bar sits 1dp inside the 5dp shadow and is 3dp tall.
        mRectPointer.top = positionPointerShadow + 1 * density;
        mRectPointer.bottom = positionPointerShadow + 4 * density;
        canvas.drawRect(mRectPointer, mPaintPointer);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient fills the middle two thirds of the width; the pointer and its shadow reach
        // further out, leaving w/12 and w/24 at each side.
        float arrowMargin = w / 6.0f;
        mRectBackground = new RectF(arrowMargin + 0, 0, w - arrowMargin, 0);
        mRectPointer = new RectF((arrowMargin / 2.0f) + 0, 0, w - (arrowMargin / 2.0f), 0);
        mRectPointerShadow = new RectF((arrowMargin / 4.0f) + 0, 0, w - (arrowMargin / 4.0f), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Saturation is y over height, clamped to 0..1; a touch at y 300 on a 400px view gives
        // 0.75.
        float scopeHeight = (float) getHeight() / 100.0f;

        mSaturation = event.getY() / scopeHeight / 100.0f;

        if (mSaturation >= 1.0f) {
            mSaturation = 1.0f;
        }

        if (mSaturation <= 0) {
            mSaturation = 0.0f;
        }

        // Every action, including ones not listed, updates mSaturation and redraws; the listener
        // gets onStart only on down and onEnd only on up or cancel.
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

            default:
                break;
        }

        invalidate();

        return true;
    }

    public void releaseListener() {
        // Touches still move the pointer afterwards but report nothing.
        mListener = null;
    }

    /**
     * Reads the first three entries and does not call invalidate, so the strip shows them at its
     * next draw.
     */
    public void setHSV(float[] hsv) {
        mHue = hsv[0];
        mSaturation = hsv[1];
        mValue = hsv[2];
    }

    public void setListener(HsvListener listener) {
        mListener = listener;
    }
}
