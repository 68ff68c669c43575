/*
 * Draws a brush-width or opacity control as a filled circle, with a text label. The circle's size
 * follows brushWidth relative to max_brush_size, and its color and alpha come from paint. Vertical
 * drags become dp steps sent to a ToolGestureCallback, while the shown values change through
 * setWidth, setAlpha, setColor and setText. A circular checkered bitmap from onSizeChanged is
 * recycled on detach and rebuilt on reattach. Width, label, color and alpha survive state save and
 * restore.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;

import app.paint.listeners.ToolGestureCallback;

/**
 * 円でブラシ幅・不透明度を表示し、縦方向のドラッグで値を操作する独自Widget
 */
@SuppressWarnings("unused")
public class CircleSeekBar extends LinearLayout {
    /**
     * Y of the last drag point that produced an update; moves smaller than 1 dp are measured
     * against it until they add up.
     */
    public float lastTouchY;
    public final float maxBrushSize;
    public final TextView progressText;
    public int brushWidth;
    public int viewWidth;
    public int viewHeight;
    public final Paint paint;
    public final double density;
    public int verticalOffset;
    public Bitmap circleBitmap;
    public final int borderOffset;
    public ToolGestureCallback listener;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs 属性
     */
    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Enable onDraw to be called.
        setWillNotDraw(false);

        inflate(getContext(), R.layout.layout_circle_seek_bar, this);

        maxBrushSize = getResources().getInteger(R.integer.max_brush_size);

        progressText = findViewById(R.id.textView_progress);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        // Density converts drag distance to dp in onTouchEvent and gives borderOffset. The int
        // cast truncates, so density 1.5 gives 1 px and 0.75 gives 0.
        density = getResources().getDisplayMetrics().density;

        // Border width converted from 1 dp
        borderOffset = (int) (1 * density);
    }

    /**
     *  コントロールが再度貼られた際の処理
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A viewWidth above 0 shows a size was already seen, so the bitmap recycled on detach is
        // rebuilt from the remembered size without waiting for a new layout pass.
        if (circleBitmap == null && viewWidth > 0) {
            onSizeChanged(viewWidth, viewHeight, viewWidth, viewHeight);
        }
    }

    /**
     *  コントロールがはがされた際の処理
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (circleBitmap != null) {
            circleBitmap.recycle();
            circleBitmap = null;
        }
    }

    /**
     * 描画処理
     * @param canvas キャンバス
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw circle
        float brushWidthPercent = brushWidth / maxBrushSize;
        // The circle spans 80% of the width at full size and never less than 10%. With width 100
        // and max 100, brushWidth 50 gives a radius of max(40, 10)/2 = 20, and brushWidth 5 gives
        // max(4, 10)/2 = 5.
        float radius = (int)(Math.max((viewWidth * brushWidthPercent) * 0.8, viewWidth * 0.10) / 2);

        // Only at exactly full width is the checkered circle drawn first, so a translucent paint
        // shows the pattern through the circle. Its left edge is inset by 10% of the width plus
        // half the border.
        if (brushWidthPercent == 1f) {
            float circleBitmapOffset = (float) ((viewWidth * 0.2) / 2) + (borderOffset / 2f);
            canvas.drawBitmap(circleBitmap,
                    circleBitmapOffset,
                    circleBitmapOffset + (verticalOffset * 2),
                    null);
        }

        // Draw widget
        canvas.drawCircle(viewWidth / 2, viewHeight / 2  + verticalOffset, radius, paint);
    }

    /**
     * 状態復帰設定
     * @param state State
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Mirrors the keys written in onSaveInstanceState. The view's own state is nested
            // under instance_state and must reach super, while any other Parcelable passes
            // straight through.
            Parcelable superState = bundle.getParcelable("instance_state");

            brushWidth = bundle.getInt("brush_width");

            progressText.setText(bundle.getString("text"));

            paint.setColor(bundle.getInt("color"));
            // Alpha is applied after color because Paint.setColor also sets alpha from the color's
            // top byte.
            paint.setAlpha(bundle.getInt("alpha"));

            invalidate();

            super.onRestoreInstanceState(superState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * 状態取得設定設定
     * @return State
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();

        bundle.putParcelable("instance_state", super.onSaveInstanceState());

        bundle.putInt("brush_width", brushWidth);
        bundle.putString("text", progressText.getText().toString());

        bundle.putInt("color", paint.getColor());
        bundle.putInt("alpha", paint.getAlpha());

        return bundle;
    }

    /**
     * サイズ変更時の処理
     * @param w 新しい幅
     * @param h 新しい高さ
     * @param oldw 以前の幅
     * @param oldh 以前の高さ
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // Draw from full circle
        if (brushWidth == 0) {
            // A width of 0, as before any setWidth call, is treated as full size, so the first
            // draw shows the full circle.
            brushWidth = (int)maxBrushSize;
        }

        // Offset that centers a square area vertically
        verticalOffset = (h - w) / 2;


        // verticalOffset is (h - w) / 2, so w 100 and h 140 give 20. The pattern is scaled to 80%
        // of the width minus the border. It is then drawn through a clamped BitmapShader as a disc
        // of that diameter on a new transparent ARGB_8888 bitmap.
        Bitmap imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_checkered_pattern);
        Bitmap imgBitmapResized = Bitmap.createScaledBitmap(imgBitmap,
                (int)(viewWidth * 0.8) - borderOffset,
                (int)(viewWidth * 0.8) - borderOffset, false);

        Bitmap output = Bitmap.createBitmap(imgBitmapResized.getWidth(),
                imgBitmapResized.getHeight(), Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(imgBitmapResized,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP );
        // This local paint shadows the field, leaving the drawing paint's color and alpha
        // untouched.
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);

        Canvas c = new Canvas(output);
        c.drawCircle(imgBitmapResized.getWidth()/2, imgBitmapResized.getHeight()/2,
                imgBitmapResized.getWidth()/2, paint);

        circleBitmap = output;
    }

    /**
     * タッチイベント
     * @param event MotionEvent
     * @return 処理済み
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Without a listener, touches are still consumed, so drags do not pass to parent views.
        if (listener == null) {
            return true;
        }

        // Any exception from the listener is swallowed, and the touch is still reported as
        // handled.
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    listener.onBegin();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dy is positive for upward drags and counted in whole dp, so density 2 and a
                    // move from y 300 to 290 give 5. lastTouchY advances only when a step is sent,
                    // so slow moves accumulate.
                    int dy = (int) ((lastTouchY - event.getY()) / density);
                    if (Math.abs(dy) > 0) {
                        listener.onUpdate(dy);
                        lastTouchY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    listener.onFinish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // ignored
        }
        return true;
    }

    /**
     * リスナ設定
     * @param listener リスナ
     */
    public void setListener(ToolGestureCallback listener) {
        this.listener = listener;
    }

    /**
     * ブラシ幅変更時の処理
     * @param brushWidth ブラシ幅
     */
    public void setWidth(int brushWidth) {
        this.brushWidth = brushWidth;
        invalidate();
    }

    /**
     * 不透明度
     * @param opacity 不透明度
     */
    public void setAlpha(int opacity) {
        // Takes a percentage: 100 gives 255, and 50 gives 127 because 127.5 is truncated.
        float opacityPercent = opacity  /100.0f;
        paint.setAlpha((int) (opacityPercent * 255));
        invalidate();
    }

    /**
     * 色変更時の処理
     * @param selectedColor 選択色
     */
    public void setColor(int selectedColor) {
        paint.setColor(selectedColor);
        invalidate();
    }

    /**
     * 表示テキスト設定
     * @param text 表示テキスト
     */
    public void setText(String text) {
        progressText.setText(text);
    }
}
