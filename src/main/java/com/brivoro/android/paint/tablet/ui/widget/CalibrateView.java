/*
 * Records stylus pressure for a calibration screen. onTouchEvent stores the latest stylus position
 * and pressure, widens the minimum and maximum seen so far, and invalidates. onDraw then draws two
 * black circles scaled by that pressure: one under the stylus and one centered near the top.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Penキャリブレーション画面のための、スタイラスの有効タッチ範囲および筆圧ミッピングを設定するWidget<br>
 */
@SuppressWarnings("unused")
public class CalibrateView extends View {

    public float minPressure;
    public float maxPressure;
    public float touchX;
    public float touchY;
    public float currentPressure;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs 属性
     */
    public CalibrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 描画処理
     * @param canvas キャンバス
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float height = getHeight();
        float radius = height / 12.f;

        Paint mPaintFill = new Paint();

        mPaintFill.setAntiAlias(true);

        mPaintFill.setColor(Color.BLACK);
        mPaintFill.setTextAlign(Paint.Align.CENTER);
        mPaintFill.setTextSize( radius/2.f);

        mPaintFill.setColor(Color.BLACK);
        // Circle radius is density × 200 × pressure in pixels, so density 2 and pressure 0.5 give
        // 200 px. The top circle sits at half the width and a twelfth of the height.
        mPaintFill.setStyle(Paint.Style.FILL_AND_STROKE);

        // 現在の筆圧と同じサイズの円をタッチした座標に表示
        canvas.drawCircle(touchX, touchY, getResources().getDisplayMetrics().density * 200.0f * currentPressure, mPaintFill);

        // 現在の筆圧と同じサイズの円をTopに表示
        canvas.drawCircle((float) (getWidth() / 2), height / 12, getResources().getDisplayMetrics().density * 200.0f * currentPressure, mPaintFill);
    }

    /**
     * タッチイベント受信(筆圧の通知を受信します。)
     * @param event MotionEvent
     * @return true:処理済み false:未処理
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every branch returns true, so the view consumes the whole gesture, including finger
        // touches it ignores.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
            MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();

            // Only the first stylus pointer in the event is read; the loop returns as soon as it
            // finds one.
            for (int i = 0; i < event.getPointerCount(); i++) {
                event.getPointerProperties(i, pp);
                event.getPointerCoords(i, pc);
                if (pp.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                    // Stylus操作を認識！

                    touchX = pc.x;
                    touchY = pc.y;

                    currentPressure = pc.pressure;

                    // Both limits at 0 mean nothing has been recorded yet, so the first sample
                    // sets both. After that, samples of 0.4, 0.7 and 0.2 leave min at 0.2 and max
                    // at 0.7.
                    if (maxPressure == 0 && minPressure == 0) {
                        maxPressure = pc.pressure;
                        minPressure = pc.pressure;
                    } else if (maxPressure < pc.pressure) {
                        maxPressure = pc.pressure;
                    } else if (minPressure > pc.pressure) {
                        minPressure = pc.pressure;
                    }

                    invalidate();
                    return true;
                }
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Redraws on lift without clearing the stored pressure, so the circles keep their last
            // size.
            invalidate();
            return true;
        }
        return true;
    }


}
