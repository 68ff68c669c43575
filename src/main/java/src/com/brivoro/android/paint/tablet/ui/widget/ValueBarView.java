/*
 * Shows a vertical brightness bar for the current hue and lets the user drag along it to pick a
 * value between 0 and 1. Touch events turn the finger's Y position into mValue, report hue,
 * saturation and value as a float array to an HsvListener between onStart and onEnd, and trigger a
 * redraw. onDraw paints 101 colored bands from top to bottom and then a shadowed pointer at
 * mValue. The rectangles it uses are built in onSizeChanged, so a size change must happen before
 * the first draw.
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
 * 明度バー
 * 
 */
public class ValueBarView extends View {

    /** hue */
    public float mHue = 0f;
    
    /** sat */
    public float mSaturation = 0f;
    
    /** val */
    public float mValue = 0f;

    /** ポインタの領域 */
    private RectF mRectPointer;
    
    /** ポインタの影の領域 */
    private RectF mRectPointerShadow;
    
    /** バーの背景の領域 */
    private RectF mRectBackground;

    /** 演算時の色値スケール */
    private final static float COLOR_SCALE = 1.0f;
    
    /** リスナー */
    private HsvListener mListener = null;

    /** 背景のペイント */
    private Paint mPaintBackground;
    
    /** ポインタのペイント */
    private Paint mPaintPointer;
    
    /** ポインタの影のペイント */
    private Paint mPaintPointerShadow;
    
    /** 操作中か否か */
    private boolean mIsOperating;
    
    /**
     * コンストラクタ
     * 
     * @param context
     */
    public ValueBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        mPaintBackground = new Paint();
        mPaintPointer = new Paint();
        mPaintPointerShadow = new Paint();

        mPaintPointer.setColor(Color.WHITE);
        // Alpha 0x33 makes the shadow translucent black, so the bar stays visible through it.
        mPaintPointerShadow.setColor(0x33000000);
    }

    /**
     * 操作中か
     * 
     * @return 操作中(つまみドラッグ中)ならtrue
     */
    public boolean isOperating() {
        return mIsOperating;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        float currentHeight;
        float percentage;
        int color;
        final int NUM_STEPS = 101;
        // Splits the height into 101 bands; for example, a 202-pixel bar gives 2-pixel bands.
        float stepHeight = (float)getHeight() / NUM_STEPS;

        // H,S値に対してV値を0～1で段階表示させるループ
        // ステップ数は0～100の101。間隔は1/100
        mRectBackground.top = 0;
        mRectBackground.bottom = 0;

        // 明度0～100の色を生成して表示
        // Hueが変わるため毎回色生成からやり直し
        // 各ステップを前のステップに1px重ねて描画
        for (int i = 0; i < NUM_STEPS; i++) {
            percentage = (float) i / (NUM_STEPS - 1);
            color = Color.HSVToColor(new float[]{mHue, 100.0f, percentage * COLOR_SCALE});
            mPaintBackground.setColor(color);
            // Each band starts 1 pixel above the previous band's bottom so that rounding gaps
            // between bands don't show. With a 2-pixel step, band 0 covers -1 to 2 and band 1
            // covers 1 to 4.
            mRectBackground.top = mRectBackground.bottom - 1.0f;
            mRectBackground.bottom = mRectBackground.bottom + stepHeight;
            canvas.drawRect(mRectBackground, mPaintBackground);
        }

        // ポインタの描画
        float dpi = getResources().getDisplayMetrics().density;
        currentHeight = getHeight() * mValue;
        // Keeps the 5dp-tall shadow inside the view when mValue is 1. For example, height 400 at
        // density 2 gives 400, clamped to 390, so the shadow spans 390–400 and the white pointer
        // spans 392–398.
        currentHeight = Math.min(currentHeight, getHeight() - 5f * dpi);
        mRectPointerShadow.top = currentHeight;
        mRectPointerShadow.bottom =  mRectPointerShadow.top + 5f * dpi;
        canvas.drawRect(mRectPointerShadow , mPaintPointerShadow);
        mRectPointer.top = mRectPointerShadow.top + 1f * dpi;
        mRectPointer.bottom = mRectPointerShadow.top + 4f * dpi;
        canvas.drawRect(mRectPointer , mPaintPointer);
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets shrink from w/6 to w/12 to w/24, so the shadow is widest and the bar narrowest.
        // For example, w 120 gives bar 20–100, pointer 10–110 and shadow 5–115.
        float sideMargin = w / 6f;
        mRectBackground = new RectF(0 + sideMargin, 0f, w - sideMargin, 0f);
        mRectPointer = new RectF(0 + sideMargin / 2, 0f, w - sideMargin / 2, 0f);
        mRectPointerShadow = new RectF(0 + sideMargin / 4, 0f, w - sideMargin / 4, 0f);
    }

    // タッチ操作
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float stepPercentage = getHeight() / 100f;
        // Works out to Y divided by height, clamped to 0..1 below; for example, Y 150 in a
        // 300-pixel view gives 0.5. It is computed before the action switch, so every event type
        // reports the finger's current position.
        mValue = event.getY() / stepPercentage / 100f;
        if (mValue >= 1.0f) {
            mValue = 1.0f;
        }
        if (mValue <= 0f) {
            mValue = 0f;
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mIsOperating = true;
            if (null != mListener) {
                mListener.onStart();
                mListener.onColorChanged(new float[] {mHue, mSaturation, mValue});
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (null != mListener) {
                mListener.onColorChanged(new float[] {mHue, mSaturation, mValue});
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (null != mListener) {
                mListener.onColorChanged(new float[] {mHue, mSaturation, mValue});
                mListener.onEnd();
            }
            mIsOperating = false;
            break;
        }
        invalidate();
        // Returning true for every event keeps the whole gesture, including move and up events,
        // coming to this view.
        return true;
    }
    
    /**
     * リスナーを解放する
     */
    public void releaseListener() {
        mListener = null;
    }

    /**
     * hsv値をセットする
     *
     * @param hsvValues
     */
    public void setHSV(float[] hsvValues) {
        // Stores the values without invalidating, so the bar shows them at its next redraw. The
        // array needs at least three elements.
        mHue = hsvValues[0];
        mSaturation = hsvValues[1];
        mValue = hsvValues[2];
    }
    
    /**
     * HSVリスナーをセットする
     * 
     * @param listener
     */
    public void setListener(HsvListener listener) {
        mListener = listener;
    }

}
