/*
 * Previews a two-point shape on the canvas while forwarding the same touch sequence to
 * PaintActivity at a constant pressure of 1.0. Touch down sets both start and end to the touch
 * point and raises drawing, and each move updates only the end point. Touch up clears drawing,
 * ends the stroke and asks the view to paint. draw reads the four coordinates only while drawing
 * is true, giving either a circle centered on the start or a straight line. onCancel clears
 * drawing, which hides the preview.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.enums.ToolType;

public final class LineTool implements PaintTool {
    /** 0 draws a circle preview, any other value a line preview. */
    public final int mode;

    /**
     * Start is fixed at touch down and end follows every move; all four are the event's view
     * coordinates.
     */
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    /**
     * Gates draw; it is true from touch down until touch up or cancel.
     */
    public boolean drawing;

    public LineTool(int mode) {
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
            }
            case 1 -> {
            }
            default -> {
            }
        }
    }

    @Override
    public ToolType getAction() {
        return switch (mode) {
            case 0 -> null;
            case 1 -> null;
            default -> null;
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
                // Only the preview flag changes on cancel; no PaintActivity call is made here.
                drawing = false;
            }
            default -> {
                drawing = false;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        switch (mode) {
            case 0 -> {
                if (drawing) {
                    Paint paint = AppUtils.getBlackStrokePaint();
                    // The radius is the distance from start to end. Example: start (10,10) and end
                    // (13,14) give dx 3 and dy 4, so r = sqrt(9+16) = 5, a circle of radius 5
                    // around (10,10).
                    float dx = endX - startX;
                    float dy = endY - startY;
                    double r = Math.sqrt(dx * dx + dy * dy);
                    canvas.drawCircle(startX, startY, (float) r, paint);
                }
            }
            default -> {
                if (drawing) {
                    Paint paint = AppUtils.getBlackStrokePaint();
                    canvas.drawLine(startX, startY, endX, endY, paint);
                }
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
                drawing = true;
                // End starts equal to start, so a draw before the first move produces a
                // zero-radius circle or a zero-length line.
                startX = endX = x;
                startY = endY = y;
                PaintActivity.nClearDirty();
                // Pressure is always 1.0 for this tool, in every handler and mode.
                PaintActivity.nTouchBegin(canvasBitmap,
                        x,
                        y,
                        1.0f);
            }
            default -> {
                float x = event.getX();
                float y = event.getY();
                startX = endX = x;
                startY = endY = y;
                drawing = true;
                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(canvasBitmap,
                        x,
                        y,
                        1.0f);
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        switch (mode) {
            case 0 -> {
                float x = event.getX();
                float y = event.getY();
                // drawing is raised again on each move, so a move that arrives after onCancel
                // brings the preview back.
                drawing = true;
                endX = x;
                endY = y;
                PaintActivity.nTouchMove(canvasBitmap,
                        x,
                        y,
                        1.0f);
                view.needsRedraw = true;
            }
            default -> {
                float x = event.getX();
                float y = event.getY();
                endX = x;
                endY = y;
                drawing = true;
                PaintActivity.nTouchMove(canvasBitmap,
                        x,
                        y,
                        1.0f);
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
                // Cleared before the stroke ends, so any draw from here on skips the preview.
                drawing = false;
                PaintActivity.nTouchEnd(canvasBitmap,
                        x,
                        y,
                        1.0f);
                // Unlike moves, the release repaints through paintCanvas rather than setting
                // needsRedraw.
                view.paintCanvas();
            }
            default -> {
                float x = event.getX();
                float y = event.getY();
                drawing = false;
                PaintActivity.nTouchEnd(canvasBitmap,
                        x,
                        y,
                        1.0f);
                view.paintCanvas();
            }
        }
    }

}
