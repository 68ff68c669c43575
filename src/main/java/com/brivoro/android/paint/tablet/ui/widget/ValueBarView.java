/*
 * Vertical brightness bar for an HSV colour. It draws 101 bands at the current hue from value 0 at
 * the top to 1 at the bottom, with a shadowed handle at the stored value. Touches turn Y into a
 * value clamped to 0–1 and report the full HSV to the listener, with onStart and onEnd around each
 * gesture. onDraw uses rectangles whose horizontal extent onSizeChanged sets, so it relies on that
 * sizing having run first.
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
 * バリューバーを表すView
 */
public class ValueBarView extends View
{
	/**
	 * 色相
	 */
	public float hue = 0.0f;
	
	/**
	 * 彩度
	 */
	public float saturation = 0.0f;
	
	/**
	 * 明度
	 */
	public float value = 0.0f;
	
	/**
	 * HsvListener
	 */
	public HsvListener listener = null;
	
	
	/**
	 * Paint
	 */
	public final Paint huePaint = new Paint();

	/**
	 * Paint
	 */
	public final Paint indicatorPaint = new Paint();

	/**
	 * Paint
	 */
	public final Paint shadowPaint = new Paint();

	/**
	 * RectF
	 */
	public RectF hueRect;

	/**
	 * RectF
	 */
	public RectF handleRect;
	
	/**
	 * RectF
	 */
	public RectF shadowRect;

	/**
	 * タッチされているかどうか
	 */
	public boolean touching;

	/**
	 * コンストラクタ
	 * @param context Context
	 * @param attrs AttributeSet
	 */
	public ValueBarView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		indicatorPaint.setColor(Color.WHITE);
		// 0x33000000 is black at about 20% alpha, a light shadow behind the handle.
		shadowPaint.setColor(0x33000000);
	}
	
	/**
	 * このViewがアクティブでなくなる際に実行される処理
	 */
	@Override
	public final void onDetachedFromWindow()
	{
        super.onDetachedFromWindow();
	}
	
	/**
	 * 描画を行う
	 * @param canvas Canvas
	 */
	@Override
	public final void onDraw(final Canvas canvas)
	{
		// Example: height 505 gives bands 5 px tall.
		final float pixelsPerValue = getHeight()/101.0f;
		
		hueRect.top = 0;
		hueRect.bottom = 0;
		for(int i=0; i<101; i++)
		{
			// The band index maps to value i/100, so band 0 at the top is darkest and band 100 at
			// the bottom is full brightness.
			int color = Color.HSVToColor(new float[]{hue, 100.0f, i*1.0f/100.0f});
			huePaint.setColor(color);
			// Each band starts 1 px above the previous band's bottom, so adjacent bands overlap by
			// a pixel.
			hueRect.top = hueRect.bottom-1;
			hueRect.bottom += pixelsPerValue;

			canvas.drawRect(hueRect, huePaint);
		}

		float density = getResources().getDisplayMetrics().density;
		// 指定範囲内に制限する。
		float cy = getHeight() * value;
		// Example: height 400, density 2, value 1 gives cy=400, clamped to 390, so the 5dp shadow
		// stays inside the view.
		cy = Math.min(cy, getHeight() - 5.0f * density);

		{
			shadowRect.top = cy;
			shadowRect.bottom = cy + 5.0f * density;
			canvas.drawRect(shadowRect, shadowPaint);
		}

		// The handle is a 3dp strip inset 1dp inside the 5dp shadow, so a shadow edge shows above
		// and below it.
		handleRect.top = cy + 1.0f * density;
		handleRect.bottom = cy + 4.0f * density;
		canvas.drawRect(handleRect, indicatorPaint);
	}

	/**
	 * サイズ変更が発生したときに実行される処理
	 * @param w 幅
	 * @param h 高さ
	 * @param oldw 古い幅
	 * @param oldh 古い高さ
	 */
	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w,h,oldw,oldh);
		
		// Example: w=120 gives insets of 20, 10 and 5 on each side, so the colour bar is
		// narrowest, the handle wider and the shadow widest.
		float offset = w / 6.0f;
		hueRect = new RectF(offset, 0, w-offset, 0);
		
		offset = offset / 2.0f;
		handleRect = new RectF(offset, 0, w-offset, 0);
		
		offset = offset / 2.0f;
		shadowRect = new RectF(offset, 0, w-offset, 0);
	}
	
	/**
	 * タッチイベント
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent event)
	{
		final float onePercentHeight = getHeight()/100.0f;
		
		// Example: height 400 and y=100 give 0.25; touches above or below the view clamp to 0 or
		// 1.
		value = event.getY()/onePercentHeight;
		value /= 100;
		if(value>=1) value=1;
		if(value<=0) value=0;
		switch(event.getAction())
		{
		// The listener sees onStart before the first colour, and on up or cancel the final colour
		// before onEnd.
		case MotionEvent.ACTION_DOWN:
			touching = true;
			if(listener!=null)
			{
				listener.onStart();
				listener.onColorChanged(new float[]{hue, saturation, value});
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(listener!=null)
			{
				listener.onColorChanged(new float[]{hue, saturation, value});
				listener.onEnd();
			}
			touching = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if(listener!=null)
			{
				listener.onColorChanged(new float[]{hue, saturation, value});
			}
			break;
		}
		
		// Redraws for every event, including unhandled actions, so the handle follows the finger.
		invalidate();

		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
	
	/**
	 * 色を指定する
	 * @param hsv 表したい色をHSV各色要素に分解して指定する
	 */
	public void setHSV(float[] hsv)
	{
		// The components are stored without invalidate, so the bar shows them only at its next
		// redraw.
		hue = hsv[0];
		saturation = hsv[1];
		value = hsv[2];
	}
	
	/**
	 * リスナを設定する
	 * @param listener HsvListener
	 */
	public void setListener(HsvListener listener)
	{
		this.listener = listener;
	}
}
