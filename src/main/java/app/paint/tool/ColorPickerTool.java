/*
 * Eyedropper tool that shows a circular loupe around the finger while it is down, magnified 2.5
 * times, and on release takes the color under the finger as the brush color. onTouchDown and
 * onTouchMove only store the touch point, density and snapshot, then flag the view for redraw.
 * draw builds the loupe from those fields each frame, and loupeVisible gates it. Release and
 * cancel both hide the loupe. Release also passes the stored ToolType to the view's trySetTool and
 * reports the picked color to the listener.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppUtils;

import app.paint.listeners.CanvasEventListener;
import com.brivoro.android.paint.tablet.enums.ToolType;

public final class ColorPickerTool implements PaintTool {
    /**
     * Tool type passed to trySetTool on release; set through setAction.
     */
    public ToolType action;

    /**
     * True from a press until release or cancel; while false, draw paints nothing.
     */
    public boolean loupeVisible;
    /**
     * Display density, read from the view on each press; draw uses it to scale the ring stroke
     * widths.
     */
    public float density;
    /**
     * Latest touch position in view coordinates. draw centers the loupe crop on it and samples the
     * ring color there.
     */
    public float touchX, touchY;
    /**
     * Paint for the loupe image and its rings. draw changes its color and stroke width every
     * frame, and those settings stay on the paint after draw returns.
     */
    public Paint loupePaint;
    /**
     * Snapshot from the latest press or move; draw crops the loupe from it.
     */
    public Bitmap sourceBitmap;

    @Override
    public void setAction(ToolType action) {
        this.action = action;
    }

    @Override
    public void onTouchDown(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        density = (float) view.getDensity();

        // start drawing loupe
        loupeVisible = true;
        touchX = eventX;
        touchY = eventY;
        sourceBitmap = snapshot;
        view.needsRedraw = true;
    }

    @Override
    public void onTouchMove(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        // revise drawing loupe
        touchX = eventX;
        touchY = eventY;
        sourceBitmap = snapshot;
        view.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        loupeVisible = false;
        view.needsRedraw = true;
        view.trySetTool(action);

        // nSpoitColor gives red, green and blue at the truncated release point in rgb[0..2]. The
        // same triple goes to the native brush and, packed as an opaque color, to the menu
        // listener.
        int[] rgb = PaintActivity.nSpoitColor((int) eventX, (int) eventY);
        PaintActivity.nSetColor(rgb[0], rgb[1], rgb[2]);
        int color = Color.rgb(rgb[0], rgb[1], rgb[2]);

        CanvasEventListener listener = view.listener;
        // The cast expects any listener set on the view to be a PaintMenuListener2.
        if (listener != null) {
            final PaintMenuListener2 menuListener = (PaintMenuListener2) listener;
            menuListener.onBrushChanged(color);
        }
    }

    @Override
    public void onCommit(Bitmap snapshot, CanvasView view) {
    }

    @Override
    public void onCancel(Bitmap snapshot) {
        // Cancel only hides the loupe. Unlike release, it picks no color and does not call
        // trySetTool.
        loupeVisible = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (loupeVisible) {
            Bitmap loupeBitmap = null;
            Bitmap sourceLoupeBitmap;
            Rect destRect;
            Rect loupeRect;
            float size = 2.5f;
            // create work area
            int area = 128;
            // Vertical offset between finger and loupe: 64 + 128 * 2.5 / 2 = 224 pixels.
            int top = 64 + (int)(area * size * 0.5f);
            float growth = 2.5f;
            float padding = 64;

            // The crop is a 128-pixel square whose start is 64 pixels left of and above the touch,
            // so the touch is at its center unless clipped. An edge past the bitmap shrinks the
            // size; a negative start moves to 0 and the size shrinks by the overshoot. Example:
            // touch (100, 40) on a 1000x800 snapshot gives startX 36 and width 128, and startY -24
            // becomes height 104 with startY 0.
            int startX = (int) (touchX - padding);
            int startY = (int) (touchY - padding);
            int width = area;
            int height = area;
            if (startX + width > sourceBitmap.getWidth()) {
                width = sourceBitmap.getWidth() - startX;
            } else if (startX < 0) {
                width = area - Math.abs(startX);
                startX = 0;
            }
            if (startY + height > sourceBitmap.getHeight()) {
                height = sourceBitmap.getHeight() - startY;
            } else if (startY < 0) {
                height = area - Math.abs(startY);
                startY = 0;
            }
            // Nothing is drawn when the touch is so far outside the snapshot that no pixels are
            // left to crop.
            if (width <= 0 || height <= 0) {
                return;
            }
            sourceLoupeBitmap = Bitmap.createBitmap(sourceBitmap, startX, startY, width, height);
            // create Loupe image
            if (sourceLoupeBitmap.getWidth() > 0 && sourceLoupeBitmap.getHeight() > 0) {
                // Circular mask: clear the bitmap to transparent and paint an opaque disc with
                // radius half the shorter side. Then draw the crop with SRC_IN, so only pixels
                // inside the disc keep the source.
                loupeBitmap = Bitmap.createBitmap(sourceLoupeBitmap.getWidth(), sourceLoupeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas loupeCanvas = new Canvas(loupeBitmap);
                Paint loupeMaskPaint = new Paint();
                Rect loupeMaskRect = new Rect(0, 0, sourceLoupeBitmap.getWidth(), sourceLoupeBitmap.getHeight());
                float roundPx = Math.min(sourceLoupeBitmap.getWidth(), sourceLoupeBitmap.getHeight()) / 2;
                loupeMaskPaint.setAntiAlias(true);
                loupeCanvas.drawARGB(0, 0, 0, 0);
                loupeMaskPaint.setColor(0xFF424242);
                loupeCanvas.drawCircle(sourceLoupeBitmap.getWidth() / 2, sourceLoupeBitmap.getHeight() / 2,
                        roundPx, loupeMaskPaint);
                loupeMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                loupeCanvas.drawBitmap(sourceLoupeBitmap, loupeMaskRect, loupeMaskRect, loupeMaskPaint);
            }
            // draw loupe bitmap when create it
            if (loupeBitmap != null) {
                // Scaling by growth about the touch point keeps the touched pixel at touchX.
                // Continuing the example: left = 100 - 64 * 2.5 = -60, right = 320 - 60 = 260, top
                // = 40 - 40 * 2.5 = -60, bottom = 104 * 2.5 - 60 = 200.
                final int centeredLeft = (int) (touchX - (touchX - startX) * growth);
                final int centeredRight = (int) (width * growth + centeredLeft);

                final int centeredTop = (int) (touchY - (touchY - startY) * growth);
                final int centeredBottom = (int) (height * growth + centeredTop);
                // The loupe goes above the finger when its shifted top would be below y = 192;
                // otherwise it goes below. In the example, -60 - 224 = -284 fails the test, so it
                // moves down to 164..424. A touch at (500, 600) gives centeredTop 440 and places
                // it above at 216..536.
                if ((centeredTop - top) > 192) {
                    // display ahead finger
                    destRect = new Rect(centeredLeft, centeredTop - top, centeredRight,
                            centeredBottom - top);
                } else {
                    destRect = new Rect(centeredLeft, centeredTop + top, centeredRight, centeredBottom
                            + top);
                }
                // The source rectangle is the whole width-by-height loupe bitmap, so drawBitmap
                // stretches it 2.5 times into destRect.
                loupeRect = new Rect(0, 0, width, height);
                Paint myPaint = loupePaint;
                canvas.drawBitmap(loupeBitmap, loupeRect, destRect, myPaint);
                // The crosshair and all three rings use this radius, half the shorter side of
                // destRect, which matches the scaled mask disc.
                float radiusWhiteCircle = Math.min(destRect.width(), destRect.height()) / 2;
                // draw crossing lines
                canvas.drawLine(destRect.centerX() - radiusWhiteCircle, destRect.centerY(), destRect.centerX()
                                + radiusWhiteCircle,destRect.centerY(), AppUtils.getBlackSemiTransparentPaint());
                canvas.drawLine(destRect.centerX(), destRect.centerY() - radiusWhiteCircle,
                        destRect.centerX(), destRect.centerY() + radiusWhiteCircle,
                        AppUtils.getBlackSemiTransparentPaint());

                // draw white circle
                myPaint.setColor(Color.WHITE);
                // The three rings share the same center and radius, with widths of 12, 10 and 8
                // times density. They are drawn white, then black, then the sampled color.
                myPaint.setStrokeWidth(12 * density);
                canvas.drawCircle(destRect.centerX(), destRect.centerY(), radiusWhiteCircle, myPaint);
                // draw black circle
                myPaint.setColor(Color.BLACK);
                myPaint.setStrokeWidth(10 * density);
                canvas.drawCircle(destRect.centerX(), destRect.centerY(), radiusWhiteCircle, myPaint);
                // set color on sample circle
                int[] rgb = PaintActivity.nSpoitColor((int) touchX, (int) touchY);
                int color = Color.rgb(rgb[0], rgb[1], rgb[2]);
                myPaint.setColor(color);
                myPaint.setStrokeWidth(8 * density);
                canvas.drawCircle(destRect.centerX(), destRect.centerY(), radiusWhiteCircle, myPaint);
            }
        }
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
}
