/*
 * Picks one point on the image and then hands control back to another tool. While the finger is
 * down, the tool tracks the touch position. onDraw dims the whole canvas with translucent black
 * and marks that position with a red dot. On touch up, the view position is converted with
 * nClientToImage and passed to nScriptMarkPoint, and script mark mode is switched on. The canvas
 * view then switches to the tool type stored through setToolType.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public final class ScriptMarkTool implements Tool {

    /**
     * カーソルのタッチ中心位置x座標
     */
    private float cursorX;

    /**
     * カーソルのタッチ中心位置y座標
     */
    private float cursorY;

    /**
     * このモードを抜けた時に戻るツール
     */
    private ToolType returnTool;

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
        cursorX = x;
        cursorY = y;
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();
        cursorX = x;
        cursorY = y;
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        // Coordinates are truncated to int before conversion; indexes 0 and 1 of the result are
        // used as image x and y.
        float[] imagePos = PaintActivity.nClientToImage((int)event.getX(), (int)event.getY());
        PaintActivity.nScriptMarkPoint(imagePos[0], imagePos[1]);
        PaintActivity.nSetScriptMarkMode(true);
        // The switch happens after the point is stored, so the returning tool's first draw already
        // sees script mark mode on.
        canvasView.setCurrentTool(returnTool);
        canvasView.redraw();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect targetRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // An alpha of 64 out of 255 is about 25% black. The setColor call below replaces it with
        // opaque red, so the dot is not dimmed.
        paint.setAlpha(64);
        canvas.drawRect(targetRect, paint);

        paint.setColor(Color.RED);
        canvas.drawCircle(cursorX, cursorY, 10, paint);
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void setToolType(ToolType toolType) {
        returnTool = toolType;
    }

    @Override
    public ToolType getToolType() {
        return returnTool;
    }
}
