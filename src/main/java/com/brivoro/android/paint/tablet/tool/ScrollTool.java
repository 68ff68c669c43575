/*
 * Pans the canvas view with a finger drag. The first touch down of a transform does the setup. It
 * cancels the native brush, ends any native touch, cancels the current tool, refreshes the view
 * cache and centers the view. Once per TransformState, it also records the view matrix and its
 * inverse. Each move and up translates the view by the delta from the previous touch position.
 * Touch up then calls applyTransform.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public final class ScrollTool implements Tool {
    /**
     * 直前タッチ位置x座標
     */
    private float lastX = 0.0f;
    /**
     * 直前タッチ位置y座標
     */
    private float lastY = 0.0f;

    @Override
    public void onAttach(CanvasView canvasView) {}

    @Override
    public void onCancel(Bitmap canvasBitmap) {}

    @Override
    public void onReset(Bitmap canvasBitmap) {}

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();
        // Reset on touch down so the first move's delta is measured from here, not from where the
        // previous drag ended.
        lastX = x;
        lastY = y;

        // The inTransform flag makes the setup run once per transform, so extra touch downs
        // neither cancel nor recenter again; this class only sets it.
        if (!canvasView.inTransform) {
            canvasView.inTransform = true;
            PaintActivity.nCancelBrush(canvasView.canvasBitmap);
            // The zero coordinates and pressure only serve to close any open native touch.
            PaintActivity.nTouchEnd(canvasView.canvasBitmap, 0, 0, 0);
            canvasView.getCurrentTool().onCancel(canvasView.canvasBitmap);

            canvasView.updateViewCache();

            canvasView.centerView();

            CanvasView.TransformState transformState = canvasView.transformState;
            // Only the first transform on this TransformState records the matrices; the
            // initialized flag keeps later ones from overwriting them.
            if (!transformState.initialized) {
                // CanvasのMatrixから画像初期表示位置の変換を作る
                Matrix inverseMatrix = new Matrix();
                CanvasView.getViewMatrix(transformState.canvasView).invert(inverseMatrix);

                transformState.initialMatrix.set(CanvasView.getViewMatrix(transformState.canvasView));
                transformState.inverseMatrix.set(inverseMatrix);
                transformState.initialized = true;
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();
        // For example, from (100,200) to (130,190) the view moves by (30,-10).
        float dx = x - lastX;
        float dy = y - lastY;
        canvasView.translateView(dx, dy);
        lastX = x;
        lastY = y;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();
        float dx = x - lastX;
        float dy = y - lastY;
        // Applying the last delta before applyTransform keeps the final finger step from being
        // lost.
        canvasView.translateView(dx, dy);
        lastX = x;
        lastY = y;

        canvasView.applyTransform();
    }

    @Override
    public void onDraw(Canvas canvas) {}

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType toolType) {}
}
