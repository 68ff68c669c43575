/*
 * Paints strokes by passing each touch point and a pressure value to PaintActivity's native touch
 * calls, redrawing the canvas after moves and at touch up. The pressure comes from one of three
 * sources, chosen by two static switches that all instances share. When isUseSonarPen is set, the
 * pressure of a stylus pointer is used; otherwise, when isUsePressure is set, the event's pressure
 * is used; otherwise the pressure is a fixed 1. isUseSonarPen takes priority over isUsePressure.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 描画ツール
 */
public class PenTool implements Tool {

	/** 筆圧の有効・無効 */
	public static boolean isUsePressure;
	/**
	 * Static, so setting it affects every PenTool; it is checked at each touch down, move and up.
	 */
	public static boolean isUseSonarPen = false;

	/**
	 * The last pressure read from a stylus pointer. It is kept across events, so an event with no
	 * stylus pointer reuses the previous value, which starts at 0.
	 */
	private float sonarPressure;

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
	}

	@Override
	public boolean canFixPoint() {
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap) {
	}

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		PaintActivity.nClearDirty();
		if(isUseSonarPen){
			MotionEvent.PointerCoords outPointerCoords = new MotionEvent.PointerCoords();
			MotionEvent.PointerProperties outPointerProperties = new MotionEvent.PointerProperties();
			// Scans the pointers in index order and takes the first one whose tool type is stylus.
			// The position still comes from getX/getY, which read pointer index 0.
			for (int i = 0; i < event.getPointerCount(); i++) {
				event.getPointerProperties(i, outPointerProperties);
				event.getPointerCoords(i,outPointerCoords);
				if(outPointerProperties.toolType==MotionEvent.TOOL_TYPE_STYLUS){
					sonarPressure = outPointerCoords.pressure;
					break;
				}
			}
			PaintActivity.nTouchBegin(bitmap, x, y, sonarPressure);
		}else {
			// event.getPressure() reads the first pointer's pressure; with pressure turned off,
			// every point gets 1.
			PaintActivity.nTouchBegin(bitmap, x, y, isUsePressure ? event.getPressure(): 1.f);
		}
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		if(isUseSonarPen){
			MotionEvent.PointerCoords outPointerCoords = new MotionEvent.PointerCoords();
			MotionEvent.PointerProperties outPointerProperties = new MotionEvent.PointerProperties();
			for (int i = 0; i < event.getPointerCount(); i++) {
				event.getPointerProperties(i, outPointerProperties);
				event.getPointerCoords(i,outPointerCoords);
				if(outPointerProperties.toolType==MotionEvent.TOOL_TYPE_STYLUS){
					sonarPressure = outPointerCoords.pressure;
					break;
				}
			}
			PaintActivity.nTouchMove(bitmap, x, y, sonarPressure);
		}else {
			PaintActivity.nTouchMove(bitmap, x, y, isUsePressure ? event.getPressure(): 1.f);
		}
		canvasView.drawCanvas();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		if(isUseSonarPen){
			MotionEvent.PointerCoords outPointerCoords = new MotionEvent.PointerCoords();
			MotionEvent.PointerProperties outPointerProperties = new MotionEvent.PointerProperties();
			for (int i = 0; i < event.getPointerCount(); i++) {
				event.getPointerProperties(i, outPointerProperties);
				event.getPointerCoords(i,outPointerCoords);
				if(outPointerProperties.toolType==MotionEvent.TOOL_TYPE_STYLUS){
					sonarPressure = outPointerCoords.pressure;
					break;
				}
			}
			PaintActivity.nTouchEnd(bitmap, x, y, sonarPressure);
		}else {
			PaintActivity.nTouchEnd(bitmap, x, y, isUsePressure ? event.getPressure(): 1.f);
		}
		// Touch up redraws with drawCanvas, the same call used on each move.
		canvasView.drawCanvas();
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}

}
