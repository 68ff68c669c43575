/*
 * Lets the user place the guide for the snap mode reported by PaintActivity.nGetSnapMode. Mode 1
 * drags a parallel line, modes 3 and 5 drag the radial or ellipse center, and mode 4 takes two
 * dragged lines for perspective. onDraw dims the view and draws the guide being set in red. Radial
 * and ellipse centers are sent on every press and move, the parallel line on every move, and the
 * perspective lines only once both are finished. When the guide is complete, the view switches to
 * the stored tool type.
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

/**
 * Sets the snap ruler guides (parallel, radial, ellipse, perspective)
 */
public final class SnapRulerTool implements Tool {

    /**
     * Screen positions kept only for the red preview; PaintActivity receives each value when it
     * changes.
     */
    private float ellipseCenterX;

    private float ellipseCenterY;

    private float radialCenterX;

    private float radialCenterY;

    /**
     * Parallel line whose start is fixed at the press and whose end follows the finger.
     */
    private float startX;

    private float startY;

    private float endX;

    private float endY;

    /**
     * First perspective line, set by the first stroke in mode 4.
     */
    private float vanish1StartX;

    private float vanish1StartY;

    private float vanish1EndX;

    private float vanish1EndY;

    /**
     * Second perspective line, set by the second stroke in mode 4.
     */
    private float vanish2StartX;

    private float vanish2StartY;

    private float vanish2EndX;

    private float vanish2EndY;

    /**
     * Perspective progress: 0 means no line, 1 means the first line is being dragged, 2 means the
     * first is done, and 3 means the second is being dragged. It returns to 0 once both lines are
     * sent.
     */
    private int vanishStage = 0;

    private ToolType toolType;

    @Override
    public void setToolType(ToolType mode) {
        toolType = mode;
    }

    @Override
    public ToolType getToolType() {
        return toolType;
    }

    @Override
    public void onAttach(CanvasView canvasView) {}

    @Override
    public void onCancel(Bitmap canvasBitmap) {}

    @Override
    public void onDraw(Canvas canvas) {
        // A black fill at alpha 64 dims the whole view while a guide is being set.
        Rect r = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(64);
        canvas.drawRect(r, paint);

        // Mode values other than 1, 3, 4 and 5 draw only the dimming.
        int type = PaintActivity.nGetSnapMode();

        switch (type) {
            case 1 : // parallel
            {
                paint.setColor(Color.RED);
                paint.setStrokeWidth(5.f);
                canvas.drawLine(startX, startY, endX, endY, paint);
            }
            break;
            case 3: // radial
            {
                paint.setColor(Color.RED);
                canvas.drawCircle(radialCenterX, radialCenterY, 10f, paint);
            }
            break;
            case 5: // ellipse
            {
                paint.setColor(Color.RED);
                canvas.drawCircle(ellipseCenterX, ellipseCenterY, 10f, paint);
            }
            break;
            case 4: // perspective
            {
                paint.setColor(Color.RED);
                paint.setStrokeWidth(5.f);
                // The first line shows from stage 1 onward and the second only at stage 3.
                if (vanishStage > 0) {
                    canvas.drawLine(vanish1StartX, vanish1StartY, vanish1EndX, vanish1EndY, paint);
                }
                if (vanishStage == 3) {
                    canvas.drawLine(vanish2StartX, vanish2StartY, vanish2EndX, vanish2EndY, paint);
                }
            }
            break;
        }
    }

    @Override
    public void onReset(Bitmap canvasBitmap) {}

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        int type = PaintActivity.nGetSnapMode();

        // On a press the parallel line collapses to the touch point, and nothing is sent until a
        // move.
        if (type == 1) { // parallel
            startX = x;
            startY = y;
            endX = x;
            endY = y;
        }
        if (type == 3) { // radial
            PaintActivity.nSetBrushSnapRadial(1.0f * x, 1.0f * y);
            radialCenterX = x;
            radialCenterY = y;
        }
        if (type == 5) { // ellipse
            PaintActivity.nSetBrushSnapEllipse(1.0f * x, 1.0f * y);
            ellipseCenterX = x;
            ellipseCenterY = y;
        }
        if (type == 4) { // perspective
            // Stage 0 starts the first line and stage 2 the second. Setting stage 1 does not meet
            // the second check, so one press starts at most one line, and a press at stage 1 or 3
            // changes nothing.
            if (vanishStage == 0) {
                vanish1StartX = x;
                vanish1StartY = y;
                vanish1EndX = x;
                vanish1EndY = y;
                vanishStage = 1;
            }
            if (vanishStage == 2) {
                vanish2StartX = x;
                vanish2StartY = y;
                vanish2EndX = x;
                vanish2EndY = y;
                vanishStage = 3;
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        int type = PaintActivity.nGetSnapMode();

        if (type == 1) { // parallel
            // The line from the press point to the finger is sent on each move, so a tap without a
            // move sends no line.
            PaintActivity.nSetBrushSnapPara(1.0f * startX, 1.0f * startY, 1.0f * x, 1.0f * y);
            endX = x;
            endY = y;
        }
        if (type == 3) { // radial
            PaintActivity.nSetBrushSnapRadial(1.0f * x, 1.0f * y);
            radialCenterX = x;
            radialCenterY = y;
        }
        if (type == 5) { // ellipse
            PaintActivity.nSetBrushSnapEllipse(1.0f * x, 1.0f * y);
            ellipseCenterX = x;
            ellipseCenterY = y;
        }
        if (type == 4) { // perspective
            // Stage 3 drags the end of the second line; any other stage drags the end of the
            // first.
            if (vanishStage == 3) {
                vanish2EndX = x;
                vanish2EndY = y;
            } else {
                vanish1EndX = x;
                vanish1EndY = y;
            }
        }
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        int type = PaintActivity.nGetSnapMode();

        // Non-perspective modes finish on the first release.
        if (type != 4) { // not perspective
            canvasView.setCurrentTool(toolType);
        } else {
            // The first release only advances to stage 2 and keeps this tool active for the second
            // stroke. The second release sends both lines, resets the stage and switches tools.
            if (vanishStage == 1) {
                vanishStage = 2;
            }
            if (vanishStage == 3) {
                PaintActivity.nSetBrushSnapVanish1(1.0f * vanish1StartX, 1.0f * vanish1StartY,
                        1.0f * vanish1EndX, 1.0f * vanish1EndY);
                PaintActivity.nSetBrushSnapVanish2(1.0f * vanish2StartX, 1.0f * vanish2StartY,
                        1.0f * vanish2EndX, 1.0f * vanish2EndY);
                vanishStage = 0;
                canvasView.setCurrentTool(toolType);
            }
        }
        // The view is repainted on every release, so partial and finished guides show at once.
        canvasView.redraw();
    }

    @Override
    public boolean isBusy() {
        return false;
    }
}
