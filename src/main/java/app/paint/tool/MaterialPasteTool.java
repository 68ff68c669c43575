/*
 * In mode 0 the tool drags pasted material: each move passes PaintActivity.nMaterialPasteMoveTo
 * the offset since the previous touch point, then repaints. Every other mode picks a script mark
 * point. The touch position is tracked and drawn as a red dot over a dimmed canvas. On release the
 * point is converted to image coordinates and marked, script mark mode is switched on, and the
 * view changes to the tool stored through setAction. lastX and lastY carry the previous position
 * between events.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.enums.ToolType;

public final class MaterialPasteTool implements PaintTool {
    /**
     * The previous touch point in view coordinates; move deltas are measured from it.
     */
    public float lastX, lastY;
    /**
     * The tool the view switches to on release in non-zero modes; it stays null until setAction is
     * called.
     */
    public ToolType target;

    /** 0 = material paste, any other value = script mark point. */
    public final int mode;

    public MaterialPasteTool(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isExclusive() {
        return switch (mode) {
            case 0 -> false;
            case 1 -> false;
            default -> false;
        };
    }

    @Override
    public void setAction(ToolType action) {
        switch (mode) {
            case 0 -> {
                target = action;
            }
            default -> {
                target = action;
            }
        }
    }

    @Override
    public ToolType getAction() {
        return switch (mode) {
            case 0 -> target;
            default -> target;
        };
    }

    @Override
    public void onCommit(Bitmap canvasBitmap, CanvasView view) {
        switch (mode) {
            case 0 -> {
            }
            case 1 -> {
            }
            default -> {
            }
        }
    }

    @Override
    public void onCancel(Bitmap canvasBitmap) {
        switch (mode) {
            case 0 -> {
            }
            case 1 -> {
            }
            default -> {
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        switch (mode) {
            case 0 -> {
            }
            default -> {
                // Alpha 0x40 is 64 of 255, about a quarter opacity, for the dimming layer.
                // setColor then replaces the alpha as well, so the red dot is drawn opaque.
                Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setAlpha(0x40);
                canvas.drawRect(rect, paint);
                paint.setColor(Color.RED);
                // A dot of radius 10 pixels at the latest touch point.
                canvas.drawCircle(lastX, lastY, 10, paint);
            }
        }
    }

    @Override
    public void onDetach(CanvasView view) {
        switch (mode) {
            case 0 -> {
            }
            case 1 -> {
            }
            default -> {
            }
        }
    }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        switch (mode) {
            case 0 -> {
                float x = event.getX();
                float y = event.getY();
                // Touch down only records the point and sends nothing; the first move's delta is
                // measured from here.
                lastX = x;
                lastY = y;
            }
            default -> {
                float x = event.getX();
                float y = event.getY();
                lastX = x;
                lastY = y;
                view.needsRedraw = true;
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        switch (mode) {
            case 0 -> {
                float x = event.getX();
                float y = event.getY();
                // Example: last (100,50) and event (104,47) give dx 4 and dy -3, and the next
                // delta starts from (104,47).
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                PaintActivity.nMaterialPasteMoveTo(dx, dy, false);
                view.paintCanvas();
            }
            default -> {
                float x = event.getX();
                float y = event.getY();
                lastX = x;
                lastY = y;
                view.needsRedraw = true;
            }
        }
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        switch (mode) {
            case 0 -> {
                float x = event.getX();
                float y = event.getY();
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = dx;
                lastY = dy;
                PaintActivity.nMaterialPasteMoveTo(dx, dy, false);
                view.paintCanvas();
            }
            default -> {
                // Coordinates are truncated to int before conversion; pos[0] and pos[1] are then
                // used as the image x and y.
                float[] pos = PaintActivity.nClientToImage((int) event.getX(), (int) event.getY());
                PaintActivity.nScriptMarkPoint(pos[0], pos[1]);
                PaintActivity.nSetScriptMarkMode(true);
                // Hands control to the stored target tool once the mark point is set and mark mode
                // is on.
                view.trySetTool(target);
                view.paintCanvas();
            }
        }
    }

}
