/*
 * Callbacks a canvas tool implements. Touch down, move and up each get a snapshot Bitmap, the
 * MotionEvent and the CanvasView. Commit, cancel, draw, detach and the ToolType accessors cover
 * the rest.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

import com.brivoro.android.paint.tablet.enums.ToolType;

public interface PaintTool {
    void setAction(ToolType action);

    void onTouchDown(Bitmap snapshot, MotionEvent event, CanvasView view);

    void onTouchMove(Bitmap snapshot, MotionEvent event, CanvasView view);

    void onTouchUp(Bitmap snapshot, MotionEvent event, CanvasView view);

    void onCommit(Bitmap snapshot, CanvasView view);

    void onCancel(Bitmap snapshot);

    void draw(Canvas canvas);

    ToolType getAction();

    boolean isExclusive();

    void onDetach(CanvasView view);
}
