/*
 * Forwards touch down, move and up, with the snapshot, to the native touch calls, and repaints the
 * canvas after move and up. applyTransform begins the native transform of the kind in
 * transformMode, so that field must be set first. This tool draws no overlay of its own.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppConsts;

import com.brivoro.android.paint.tablet.enums.ToolType;

public final class TransformTool implements PaintTool {
    public ToolType action;
    /**
     * Kind passed to nBeginSelectTransform. TRANSFORM_TYPE_MESH also triggers nResetMeshTransForm.
     */
    public int transformMode;

    @Override
    public void onTouchDown(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        // Only the press skips the repaint; the first one comes with the first move.
        PaintActivity.nTouchBegin(snapshot, eventX, eventY, 1.0f);
    }

    @Override
    public void onTouchMove(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        PaintActivity.nTouchMove(snapshot, eventX, eventY, 1.0f);
        view.paintCanvas();
    }

    @Override
    public void onTouchUp(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        PaintActivity.nTouchEnd(snapshot, eventX, eventY, 1.0f);
        view.paintCanvas();
    }

    @Override
    public void onCommit(Bitmap snapshot, CanvasView view) {
    }

    @Override
    public void onCancel(Bitmap snapshot) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAction(ToolType action) {
        this.action = action;
    }

    @Override
    public ToolType getAction() {
        return action;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public void onDetach(CanvasView view) {
    }

    public void applyTransform(CanvasView view) {
        PaintActivity.nBeginSelectTransform(transformMode);
        // Anchor range is 16 density-independent pixels, truncated to whole pixels: 32 at density
        // 2, 24 at density 1.5.
        final int padding = (int) (16 * view.getDensity());
        PaintActivity.nSetAnchorRange(padding);

        if (AppConsts.TRANSFORM_TYPE_MESH == transformMode) {
            // Only the mesh kind is reset, and only after nBeginSelectTransform has run.
            PaintActivity.nResetMeshTransForm();
        }

        view.paintCanvas();
    }
}
