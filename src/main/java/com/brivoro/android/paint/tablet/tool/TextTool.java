/*
 * Handles touches for text placement. Unless the active layer is locked, each press, move and
 * release is sent to PaintActivity's touch calls. After release, and only if
 * PaintActivity.nCanAddText accepts the point, the handle icon beside the text box decides the
 * action: its left half asks the listener to edit, its right half deletes the layer, and elsewhere
 * the listener is asked to add text at the image position. onDraw outlines the text box, turned
 * against the view rotation, and draws the icon at its top-right corner. It does this only for
 * layer type 4, and not while dragging or after a cancel.
 */
package com.brivoro.android.paint.tablet.tool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * Places, edits and deletes text on the active text layer
 */
public final class TextTool implements Tool {

    /**
     * Press position, stored on each unlocked press.
     */
    private float downX = 0;
    private float downY = 0;

    private float dragDeltaX = 0;
    private float dragDeltaY = 0;

    /**
     * Set by any move on an unlocked layer and cleared on release or cancel; while it is true the
     * box and icon are hidden.
     */
    private boolean dragging;
    /**
     * Set by onCancel and cleared by the next press; a release while set only ends the native
     * touch and skips all tap handling.
     */
    private boolean ignoreTap;

    /**
     * Light blue stroke, two density pixels wide, for the text box outline.
     */
    private Paint borderPaint;
    /**
     * Handle icon drawn above the box's top-right corner; its size also defines the tap areas in
     * onTouchUp.
     */
    private Bitmap icon;

    public TextTool(Context context) {
        final Resources resources = context.getResources();
        icon = BitmapFactory.decodeResource(resources, R.drawable.ic_text_assist_button);

        borderPaint = new Paint();
        borderPaint.setColor(0xFF81D4FA);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * resources.getDisplayMetrics().density);
    }

    @Override
    public void onAttach(CanvasView canvasView) {

    }

    @Override
    public void onCancel(Bitmap canvasBitmap) {
        dragging = false;
        ignoreTap = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer())
                != 4) { // text layer
            return;
        }

        float[] textBoxRect = computeTextRect();
        if (dragging || ignoreTap) {
            return;
        }

        // The view rotation is treated as radians and converted to degrees; a value of PI/2 gives
        // 90, so the canvas is turned -90 degrees about its center.
        float viewRotate = PaintActivity.nGetViewRotate();
        double rotationInDegrees = 180 * viewRotate;
        rotationInDegrees /= Math.PI;

        canvas.save();
        canvas.rotate(-(float) rotationInDegrees, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        canvas.drawRect(new RectF(textBoxRect[0], textBoxRect[1], textBoxRect[2], textBoxRect[3]),
                borderPaint);
        // The canvas is restored before the icon is drawn, so the icon is placed unrotated.
        canvas.restore();

        canvas.drawBitmap(
                icon,
                textBoxRect[2],
                textBoxRect[1] - icon.getHeight(),
                null);
    }

    @Override
    public void onReset(Bitmap canvasBitmap) {

    }

    /**
     * Maps the text's top-left and bottom-right image offsets to screen positions and returns them
     * as left, top, right and bottom.
     */
    private static float[] computeTextRect() {
        float[] resultArray = new float[4];

        int[] ltLayer = PaintActivity.nGetTextOffset();
        float[] ltScreen = PaintActivity.nImageToClientView(ltLayer[0], ltLayer[1]);

        int[] rbLayer = PaintActivity.nGetTextOffsetRightBottom();
        float[] rbScreen = PaintActivity.nImageToClientView(rbLayer[0], rbLayer[1]);

        resultArray[0] = ltScreen[0]; // left
        resultArray[1] = ltScreen[1]; // top
        resultArray[2] = rbScreen[0]; // right
        resultArray[3] = rbScreen[1]; // bottom

        return resultArray;
    }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // Both flags are cleared before the lock check, so even a press on a locked layer ends an
        // earlier drag or cancel state.
        dragging = false;
        ignoreTap = false;
        if (PaintActivity.isActiveLayerLocked()) {
            return;
        }

        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(canvasBitmap, x, y, 1.f);

        canvasView.notifyCommit();

        downX = x;
        downY = y;
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        if (PaintActivity.isActiveLayerLocked()) {
            return;
        }

        dragging = true;
        dragDeltaX = downX - x;
        dragDeltaY = downY - y;

        PaintActivity.nTouchMove(canvasBitmap, x, y, 1.f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // dragging is cleared before the lock check so the box shows again even on a locked layer.
        dragging = false;
        if (PaintActivity.isActiveLayerLocked()) {
            return;
        }
        // The touch is ended before the cancel check, so a cancelled gesture still closes its
        // touch sequence.
        PaintActivity.nTouchEnd(canvasBitmap, x, y, 1.f);
        canvasView.needsRedraw = true;

        if (ignoreTap) {
            ignoreTap = false;
            return;
        }

        // Screen coordinates are truncated to whole pixels for the add check and for the image
        // conversion.
        int xInt = (int) x;
        int yInt = (int) y;
        if (!PaintActivity.nCanAddText(xInt, yInt)) {
            return;
        }

        float[] textRectRaw = computeTextRect();

        // The handle area is the icon's bounds, with its left at the box's right edge and its
        // bottom at the box's top. A box right of 300, box top of 200 and a 48x48 icon give x
        // 300..348 and y 152..200, split at x 324.
        float[] handleRectRaw = new float[4];
        handleRectRaw[0] = textRectRaw[2]; // left
        handleRectRaw[1] = textRectRaw[1] - icon.getHeight(); // top
        handleRectRaw[2] = textRectRaw[2] + icon.getWidth(); // right
        handleRectRaw[3] = textRectRaw[1]; // bottom
        float midiumIconX = handleRectRaw[0] + icon.getWidth() / 2f;
        // The left half includes the midpoint and the right half starts just past it. A tap
        // exactly on the outer edges matches neither half and falls through to adding text.
        if (handleRectRaw[0] < x && x <= midiumIconX
                && handleRectRaw[1] < y && y < handleRectRaw[3]) {
            // 左半分は再編集
            if (canvasView.listener != null) {
                canvasView.listener.onTextEditRequested();
            }
            return;
        }

        if (midiumIconX < x && x < handleRectRaw[2]
                && handleRectRaw[1] < y && y < handleRectRaw[3]) {
            // 右半分はテキスト削除
            PaintActivity.nDeleteLayer();
            canvasView.redraw();
            canvasView.notifyCommit();
            return;
        }

        // The add position is converted to image view coordinates before the listener receives it.
        float coordinates[] = PaintActivity.nClientToImageView(xInt, yInt);
        float px = coordinates[0];
        float py = coordinates[1];

        if (canvasView.listener != null) {
            canvasView.listener.onTextAddRequested(px, py);
        }
    }

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType mode) { }

    @Override
    public boolean isBusy() {
        return false;
    }
}
