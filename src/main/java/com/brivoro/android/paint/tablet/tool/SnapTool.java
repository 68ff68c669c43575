/*
 * Handles touches in one of two ways, depending on snapActive. When it is false, touches make a
 * stroke through PaintActivity's nTouchBegin, nTouchMove and nTouchEnd, using the event's pressure
 * when the static usePressure flag is set and 1.0 otherwise. When it is true, touches define a
 * snap guide for the mode returned by nGetSnapMode and pass its points to the nSetBrushSnap calls,
 * and onDraw dims the canvas and draws the guide in red. Parallel, radial and ellipse guides
 * finish on the first release. The vanishing guide needs two drags and is sent only on the second
 * release.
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
import com.brivoro.android.paint.tablet.util.AppConsts;

/**
 * スナップツール
 */
public final class SnapTool implements Tool {
    /**
     * Switches every touch callback between guide setup and ordinary drawing; each release that
     * finishes a guide sets it back to false.
     */
    private boolean snapActive = false;
    // 消失点モード: 0=未開始, 1=1本目ドラッグ中, 2=1本目確定, 3=2本目ドラッグ中
    private int snapStage = AppConsts.VANISH_NONE;
    /**
     * Parallel guide: the start is fixed at touch-down and the end follows the finger.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private Rect bounds;
    /**
     * Radial guide center, updated on touch-down and on every move.
     */
    private float centerX;
    private float centerY;
    /**
     * First vanishing-point line, captured during the first setup drag.
     */
    private float vanish1StartX;
    private float vanish1StartY;
    private float vanish1EndX;
    private float vanish1EndY;
    /**
     * Second vanishing-point line, captured during the second setup drag.
     */
    private float vanish2StartX;
    private float vanish2StartY;
    private float vanish2EndX;
    private float vanish2EndY;
    /**
     * Ellipse guide center, tracked the same way as the radial center.
     */
    private float ellipseCenterX;
    private float ellipseCenterY;

    /**
     * Static, so the setting is shared by every SnapTool instance; while it is false, every stroke
     * uses pressure 1.0.
     */
    public static boolean usePressure;

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // Setup gestures only record guide points and return before nClearDirty and nTouchBegin,
        // so no stroke starts. Only the parallel, radial, vanishing and ellipse rulers record
        // anything.
        if (snapActive) {
            int mode = PaintActivity.nGetSnapMode();
            if (mode == AppConsts.SNAP_PARA) {
                startX = x;
                startY = y;
                endX = x;
                endY = y;
            }
            if (mode == AppConsts.SNAP_RADIAL) {
                PaintActivity.nSetBrushSnapRadial(x * 1.0f, y * 1.0f);
                centerX = x;
                centerY = y;
            }
            if (mode == AppConsts.SNAP_ELLIPSE) {
                PaintActivity.nSetBrushSnapEllipse(x * 1.0f, y * 1.0f);
                ellipseCenterX = x;
                ellipseCenterY = y;
            }
            if (mode == AppConsts.SNAP_VANISH) {
                // The two checks are separate ifs, but the first one moves the stage to
                // VANISH_ONE, not VANISH_ONE_DONE, so a single touch-down never starts both lines.
                if (snapStage == AppConsts.VANISH_NONE) {
                    vanish1StartX = x;
                    vanish1StartY = y;
                    vanish1EndX = x;
                    vanish1EndY = y;
                    snapStage = AppConsts.VANISH_ONE;
                }
                // Reached only after the first line was released, so this touch-down begins the
                // second line.
                if (snapStage == AppConsts.VANISH_ONE_DONE) {
                    vanish2StartX = x;
                    vanish2StartY = y;
                    vanish2EndX = x;
                    vanish2EndY = y;
                    snapStage = AppConsts.VANISH_TWO;
                }
            }

            return;
        }

        PaintActivity.nClearDirty();

        float pressure = 1.0f;
        if (usePressure) {
            pressure = motionEvent.getPressure();
        }
        PaintActivity.nTouchBegin(bitmap, x, y, pressure);
    }

    @Override
    public void onCancel(Bitmap bitmap) {

    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        if (snapActive) {
            int mode = PaintActivity.nGetSnapMode();

            if (mode == AppConsts.SNAP_PARA) {
                // The parallel direction is resent on every move, from the fixed start to the
                // current point; touch-down alone sends nothing.
                PaintActivity.nSetBrushSnapPara(
                    startX * 1.0f,
                    startY * 1.0f,
                    x * 1.0f,
                    y * 1.0f);

                endX = x;
                endY = y;
            }

            if (mode == AppConsts.SNAP_RADIAL) {
                PaintActivity.nSetBrushSnapRadial(x * 1.0f, y * 1.0f);
                centerX = x;
                centerY = y;
            }

            if (mode == AppConsts.SNAP_ELLIPSE) {
                PaintActivity.nSetBrushSnapEllipse(x * 1.0f, y * 1.0f);
                ellipseCenterX = x;
                ellipseCenterY = y;
            }

            if (mode == AppConsts.SNAP_VANISH) {
                if (snapStage == AppConsts.VANISH_TWO) {
                    vanish2EndX = x;
                    vanish2EndY = y;
                } else {
                    vanish1EndX = x;
                    vanish1EndY = y;
                }
            }

            canvasView.needsRedraw = true;
            return;
        }

        float pressure = 1.0f;
        if (usePressure) {
            pressure = motionEvent.getPressure();
        }
        PaintActivity.nTouchMove(bitmap, x, y, pressure);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        if (snapActive) {
            int mode = PaintActivity.nGetSnapMode();

            if (mode != AppConsts.SNAP_VANISH) {
                snapActive = false;
            } else {
                if (snapStage == AppConsts.VANISH_ONE) {
                    snapStage = AppConsts.VANISH_ONE_DONE;
                }
                // After the second drag both lines are sent together and the stage is reset, so
                // the sequence down/move/up, down/move/up steps the stage through 1, 2, 3 and back
                // to 0.
                if (snapStage == AppConsts.VANISH_TWO) {
                    PaintActivity.nSetBrushSnapVanish1(
                        vanish1StartX * 1.0f,
                        vanish1StartY * 1.0f,
                        vanish1EndX * 1.0f,
                        vanish1EndY * 1.0f);
                    PaintActivity.nSetBrushSnapVanish2(
                        vanish2StartX * 1.0f,
                        vanish2StartY * 1.0f,
                        vanish2EndX * 1.0f,
                        vanish2EndY * 1.0f);
                    snapStage = AppConsts.VANISH_NONE;
                    snapActive = false;
                }
            }

            // Setup releases repaint the canvas and skip nTouchEnd, so no stroke is recorded.
            canvasView.paintCanvas();
            return;
        }

        float pressure = 1.0f;
        if (usePressure) {
            pressure = motionEvent.getPressure();
        }
        PaintActivity.nTouchEnd(bitmap, x, y, pressure);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onReset(Bitmap bitmap) {

    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!snapActive) {
            return;
        }

        // The overlay covers the whole canvas in black at alpha 64 out of 255, about a quarter
        // opacity, before the guide is drawn over it.
        bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(64);
        canvas.drawRect(bounds, paint);

        int mode = PaintActivity.nGetSnapMode();
        if (mode == AppConsts.SNAP_PARA) {
            paint.setColor(Color.RED);
            paint.setStrokeWidth(5f);
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
        if (mode == AppConsts.SNAP_RADIAL) {
            paint.setColor(Color.RED);
            // Radial and ellipse centers are marked with a 10 px dot in the paint's default fill
            // style; only the guide lines use the 5 px stroke width.
            canvas.drawCircle(centerX, centerY, 10, paint);
        }
        if (mode == AppConsts.SNAP_ELLIPSE) {
            paint.setColor(Color.RED);
            canvas.drawCircle(ellipseCenterX, ellipseCenterY, 10, paint);
        }
        if (mode == AppConsts.SNAP_VANISH) {
            paint.setColor(Color.RED);
            paint.setStrokeWidth(5f);
            if (snapStage > 0) {
                canvas.drawLine(vanish1StartX, vanish1StartY, vanish1EndX, vanish1EndY, paint);
            }
            if (snapStage == AppConsts.VANISH_TWO) {
                canvas.drawLine(vanish2StartX, vanish2StartY, vanish2EndX, vanish2EndY, paint);
            }
        }
    }

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType toolType) {

    }

    @Override
    public void onAttach(CanvasView canvasView) {

    }
}
