/*
 * Drags out a rounded-rectangle selection. Touch down records the start point, presses
 * nKeyDownShift or nKeyDownControl according to the active select option, and begins a native
 * touch. Moves track the end point while nSelectMoving is false and always forward to nTouchMove.
 * Touch up ends the native touch and then releases the key that matches the option active at that
 * moment. onDraw previews the shape only while a drag is active and no selection move is reported.
 * Its corner radius comes from the native round rate and the shorter side.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * 選択ツール の 角丸 の処理
 */
public final class RoundRectSelectTool implements Tool {

    /**
     * 選択中か否か
     */
    private boolean selecting = false;

    /**
     * ドラッグ開始位置X座標
     */
    private int startX;

    /**
     * ドラッグ開始位置Y座標
     */
    private int startY;

    /**
     * ドラッグ終了位置X座標
     */
    private int endX;

    /**
     * ドラッグ終了位置Y座標
     */
    private int endY;

    public RoundRectSelectTool() {
    }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // Resetting all four coordinates to the touch point keeps a draw before the first move
        // from reusing the previous drag's end point.
        selecting = true;
        startX = (int) x;
        startY = (int) y;
        endX = (int) x;
        endY = (int) y;

        // Only the add and delete ids press a key; any other option begins the native touch with
        // neither key held.
        switch (canvasView.getActiveSelectOptionId()) {
            case R.id.radioButton_select_option_add:
                PaintActivity.nKeyDownShift(canvasBitmap);
                break;
            case R.id.radioButton_select_option_delete:
                PaintActivity.nKeyDownControl(canvasBitmap);
                break;
        }

        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(canvasBitmap, x, y, 1.0f);
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // While nSelectMoving returns true the preview end point stays frozen; the move still goes
        // to the native code.
        if(!PaintActivity.nSelectMoving()) {
            endX = (int)x;
            endY = (int)y;
        }

        PaintActivity.nTouchMove(canvasBitmap, x, y, 1.0f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        selecting = false;

        PaintActivity.nTouchEnd(canvasBitmap, x, y, 1.0f);
        canvasView.needsRedraw = true;

        // Released after nTouchEnd, so the key stays held until the native touch has ended.
        switch (canvasView.getActiveSelectOptionId()) {
            case R.id.radioButton_select_option_add:
                PaintActivity.nKeyUpShift(canvasBitmap);
                break;
            case R.id.radioButton_select_option_delete:
                PaintActivity.nKeyUpControl(canvasBitmap);
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PaintActivity.nSelectMoving()) {
            return;
        }

        if(!selecting) {
            return;
        }

        // Normalizes the corners so a drag up or left still gives a valid rect; for example, start
        // (90,60) and end (30,20) give (30,20)-(90,60).
        int x1 = Math.min(startX, endX);
        int y1 = Math.min(startY, endY);
        int x2 = Math.max(startX, endX);
        int y2 = Math.max(startY, endY);
        RectF rect = new RectF(x1, y1, x2, y2);

        // The radius is the native rate times half the shorter side. For a 100 by 40 rect and a
        // rate of 0.5, it is 0.5 * 40 / 2 = 10. Scaling by the shorter side keeps the ratio the
        // same for tall and wide drags.
        float r = PaintActivity.nGetSelectRoundRate() * Math.min(x2 - x1, y2 - y1) / 2.0f;
        canvas.drawRoundRect(rect, r, r, PaintUtils.getBlackStrokePaint());
    }

    @Override
    public void onCancel(Bitmap canvasBitmap) {
        selecting = false;
        PaintActivity.nKeyUpShift(canvasBitmap);
        // Both keys are released since cancel does not know which one the option pressed.
        PaintActivity.nKeyUpControl(canvasBitmap);
    }

    @Override
    public void onAttach(CanvasView c) {}

    @Override
    public void onReset(Bitmap canvasBitmap) {}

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
