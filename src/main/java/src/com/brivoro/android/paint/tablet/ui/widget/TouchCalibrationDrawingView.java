/*
 * Draws a touch-calibration target: a red crosshair fixed at the view center, and a white
 * crosshair with a 64-pixel-radius circle moved away from the center by the current X and Y
 * offsets. setOffsetX and setOffsetY each store an offset and invalidate, so onDraw repaints with
 * the new position.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * タッチ補正用ビュー
 *
 */
public class TouchCalibrationDrawingView extends View {
    /** 描画用ペイント */
    private final Paint paint = new Paint();

    /** オフセットを割るときの余白 */
    private static final float OFFSET_MARGIN = 0.05f;

    /** X変化量 */
    private float mOffsetX = 0f;

    /** Y変化量 */
    private float mOffsetY = 0f;

    /**
     *
     * @param context
     * @param attrs
     */
    public TouchCalibrationDrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * コンストラクタ
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public TouchCalibrationDrawingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * コンストラクタ
     *
     * @param context
     */
    public TouchCalibrationDrawingView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = getWidth() * 0.5f;
        float centerY = getHeight() * 0.5f;

        float shiftX = centerX;
        float shiftY = centerY;
        // Scales the offset by half the view size after dividing by 1.05, so an offset of ±1.05
        // reaches the edge. For example, width 1000 and offset 0.5 give 500 + 0.5 / 1.05 × 500 ≈
        // 738.1.
        shiftX += (mOffsetX / (1f + OFFSET_MARGIN)) * centerX;
        shiftY += (mOffsetY / (1f + OFFSET_MARGIN)) * centerY;

        paint.setColor(Color.rgb(255, 0, 0));
        paint.setStrokeWidth(2f);
        canvas.drawLine( 0, centerY, getWidth(), centerY, paint);
        canvas.drawLine(centerX,  0, centerX,  getHeight(), paint);
        canvas.drawLine( 0, centerY, getWidth(), centerY, paint);
        canvas.drawLine(centerX,  0, centerX,  getHeight(), paint);

        paint.setColor(Color.rgb(255, 255, 255));
        // The paint field is reused across draws, so STROKE stays set afterwards. It makes the
        // circle an outline, while lines draw the same in either style.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(shiftX - 64 - 64, shiftY, shiftX + 64 + 64, shiftY, paint);
        canvas.drawLine(shiftX, shiftY - 64 - 64, shiftX, shiftY + 64 + 64, paint);
        canvas.drawCircle(shiftX, shiftY, 64, paint);
    }

    /**
     * X変化量をセット
     *
     * @param offsetX
     */
    public void setOffsetX(float offsetX) {
        mOffsetX = offsetX;
        invalidate();
    }
    /**
     * Y変化量をセット
     *
     * @param offsetY
     */
    public void setOffsetY(float offsetY) {
        mOffsetY = offsetY;
        invalidate();
    }
}
