/*
 * Handles text layers. Touches go to the native touch calls, and a release the native side allows
 * does one of three things, chosen by where it lands against a handle icon above the text box. The
 * left half of the icon opens the font dialog, the right half deletes the layer, and anywhere else
 * opens a dialog to create text. While the active layer is a text layer, draw outlines its box and
 * shows the handle unless a drag or cancelled gesture is in progress. While the active layer is
 * locked, the touch callbacks stop before any native call.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.model.TextToolInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.EditTextDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

import app.paint.listeners.CanvasEventListener;
import com.brivoro.android.paint.tablet.enums.ToolType;

public final class TextTool implements PaintTool {
    public Paint textPaint;
    /**
     * Handle icon. Its size sets the hit area in getTextHandleRect, so it must be set before draw
     * or a release needs it.
     */
    public Bitmap textBitmap;
    public boolean skipNextTap;
    /**
     * Set by moves; it hides the outline and handle in draw until release.
     */
    public boolean isDragging;

    @Override
    public void onTouchDown(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        // Both flags are cleared before the lock check, so even a press on a locked layer ends a
        // cancelled state.
        isDragging = false;
        skipNextTap = false;

        if (PaintActivity.isActiveLayerLocked()) {
            return;
        }

        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(snapshot, eventX, eventY, 1.0f);
        CanvasEventListener listener = view.listener;
        // There is no null check here, so this path expects the view's listener to be a
        // PaintMenuListener2.
        final PaintMenuListener2 menuListener = (PaintMenuListener2) listener;
        menuListener.refreshLayerPalette();
    }

    @Override
    public void onTouchMove(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        if (PaintActivity.isActiveLayerLocked()) {
            return;
        }

        isDragging = true;

        PaintActivity.nTouchMove(snapshot, eventX, eventY, 1.0f);
        view.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap snapshot, MotionEvent event, CanvasView view) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        // Cleared before the lock check, so the outline returns after release even on a locked
        // layer.
        isDragging = false;

        if (PaintActivity.isActiveLayerLocked()) {
            return;
        }

        PaintActivity.nTouchEnd(snapshot,eventX, eventY, 1.0f);
        view.needsRedraw = true;

        // skipNextTap is set by onCancel and cleared by the next press. An up while it is set
        // still ends the native touch, but it opens no dialog and deletes nothing.
        if (skipNextTap) {
            skipNextTap = false;
            return;
        }

        int x = (int) eventX;
        int y = (int) eventY;
        // When nCanAddText is false, the release only ends the native touch.
        if (PaintActivity.nCanAddText(x, y)) {
            // The handle splits at its horizontal midpoint. Example: an 80x40 icon over a box with
            // right edge 500 and top 300 gives acr [420, 255, 500, 300] and centerX 460. A release
            // at (440, 270), or exactly at x 460, edits; one at (480, 270) deletes; one at (300,
            // 400) creates.
            float[] acr = getTextHandleRect();
            float centerX = acr[0] + textBitmap.getWidth() / 2f;

            if (acr[0] < eventX && eventX <= centerX && acr[1] < eventY && eventY < acr[3]) {
                // start editing text
                CanvasEventListener listener = view.listener;
                if (listener != null) {
                    PaintFragment.prepareFontDialog(((PaintMenuListener2) listener).fragment);
                }
            } else if (centerX < eventX && eventX < acr[2] && acr[1] < eventY && eventY < acr[3]) {
                // delete text layer
                PaintActivity.nDeleteLayer();
                // The canvas is repainted and the layer palette refreshed so both reflect the
                // deleted layer.
                view.paintCanvas();
                CanvasEventListener listener = view.listener;
                ((PaintMenuListener2) listener).refreshLayerPalette();
            } else {
                // create text layer
                float[] imageViewCoord = PaintActivity.nClientToImageView(x, y);
                final float tapX = imageViewCoord[0];
                final float tapY = imageViewCoord[1];

                CanvasEventListener listener = view.listener;
                if (listener != null) {
                    final PaintFragment fragment = ((PaintMenuListener2) listener).fragment;
                    final TextToolInfo info = fragment.textToolInfo;
                    EditTextDialogFragment dialog = new EditTextDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCreate", true);
                    bundle.putFloat("x", tapX);
                    bundle.putFloat("y", tapY);
                    bundle.putParcelable("textinfo", info);
                    dialog.setArguments(bundle);
                    fragment.showDialog(dialog);
                }
            }
        }
    }

    @Override
    public void onCommit(Bitmap snapshot, CanvasView view) {
        // do not commit
    }

    @Override
    public void onCancel(Bitmap snapshot) {
        isDragging = false;
        // Marks the gesture as cancelled: draw hides the box and handle, and the next release
        // opens no dialog.
        skipNextTap = true;
    }

    @Override
    public void draw(Canvas canvas) {
        int selectedLayerIndex = PaintActivity.nGetActiveLayer();
        int selectedLayerType = PaintActivity.nGetLayerType(selectedLayerIndex);
        // 4: text layer
        if (selectedLayerType != 4) {
            return;
        }

        if (!isDragging && !skipNextTap) {
            // The four box corners arrive as x,y pairs. The segments join corners 0-1, 1-3, 3-2
            // and 2-0, so corners 0 and 3 are never joined directly.
            float[] acr = PaintActivity.nGetTextRectClientCoordinate();
            canvas.drawLines(new float[]{
                    acr[0], acr[1], acr[2], acr[3],
                    acr[2], acr[3], acr[6], acr[7],
                    acr[6], acr[7], acr[4], acr[5],
                    acr[4], acr[5], acr[0], acr[1],
            }, textPaint);

            float[] bmp = getTextHandleRect();
            canvas.drawBitmap(textBitmap, bmp[0], bmp[1], null);
        }
    }

    @Override
    public void setAction(ToolType action) {
    }

    /**
     * TextTool keeps no tool type: setAction ignores its argument and this returns null.
     */
    @Override
    public ToolType getAction() {
        return null;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public void onDetach(CanvasView view) {
    }

    /**
     * Returns the handle's hit rectangle as [left, top, right, bottom] in view coordinates. It is
     * right-aligned with the box's rightmost corner and ends at its topmost corner. The icon is
     * drawn from the returned top, so the 5-pixel gap under it still counts as handle.
     */
    public float[] getTextHandleRect() {
        final float[] arr = PaintActivity.nGetTextRectClientCoordinate();
        float maxX01 = Math.max(arr[0], arr[2]);
        float maxX23 = Math.max(arr[4], arr[6]);
        float right = Math.max(maxX01, maxX23);
        float minY01 = Math.min(arr[1], arr[3]);
        float minY23 = Math.min(arr[5], arr[7]);
        float top = Math.min(minY01, minY23);
        float bitmapWidth = textBitmap.getWidth();
        float bitmapHeight = textBitmap.getHeight();
        float[] ret = new float[4];
        ret[0] = right - bitmapWidth;
        ret[1] = top - (bitmapHeight + 5); // 5px top margin
        ret[2] = right;
        ret[3] = top;
        return ret;
    }
}
