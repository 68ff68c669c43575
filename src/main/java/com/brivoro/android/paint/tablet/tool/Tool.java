/*
 * Defines the methods each canvas tool provides: press, move and release handlers that receive the
 * canvas bitmap and view, overlay drawing, cancel and reset hooks, a stored tool type, and a busy
 * flag.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public interface Tool {

    void setToolType(ToolType mode);

    ToolType getToolType();

    void onAttach(CanvasView canvasView);

    void onCancel(Bitmap canvasBitmap);

    void onDraw(Canvas canvas);

    void onReset(Bitmap canvasBitmap);

    void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView);

    void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView);

    void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView);

    boolean isBusy();

}
