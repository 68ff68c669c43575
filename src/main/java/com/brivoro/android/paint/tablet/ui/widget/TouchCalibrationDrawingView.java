/*
 * Draws a touch-calibration target: a red crosshair fixed at the view's centre, plus a white
 * crosshair and circle displaced by the X and Y offsets. Each offset setter invalidates, so every
 * change redraws at once. An offset is a fraction of half the view's size, scaled down by 1.05.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * タッチキャリブレーションのための描画用View
 */
public class TouchCalibrationDrawingView extends View
{
	/**
	 * Paintオブジェクト
	 */
	public final Paint paint = new Paint();
	
	/**
	 * X方向のオフセット。
	 */
	public float offsetX = 0.0f;
	
	/**
	 * Y方向のオフセット。
	 */
	public float offsetY = 0.0f;

	/**
	 * コンストラクタ
	 * @param context Context
	 * @param attrs AttributeSet
	 */
	public TouchCalibrationDrawingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * コンストラクタ
	 * @param context Context
	 * @param attrs AttributeSet
	 * @param defStyle スタイル
	 */
	public TouchCalibrationDrawingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * コンストラクタ
	 * @param context Context
	 */
	public TouchCalibrationDrawingView(Context context) {
		this(context, null);
	}

	/**
	 * 指定されたキャンバスに対して描画を行う。
	 * @param canvas Canvasオブジェクト
	 */
	@Override
	public final void onDraw(Canvas canvas)
	{
		float halfWidth = getWidth() * 0.5f;
		float halfHeight = getHeight() * 0.5f;
		// Example: width 800 and offsetX 0.525 give 400+0.5*400=600; an offset of ±1.05 reaches
		// the edge.
		float cx = halfWidth + offsetX/1.05f * halfWidth;
		float cy = halfHeight + offsetY/1.05f * halfHeight;
		Paint paint = this.paint;

		// 赤い十字線を描画する
		{
			// The stroke width of 2 set here also applies to the white lines and circle, since
			// only colour and style change after it.
			paint.setColor(Color.rgb(255, 0, 0));
			paint.setStrokeWidth(2);
			canvas.drawLine(0, halfHeight, getWidth(), halfHeight, paint);
			canvas.drawLine(halfWidth, 0, halfWidth, getHeight(), paint);
		}
		
		// 赤い十字線を描画する
		canvas.drawLine(0, halfHeight, getWidth(), halfHeight, paint);
		canvas.drawLine(halfWidth, 0, halfWidth, getHeight(), paint);

		// 白い十字線と白い円を描画する
		paint.setColor(Color.rgb(255, 255, 255));
		// STROKE makes the circle an outline; lines draw the same in either style.
		paint.setStyle(Paint.Style.STROKE);
		{
			// 白い十字線
			canvas.drawLine(cx-64-64, cy, cx+64+64, cy, paint);
			canvas.drawLine(cx, cy-64-64, cx, cy+64+64, paint);
			
			// 白い円
			canvas.drawCircle(cx, cy, 64, paint);
		}
	}
	
	/**
	 * X方向のオフセットを設定する。
	 * @param offsetx オフセット
	 */
	public void setOffsetX(float offsetx)
	{
		this.offsetX = offsetx;
		invalidate();
	}

	/**
	 * Y方向のオフセットを設定する。
	 * @param offsety オフセット
	 */
	public void setOffsetY(float offsety)
	{
		this.offsetY = offsety;
		invalidate();
	}

}
