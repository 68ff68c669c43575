/*
 * Records a freehand stroke twice: as an android Path used for the on-screen preview, and as a
 * PaintActivity touch sequence at constant pressure 1.0. Touch down starts a fresh Path and the
 * touch. Each move forwards its point, and adds a smoothed quadratic segment once the pointer has
 * moved at least one pixel on either axis. Touch up clears drawing and ends the touch. In non-zero
 * modes the active select option holds nKeyDownShift or nKeyDownControl for the stroke and
 * releases it on up. Path growth and preview also pause while nSelectMoving is true.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.enums.ToolType;

public final class PathTool implements PaintTool {

    /**
     * The last point added to the path, not the last event, since it advances only when the
     * one-pixel threshold is met.
     */
    public float lastX;
    public float lastY;
    /**
     * Null until the first touch down; move and up do nothing while it is null.
     */
    public android.graphics.Path strokePath;
    public boolean drawing;

    /** 0 = plain path, any other value = selection path honoring the select option. */
    public final int mode;

    public PathTool(int mode) {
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
                drawing = false;
                // Both keys are released whatever select option was active at touch down.
                PaintActivity.nKeyUpShift(canvasBitmap);
                PaintActivity.nKeyUpControl(canvasBitmap);
            }
            default -> {
                drawing = false;
                PaintActivity.nKeyUpShift(canvasBitmap);
                PaintActivity.nKeyUpControl(canvasBitmap);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        switch (mode) {
            case 0 -> {
                if (drawing) {
                    canvas.drawPath(strokePath, AppUtils.getBlackStrokePaint());
                }
            }
            default -> {
                // The preview is hidden while nSelectMoving reports true.
                if (!PaintActivity.nSelectMoving()) {
                    if (drawing) {
                        canvas.drawPath(strokePath, AppUtils.getBlackStrokePaint());
                    }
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
                lastX = x;
                lastY = y;
                drawing = true;
                // A new Path for each stroke drops the previous preview.
                strokePath = new Path();
                strokePath.moveTo(lastX, lastY);
                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(canvasBitmap,
                        x,
                        y,
                        1.0f);
            }
            default -> {
                float x = event.getX();
                float y = event.getY();
                lastX = x;
                lastY = y;
                drawing = true;
                strokePath = new Path();
                strokePath.moveTo(lastX, lastY);
                // The option is read here and again at touch up, so the key released then follows
                // whichever option is active at that moment.
                switch (view.getActiveSelectOptionId()) {
                    case R.id.radioButton_select_option_add -> PaintActivity.nKeyDownShift(canvasBitmap);
                    case R.id.radioButton_select_option_delete -> PaintActivity.nKeyDownControl(canvasBitmap);
                    default -> {
                    }
                }

                // Key state is set before nClearDirty and nTouchBegin run.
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
                if (strokePath != null) {
                    float x = event.getX();
                    float y = event.getY();
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    // Example: last (20,20) and event (20.5,21.2) give dy 1.2, which passes, so a
                    // curve with control (20,20) ending at (20.25,20.6) is added and last becomes
                    // (20.5,21.2). An event at (20.4,20.6) adds no segment but is still sent to
                    // nTouchMove.
                    if (dx >= 1f || dy >= 1f) {
                        // Each segment uses the previous sample as its control point and ends
                        // halfway to the new one, so the curve passes through the midpoints
                        // between samples.
                        strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }
                    PaintActivity.nTouchMove(canvasBitmap,
                            x,
                            y,
                            1.0f);
                    view.needsRedraw = true;
                }
            }
            default -> {
                if (strokePath != null) {
                    float x = event.getX();
                    float y = event.getY();
                    // During a select move the path stays unchanged, but the point is still
                    // forwarded below.
                    if (!PaintActivity.nSelectMoving()) {
                        float dx = Math.abs(x - lastX);
                        float dy = Math.abs(y - lastY);
                        if (dx >= 1f || dy >= 1f) {
                            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                            lastX = x;
                            lastY = y;
                        }
                    }
                    PaintActivity.nTouchMove(canvasBitmap,
                            x,
                            y,
                            1.0f);
                    view.needsRedraw = true;
                }
            }
        }
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        switch (mode) {
            case 0 -> {
                if (strokePath != null) {
                    float x = event.getX();
                    float y = event.getY();
                    drawing = false;
                    PaintActivity.nTouchEnd(canvasBitmap,
                            x,
                            y,
                            1.0f);
                }
            }
            default -> {
                if (strokePath != null) {
                    float x = event.getX();
                    float y = event.getY();
                    drawing = false;
                    PaintActivity.nTouchEnd(canvasBitmap,
                            x,
                            y,
                            1.0f);
                    // Only the non-zero mode sets needsRedraw on release.
                    view.needsRedraw = true;
                    // The key is released after nTouchEnd, so the modifier stays held through the
                    // end of the touch.
                    switch (view.getActiveSelectOptionId()) {
                        case R.id.radioButton_select_option_add -> PaintActivity.nKeyUpShift(canvasBitmap);
                        case R.id.radioButton_select_option_delete -> PaintActivity.nKeyUpControl(canvasBitmap);
                        default -> {
                        }
                    }

                }
            }
        }
    }

}
