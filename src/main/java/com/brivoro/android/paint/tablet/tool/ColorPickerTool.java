/*
 * Acts as an eyedropper. A press turns sampling on and stores the touch point, the canvas bitmap
 * and the display density, and moves update the point and bitmap. While sampling, onDraw crops a
 * 128-pixel square around the finger, masks it to a circle, scales it 2.5 times and draws it
 * shifted up or down, with crosshairs and rings. The innermost ring shows the color that
 * PaintActivity.nSpoitColor reports at the finger. On release the color at that point goes to
 * PaintActivity.nSetColor and to the canvas listener, and the view switches to the stored tool
 * type.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * Eyedropper that shows a magnifying loupe and picks the touched color
 */
public final class ColorPickerTool implements Tool {

    /**
     * True between a press and the following release or cancel; onDraw draws nothing while it is
     * false.
     */
    private boolean sampling = false;

    private float touchX;

    private float touchY;

    /**
     * Bitmap passed with the latest press or move; the loupe is cropped from it, so it must be set
     * before sampling turns on.
     */
    private Bitmap sourceBitmap;

    /**
     * Stroke paint shared by the scaled loupe image and all three rings; each ring sets its own
     * color and width before drawing.
     */
    private Paint ringPaint;

    /**
     * Display density read on each press, since onDraw has no access to the view; all ring widths
     * are multiplied by it.
     */
    private float density;

    /**
     * Tool type the canvas view is switched back to when a pick finishes.
     */
    private ToolType toolType;

    @Override
    public void setToolType(ToolType mode) {
        toolType = mode;
    }

    @Override
    public ToolType getToolType() {
        return toolType;
    }

    public ColorPickerTool() {
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
    }

    @Override
    public void onAttach(CanvasView canvasView) {

    }

    @Override
    public void onCancel(Bitmap canvasBitmap) {
        sampling = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!sampling) {
            return;
        }

        final int LOUPE_IMAGE_SIZE = 128;

        // Top-left corner of the crop square centered on the finger; for example touchX 40 gives
        // offsetX 40 - 64 = -24.
        int offsetX = (int) (touchX - LOUPE_IMAGE_SIZE / 2.0f);
        int offsetY = (int) (touchY - LOUPE_IMAGE_SIZE / 2.0f);

        int loupeImageWidth = LOUPE_IMAGE_SIZE;
        int loupeImageHeight = LOUPE_IMAGE_SIZE;

        // Clip the crop to the bitmap on each axis. Past the right edge the width shrinks to what
        // remains; past the left edge the width loses the overhang and the offset becomes 0, so
        // offsetX -24 gives a width of 104 starting at 0.
        if (offsetX + loupeImageWidth > sourceBitmap.getWidth()) {
            loupeImageWidth = sourceBitmap.getWidth() - offsetX;
        } else if (offsetX < 0) {
            loupeImageWidth = LOUPE_IMAGE_SIZE - Math.abs(offsetX);
            offsetX = 0;
        }

        if (offsetY + loupeImageHeight > sourceBitmap.getHeight()) {
            loupeImageHeight = sourceBitmap.getHeight() - offsetY;
        } else if (offsetY < 0) {
            loupeImageHeight = LOUPE_IMAGE_SIZE - Math.abs(offsetY);
            offsetY = 0;
        }

        // A finger outside the bitmap can leave no area at all, and Bitmap.createBitmap throws on
        // a zero or negative size, so drawing stops here.
        if (loupeImageWidth <= 0 || loupeImageHeight <= 0) {
            return;
        }

        Bitmap loupeImage = Bitmap.createBitmap(sourceBitmap, offsetX, offsetY,
                loupeImageWidth, loupeImageHeight);

        // Mask the crop to a circle: an opaque disc whose diameter is the crop's smaller side is
        // drawn on a transparent bitmap, then the crop is drawn with SRC_IN so only pixels inside
        // the disc remain.
        Bitmap circularLoupeImage = null;
        if (loupeImage.getWidth() > 0 && loupeImage.getHeight() > 0) {
            circularLoupeImage = Bitmap.createBitmap(loupeImage.getWidth(), loupeImage.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(circularLoupeImage);

            Paint paint = new Paint();
            Rect source = new Rect(0, 0, loupeImage.getWidth(), loupeImage.getHeight());
            int diameter = Math.min(loupeImage.getWidth(), loupeImage.getHeight());
            float radius = diameter / 2;

            paint.setAntiAlias(true);
            tempCanvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            tempCanvas.drawCircle(
                    loupeImage.getWidth() /2, loupeImage.getHeight() / 2, radius, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            tempCanvas.drawBitmap(loupeImage, source, source, paint);
        }

        if (circularLoupeImage == null) {
            return;
        }

        float zoom = 2.5f;

        // The finger's distance from the crop corner, scaled by zoom, keeps the finger's pixel
        // under the same screen point. For example touchX 200 and offsetX 136 give diffX 64, left
        // 200 - 160 = 40 and right 40 + 320 = 360.
        float diffX = touchX - offsetX;
        float diffY = touchY - offsetY;

        int loupeImageLeft = (int) (touchX - diffX * zoom);
        int loupeImageRight = (int) (loupeImageLeft + loupeImageWidth * zoom);

        int loupeImageTop = (int) (touchY - diffY * zoom);
        int loupeImageBottom = (int) (loupeImageTop + loupeImageHeight * zoom);

        // Show the loupe above the finger when there is room, otherwise below it
        int loupeImagePadding = 224;
        // The loupe moves up by 224 only when its top would still be more than 192 after the move.
        // Top 500 gives 276, so it moves up; top 300 gives 76, so it moves down to 524 instead.
        int boundaryUpper = 192;
        int overflow = loupeImageTop - loupeImagePadding;
        if (overflow > boundaryUpper) {
            loupeImageTop = loupeImageTop - loupeImagePadding;
            loupeImageBottom = loupeImageBottom - loupeImagePadding;
        } else {
            loupeImageTop = loupeImageTop + loupeImagePadding;
            loupeImageBottom = loupeImageBottom + loupeImagePadding;
        }

        // Only the filled part of the crop is used as the source, so a clipped crop is stretched
        // by the same 2.5 zoom.
        Rect dest = new Rect(loupeImageLeft, loupeImageTop, loupeImageRight, loupeImageBottom);
        Rect source = new Rect(0, 0, loupeImageWidth, loupeImageHeight);
        canvas.drawBitmap(circularLoupeImage, source, dest, ringPaint);

        // Radius of the scaled loupe, used both for the crosshair lines through its center and for
        // all three rings.
        float loupeRadius2 = Math.min(dest.width(), dest.height()) / 2;
        canvas.drawLine(dest.centerX() - loupeRadius2, dest.centerY(), dest.centerX() + loupeRadius2,
                dest.centerY(), PaintUtils.getTranslucentStrokePaint());
        canvas.drawLine(dest.centerX(), dest.centerY() - loupeRadius2, dest.centerX(),
                dest.centerY() + loupeRadius2, PaintUtils.getTranslucentStrokePaint());

        // Outer circle
        ringPaint.setColor(0xffffffff);
        // The 12-pixel white ring sits under the 10-pixel black ring at the same radius, which
        // leaves a thin white border on both sides of the black one.
        ringPaint.setStrokeWidth(12.0f * density);
        canvas.drawCircle(dest.centerX(), dest.centerY(), loupeRadius2, ringPaint);
        ringPaint.setColor(0xff000000);
        ringPaint.setStrokeWidth(10.0f * density);
        canvas.drawCircle(dest.centerX(),
                dest.centerY(), loupeRadius2, ringPaint);

        // Inner circle
        int[] rgba = PaintActivity.nSpoitColor((int) touchX, (int) touchY);
        // Alpha is ignored; only the first three returned values form the preview color, which is
        // drawn as an 8-pixel ring centered inside the black ring.
        int color = Color.rgb(rgba[0], rgba[1], rgba[2]);
        ringPaint.setColor(color);
        ringPaint.setStrokeWidth(8.0f * density);
        canvas.drawCircle(dest.centerX(), dest.centerY(), loupeRadius2, ringPaint);
    }

    @Override
    public void onReset(Bitmap canvasBitmap) {

    }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {

        float x = event.getX();
        float y = event.getY();
        density = (float) canvasView.getDensity();

        sampling = true;
        touchX = x;
        touchY = y;
        sourceBitmap = canvasBitmap;

        // Request a repaint so the loupe appears as soon as the finger lands.
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {

        float x = event.getX();
        float y = event.getY();

        touchX = x;
        touchY = y;
        sourceBitmap = canvasBitmap;

        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {

        float x = event.getX();
        float y = event.getY();

        // Sampling stops before the repaint request, so the next draw removes the loupe.
        sampling = false;

        canvasView.needsRedraw = true;
        canvasView.setCurrentTool(toolType);

        // The color is read at the release point rather than the last drawn one, then set as the
        // current color and reported to any listener.
        int[] rgba = PaintActivity.nSpoitColor((int) x, (int) y);
        PaintActivity.nSetColor(rgba[0], rgba[1], rgba[2]);
        int color = Color.rgb(rgba[0], rgba[1], rgba[2]);

        if (canvasView.listener != null) {
            canvasView.listener.onColorPicked(color);
        }
    }

    @Override
    public boolean isBusy() {
        return false;
    }
}
