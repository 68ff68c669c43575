/*
 * Places snapping guides for the mode that nGetSnapMode reports; every callback reads the mode
 * afresh. Parallel mode keeps a line from the press point to the finger and sends it to the native
 * side on each move. Radial and ellipse modes send a center on press and on each move.
 * Vanishing-point mode takes two separate gestures, one per line, tracked by vanishStage, and
 * sends both lines only after the second release. draw dims the canvas and shows the current guide
 * in red.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppConsts;

import com.brivoro.android.paint.tablet.enums.ToolType;

public final class SnapTool implements PaintTool {
    /**
     * Tool type handed to trySetTool once a guide is finished.
     */
    public ToolType action;

    /**
     * Parallel guide segment: the start is fixed on press and the end follows the finger.
     */
    public float lineStartX, lineStartY, lineEndX, lineEndY;
    /**
     * Last radial center sent to the native side, kept for draw.
     */
    public float radialCenterX, radialCenterY;
    /**
     * Last ellipse center sent to the native side, kept for draw.
     */
    public float ellipseCenterX, ellipseCenterY;

    /**
     * A press moves the stage from 0 to 1 or from 2 to 3; a release moves it from 1 to 2 or from 3
     * to 0. A press in stage 1 or 3 changes nothing.
     */
    public int vanishStage = 0; // 0: 未設定, 1: 1直線入力中, 2: 1終点済み, 3: 2直線入力中
    /**
     * The two vanishing lines are kept across gestures until both are sent.
     */
    public float vanish1StartX, vanish1StartY, vanish1EndX, vanish1EndY;
    public float vanish2StartX, vanish2StartY, vanish2EndX, vanish2EndY;

    @Override
    public void onTouchDown(Bitmap snapshot, MotionEvent event, CanvasView view) {
        float startX = event.getX();
        float startY = event.getY();

        int snapMode = PaintActivity.nGetSnapMode();
        // Parallel mode sends nothing on press; start and end coincide until the first move.
        if (snapMode == AppConsts.SNAP_PARA) {
            lineStartX = startX;
            lineStartY = startY;
            lineEndX = startX;
            lineEndY = startY;
        }
        if (snapMode == AppConsts.SNAP_RADIAL) {
            // The center is sent at once, so a tap without movement still sets it.
            PaintActivity.nSetBrushSnapRadial(startX * 1.0f, startY * 1.0f);
            radialCenterX = startX;
            radialCenterY = startY;
        }
        if (snapMode == AppConsts.SNAP_ELLIPSE) {
            PaintActivity.nSetBrushSnapEllipse(startX * 1.0f, startY * 1.0f);
            ellipseCenterX = startX;
            ellipseCenterY = startY;
        }
        if (snapMode == AppConsts.SNAP_VANISH) {
            // Stage 0 is checked before stage 2, and that branch leaves stage 1, so one press
            // advances only one step.
            if (vanishStage == 0) {
                vanish1StartX = startX;
                vanish1StartY = startY;
                vanish1EndX = startX;
                vanish1EndY = startY;
                vanishStage = 1;
            }
            if (vanishStage == 2) {
                vanish2StartX = startX;
                vanish2StartY = startY;
                vanish2EndX = startX;
                vanish2EndY = startY;
                vanishStage = 3;
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap snapshot, MotionEvent event, CanvasView view) {
        float gestureX = event.getX();
        float gestureY = event.getY();

        int snapMode = PaintActivity.nGetSnapMode();
        if (snapMode == AppConsts.SNAP_PARA) {
            // Each move sends the native parallel guide from the fixed start to the current point.
            PaintActivity.nSetBrushSnapPara(lineStartX * 1.0f, lineStartY * 1.0f, gestureX * 1.0f, gestureY* 1.0f);
            lineEndX = gestureX;
            lineEndY = gestureY;
        }
        if (snapMode == AppConsts.SNAP_RADIAL) {
            PaintActivity.nSetBrushSnapRadial(gestureX * 1.0f, gestureY* 1.0f);
            radialCenterX = gestureX;
            radialCenterY = gestureY;
        }
        if (snapMode == AppConsts.SNAP_ELLIPSE) {
            PaintActivity.nSetBrushSnapEllipse(gestureX * 1.0f, gestureY* 1.0f);
            ellipseCenterX = gestureX;
            ellipseCenterY = gestureY;
        }
        if (snapMode == AppConsts.SNAP_VANISH) {
            // Only stage 3 drags the second line's end; every other stage moves the first line's
            // end.
            if (vanishStage == 3) {
                vanish2EndX = gestureX;
                vanish2EndY = gestureY;
            } else {
                vanish1EndX = gestureX;
                vanish1EndY = gestureY;
            }
        }

        view.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap snapshot, MotionEvent event, CanvasView view) {
        float endX = event.getX();
        float endY = event.getY();

        // Outside vanish mode, one gesture completes the guide.
        if (PaintActivity.nGetSnapMode() != AppConsts.SNAP_VANISH) {
            view.trySetTool(action);
        } else {
            // Releasing the first line sends nothing and waits for a second gesture.
            if (vanishStage == 1) {
                vanishStage = 2;
            }
            // After the second line, both lines are sent, the stage resets to 0 for the next pair,
            // and the tool type goes to trySetTool.
            if (vanishStage == 3) {
                PaintActivity.nSetBrushSnapVanish1(vanish1StartX * 1.0f, vanish1StartY * 1.0f, vanish1EndX * 1.0f, vanish1EndY * 1.0f);
                PaintActivity.nSetBrushSnapVanish2(vanish2StartX * 1.0f, vanish2StartY * 1.0f, vanish2EndX * 1.0f, vanish2EndY * 1.0f);
                vanishStage = 0;
                view.trySetTool(action);
            }
        }

        // Repaints after every release, including between the two vanishing lines.
        view.paintCanvas();
    }

    @Override
    public void onCommit(Bitmap snapshot, CanvasView view) {
    }

    @Override
    public void onCancel(Bitmap snapshot) {
    }

    @Override
    public void draw(Canvas canvas) {
        // dim
        Rect r = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        // Black at alpha 64 of 255 dims the whole canvas by about a quarter.
        Paint p = new Paint();
        p.setColor(0xFF000000);
        p.setAlpha(64);
        canvas.drawRect(r, p);

        int snapMode = PaintActivity.nGetSnapMode();
        if (snapMode == AppConsts.SNAP_PARA) {
            // setColor resets alpha to 255, so the red guides are opaque. Stroke width 5 matters
            // only for the lines.
            p.setColor(0xFFFF0000);
            p.setStrokeWidth(5);
            canvas.drawLine(
                    lineStartX,
                    lineStartY,
                    lineEndX,
                    lineEndY,
                    p);
        }
        if (snapMode == AppConsts.SNAP_RADIAL) {
            p.setColor(0xFFFF0000);
            // A new Paint fills by default, so each center shows as a solid dot of radius 10.
            canvas.drawCircle(
                    radialCenterX,
                    radialCenterY,
                    10,
                    p);
        }
        if (snapMode == AppConsts.SNAP_ELLIPSE) {
            p.setColor(0xFFFF0000);
            canvas.drawCircle(
                    ellipseCenterX,
                    ellipseCenterY,
                    10,
                    p);
        }
        if (snapMode == AppConsts.SNAP_VANISH) {
            p.setColor(0xFFFF0000);
            p.setStrokeWidth(5);
            // The first line shows from stage 1 on, including while waiting in stage 2. The second
            // shows only in stage 3, while it is being dragged.
            if (vanishStage >= 1 ) {
                canvas.drawLine(
                        vanish1StartX,
                        vanish1StartY,
                        vanish1EndX,
                        vanish1EndY,
                        p);
            }
            if (vanishStage == 3) {
                canvas.drawLine(
                        vanish2StartX,
                        vanish2StartY,
                        vanish2EndX,
                        vanish2EndY,
                        p);
            }
        }
    }

    @Override
    public void setAction(ToolType action) {
        this.action = action;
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
