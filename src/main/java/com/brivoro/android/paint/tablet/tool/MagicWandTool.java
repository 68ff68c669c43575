/*
 * Sends each tap or drag straight to PaintActivity's touch calls and draws no overlay of its own.
 * The active wand option decides the modifier key: shift is held for add and control for delete,
 * from before the touch begins until after it ends. Cancel releases both keys, and release
 * repaints the view at once instead of only flagging it.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * Magic wand selection tool
 */
public final class MagicWandTool implements Tool {

    private boolean moved = false;

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType mode) { }

    @Override
    public void onAttach(CanvasView canvasView) {

    }

    @Override
    public void onCancel(Bitmap canvasBitmap) {
        // Both keys are released because the option active at press time is not stored.
        PaintActivity.nKeyUpShift(canvasBitmap);
        PaintActivity.nKeyUpControl(canvasBitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onReset(Bitmap canvasBitmap) {

    }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // The modifier key is pressed before nTouchBegin so it is already down when the touch
        // starts.
        int option = canvasView.getActiveWandOptionId();
        switch (option) {
            case R.id.radioButton_wand_option_add:
                PaintActivity.nKeyDownShift(canvasBitmap);
                break;
            case R.id.radioButton_wand_option_delete:
                PaintActivity.nKeyDownControl(canvasBitmap);
                break;
            default:
                break;
        }

        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(canvasBitmap, x, y, 1.f);
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {

        float x = event.getX();
        float y = event.getY();

        if (PaintActivity.nSelectMoving()) {
            moved = true;
        }

        // Every move is sent on and the view is flagged for repaint.
        PaintActivity.nTouchMove(canvasBitmap, x, y, 1.f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        PaintActivity.nTouchEnd(canvasBitmap, x, y, 1.f);
        // The view is repainted right after the touch ends and before the modifier key is
        // released.
        canvasView.redraw();

        int option = canvasView.getActiveWandOptionId();
        switch (option) {
            case R.id.radioButton_wand_option_add:
                PaintActivity.nKeyUpShift(canvasBitmap);
                break;
            case R.id.radioButton_wand_option_delete:
                PaintActivity.nKeyUpControl(canvasBitmap);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isBusy() {
        return false;
    }
}
