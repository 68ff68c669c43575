/*
 * Wraps a CanvasView and handles two-finger input for it. Such touches are intercepted, their
 * pointer positions are stored, and each event goes first to a MultiTouchHandler and then to a
 * ScaleGestureDetector. onScale zooms the canvas by post-scaling its matrix around the midpoint of
 * the stored pointers and flags the change, except while the material tool is selected.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;

/**
 * スケール操作を検知するクラスです。
 */
public class ScaleDetectorView extends RelativeLayout implements
		ScaleGestureDetector.OnScaleGestureListener {
	private ScaleGestureDetector scaleDetector;
	private MultiTouchHandler touchHandler;
	CanvasView canvasView;

	int minSize;
	private float firstX;
	private float firstY;
	private float secondX;
	private float secondY;

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 * @param attrs   属性
	 */
	public ScaleDetectorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		scaleDetector = new ScaleGestureDetector(context, this);
		touchHandler = new MultiTouchHandler(this);

		inflate(getContext(), R.layout.layout_scale_detector_view, this);

		canvasView = (CanvasView)findViewById(R.id.canvasview);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// One eighth of the shorter screen side, e.g. 100 pixels on a 1280 × 800 screen.
		minSize = Math.min(dm.widthPixels, dm.heightPixels) / 8;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only two-pointer events are taken from the children; returning true sends the rest of
		// that gesture to this view, while one-finger touches still reach the canvas.
		if (event.getPointerCount() == 2) {
			onTouchEvent(event);
			return true;
		}
		return false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scaleFactor = detector.getScaleFactor();
		// Uses the stored pointers' midpoint as the focus; with scale factor 1.1 at focus (300,
		// 200), a point at (400, 200) moves to (410, 200).
		float focusX = (firstX + secondX) / 2.f;
		float focusY = (firstY + secondY) / 2.f;
		// the material tool does not allow zooming the canvas
		if (canvasView.toolType != ToolType.MATERIAL_TOOL) {
			canvasView.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			canvasView.matrixChanged = true;
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getPointerCount() == 2) {
			// Updated only while exactly two pointers are down, so onScale uses the last
			// two-finger positions.
			firstX = event.getX(0);
			firstY = event.getY(0);
			secondX = event.getX(1);
			secondY = event.getY(1);
		}
		touchHandler.onTouch(this, event);
		return scaleDetector.onTouchEvent(event);
	}
}
