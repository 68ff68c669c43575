/*
 * Forwards eraser strokes to PaintActivity's native touch calls, and also edits brush snap guides
 * while mSnapSetting is on. beginSnapSetting toggles that mode. While it is on, onTouchDown,
 * onTouchMove and onTouchUp go to snapActionTouch, snapActionMove and snapActionUp instead of
 * nTouchBegin, nTouchMove and nTouchEnd, and draw shows a dimmed canvas with the guide being
 * placed. Each snap handler branches on PaintActivity.nGetSnapMode(), so the mode has to stay the
 * same across one gesture. Pressure comes from the first stylus pointer when isUseSonarPen is set;
 * otherwise it is the event's pressure or a constant 1.0f.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public class EraserTool implements Tool {

    /**
     * Static, so one setting covers every EraserTool instance. When it is false and isUseSonarPen
     * is also false, every stroke point is sent with pressure 1.0f.
     */
    public static boolean isUsePressure;
    /**
     * Reused as the full-canvas rectangle for the dim overlay. drawSnapRect dereferences it, so it
     * must not be null while mSnapSetting is true; beginSnapSetting allocates it when switching
     * on.
     */
    private Rect msnapRect;
    private boolean mSnapSetting = false;
    /**
     * Start and end of the guide line for snap mode 1. The start is fixed on touch down and the
     * end follows the finger.
     */
    private float mSnapParaX;
    private float mSnapParaY;
    private float mSnapParaX2;
    private float mSnapParaY2;
    private float mSnapRadialX;
    private float mSnapRadialY;
    private float mSnapEllipseX;
    private float mSnapEllipseY;
    /**
     * Progress of the two-line setup for mode 4. 0 means nothing is placed, 1 means the first line
     * is being dragged, 2 means the first line is done, and 3 means the second line is being
     * dragged. snapActionUp returns it to 0 after sending both lines.
     */
    private int mSnapVanishPhase = 0;
    /**
     * First line runs from mSnapVanishX/Y to X2/Y2; the second runs from X3/Y3 to X4/Y4.
     */
    private float mSnapVanishX;
    private float mSnapVanishY;
    private float mSnapVanishX2;
    private float mSnapVanishY2;
    private float mSnapVanishX3;
    private float mSnapVanishY3;
    private float mSnapVanishX4;
    private float mSnapVanishY4;
    /**
     * Pressure of the last stylus pointer found. It is kept between events, so an event with no
     * stylus pointer reuses the earlier value, which is 0.0f before any stylus pointer has been
     * seen.
     */
    private float sonarPressure;
    public static boolean isUseSonarPen;

    /**
     * Toggles snap setting: switching off drops the rectangle and switching on allocates a new
     * one. snapActionUp can also end the mode, but it leaves msnapRect in place.
     */
    public void beginSnapSetting(){
        if(mSnapSetting) {
            msnapRect=null;
            mSnapSetting = false;
        }else{
            msnapRect = new Rect();
            mSnapSetting =true;
        }
    }

    @Override
    public void draw(Bitmap bitmap, Canvas canvas) {
        if(mSnapSetting){
            drawSnapRect(canvas);
        }
    }

    @Override
    public void undoPoint(CanvasView view) {
    }

    @Override
    public boolean canFixPoint() {
        return false;
    }

    @Override
    public void fixPoint(Bitmap bitmap) {

    }

    @Override
    public void clearDrawingFrag(Bitmap bitmap) {

    }

    @Override
    public ToolType getPreviousToolType() {
        return null;
    }

    @Override
    public void setPreviousToolType(ToolType type) {
    }

    public void drawSnapRect(Canvas canvas){
        // Sizes the dim layer to the whole canvas on every draw, so it follows any change in
        // canvas size.
        msnapRect.set(0,0,canvas.getWidth(),canvas.getHeight());
        Paint paint = new Paint();
        paint.setColor(0xff000000);
        // Set after setColor, so this alpha replaces the opaque one and gives a black wash at 64
        // of 255, about a quarter opacity.
        paint.setAlpha(64);
        canvas.drawRect(msnapRect,paint);
        int snapmode = PaintActivity.nGetSnapMode();
        // 1: parallel, 3: radial, 5: ellipse, 4: vanishing point
        if(snapmode == 1) {
            paint.setColor(0xffff0000);
            paint.setStrokeWidth(5.0f);
            canvas.drawLine(mSnapParaX, mSnapParaY, mSnapParaX2, mSnapParaY2,paint);
        }
        if(snapmode == 3) {
            paint.setColor(0xffff0000);
            canvas.drawCircle(mSnapRadialX, mSnapRadialY, 10.0f, paint);
        }
        if(snapmode == 5) {
            paint.setColor(0xffff0000);
            canvas.drawCircle(mSnapEllipseX, mSnapEllipseY, 10.0f, paint);
        }
        if(snapmode == 4) {
            paint.setColor(0xffff0000);
            paint.setStrokeWidth(5.0f);
            // Phases 1 and 2 draw the first line; phase 3 adds the second, so both lines show
            // while the second is dragged.
            if(mSnapVanishPhase >= 1){
                canvas.drawLine(mSnapVanishX, mSnapVanishY, mSnapVanishX2, mSnapVanishY2,paint);
            }
            if(mSnapVanishPhase == 3){
                canvas.drawLine(mSnapVanishX3, mSnapVanishY3, mSnapVanishX4, mSnapVanishY4,paint);
            }
        }

    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {

        float x=event.getX();
        float y=event.getY();
        if(mSnapSetting){
            snapActionTouch(x,y);
        }else{
            // Called before nTouchBegin on every new stroke, in the same order the fill tools use.
            PaintActivity.nClearDirty();
            if (isUseSonarPen) {
                // Scans pointers in index order and takes the pressure of the first one reported
                // as TOOL_TYPE_STYLUS. If there is none, the loop ends without a match and
                // sonarPressure keeps its earlier value.
                MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
                MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
                for (int p = 0; p < event.getPointerCount(); p++) {
                    event.getPointerProperties(p, pointerProperties);
                    event.getPointerCoords(p, pointerCoords);
                    if (pointerProperties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                        sonarPressure = pointerCoords.pressure;
                        break;
                    }
                }
                PaintActivity.nTouchBegin(bitmap, x, y, sonarPressure);
            } else {
                // Without the sonar pen, event.getPressure() (the primary pointer's pressure) is
                // used only when isUsePressure is set; otherwise the pressure is 1.0f.
                PaintActivity.nTouchBegin(bitmap, x, y, isUsePressure ? event.getPressure() : 1.0f);
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float x=event.getX();
        float y=event.getY();
        if(mSnapSetting){
            snapActionMove(x,y);
            // Redraws so the guide overlay follows the finger during setup.
            canvasView.drawCanvas();
        }else {
            if (isUseSonarPen) {
                MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
                MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
                for (int p = 0; p < event.getPointerCount(); p++) {
                    event.getPointerProperties(p, pointerProperties);
                    event.getPointerCoords(p, pointerCoords);
                    if (pointerProperties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                        sonarPressure = pointerCoords.pressure;
                        break;
                    }
                }
                PaintActivity.nTouchMove(bitmap, x, y, sonarPressure);
            } else {
                PaintActivity.nTouchMove(bitmap, x, y, isUsePressure ? event.getPressure() : 1.0f);
            }
            canvasView.drawCanvas();
        }
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float x=event.getX();
        float y=event.getY();
        if(mSnapSetting){
            // snapActionUp may end snap setting; refreshCanvas is called in either case.
            snapActionUp();
            canvasView.refreshCanvas();
        }else {
            if (isUseSonarPen) {
                MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
                MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
                for (int p = 0; p < event.getPointerCount(); p++) {
                    event.getPointerProperties(p, pointerProperties);
                    event.getPointerCoords(p, pointerCoords);
                    if (pointerProperties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                        sonarPressure = pointerCoords.pressure;
                        break;
                    }
                }
                PaintActivity.nTouchEnd(bitmap, x, y, sonarPressure);
            } else {
                PaintActivity.nTouchEnd(bitmap, x, y, isUsePressure ? event.getPressure() : 1.0f);
            }
            canvasView.drawCanvas();
        }
    }

    /**
     * Moves the free end of the current guide. For modes 1, 3 and 5 it sends the point to the
     * native side right away. Mode 4 only stores coordinates, which snapActionUp sends once both
     * lines exist.
     */
    public void snapActionMove(float x, float y) {
        int snapmode = PaintActivity.nGetSnapMode();
        if(snapmode == 1) {
            // Sends the start fixed by snapActionTouch together with the current point. A touch at
            // (100,200) followed by a move to (300,200) sends (100,200,300,200).
            PaintActivity.nSetBrushSnapPara(mSnapParaX*1.0f, mSnapParaY*1.0f, x*1.0f, y*1.0f);
            mSnapParaX2 = x;
            mSnapParaY2 = y;
        }
        if(snapmode == 3) {
            PaintActivity.nSetBrushSnapRadial(x*1.0f, y*1.0f);
            mSnapRadialX = x;
            mSnapRadialY = y;
        }
        if(snapmode == 5) {
            PaintActivity.nSetBrushSnapEllipse(x*1.0f, y*1.0f);
            mSnapEllipseX = x;
            mSnapEllipseY = y;
        }
        if(snapmode == 4) {
            // In phase 3 the end of the second line moves; otherwise the end of the first line
            // moves.
            if(mSnapVanishPhase == 3){
                mSnapVanishX4 = x;
                mSnapVanishY4 = y;
            }else{
                mSnapVanishX2 = x;
                mSnapVanishY2 = y;
            }
        }
    }

    /**
     * Fixes the start of the guide at the touch point. Mode 1 collapses the line to a point and
     * sends nothing until the first move; modes 3 and 5 send the point at once.
     */
    public void snapActionTouch(float x, float y) {
        int snapmode = PaintActivity.nGetSnapMode();

        if(snapmode == 1) {
            mSnapParaX = x;
            mSnapParaY = y;
            mSnapParaX2 = x;
            mSnapParaY2 = y;
        }
        if(snapmode == 3) {
            PaintActivity.nSetBrushSnapRadial(x*1.0f, y*1.0f);
            mSnapRadialX = x;
            mSnapRadialY = y;
        }
        if(snapmode == 5) {
            PaintActivity.nSetBrushSnapEllipse(x*1.0f, y*1.0f);
            mSnapEllipseX = x;
            mSnapEllipseY = y;
        }
        if(snapmode == 4) {
            // The two ifs run in sequence. Phase 0 becomes 1 here, which the phase 2 check then
            // skips, so one touch starts only one line.
            if(mSnapVanishPhase == 0){
                mSnapVanishX = x;
                mSnapVanishY = y;
                mSnapVanishX2 = x;
                mSnapVanishY2 = y;
                mSnapVanishPhase = 1;
            }
            if(mSnapVanishPhase == 2){
                mSnapVanishX3 = x;
                mSnapVanishY3 = y;
                mSnapVanishX4 = x;
                mSnapVanishY4 = y;
                mSnapVanishPhase = 3;
            }
        }
    }

    /**
     * Ends snap setting after one gesture in every mode except 4. In mode 4 the first release
     * moves phase 1 to 2 and waits for a second drag; the second release, in phase 3, sends both
     * lines and resets. For example, drag (0,0) to (50,0), release, then drag (0,100) to (50,120)
     * and release: nSetBrushSnapVanish1 gets (0,0,50,0) and nSetBrushSnapVanish2 gets
     * (0,100,50,120).
     */
    public void snapActionUp() {
        int snapmode = PaintActivity.nGetSnapMode();
        if(snapmode != 4) {
            mSnapSetting = false;
        }else{
            if(mSnapVanishPhase == 1) {
                mSnapVanishPhase = 2;
            }
            if(mSnapVanishPhase == 3) {
                PaintActivity.nSetBrushSnapVanish1(mSnapVanishX * 1.0f, mSnapVanishY * 1.0f,
                        mSnapVanishX2 * 1.0f, mSnapVanishY2 * 1.0f);
                PaintActivity.nSetBrushSnapVanish2(mSnapVanishX3 * 1.0f, mSnapVanishY3 * 1.0f,
                        mSnapVanishX4 * 1.0f, mSnapVanishY4 * 1.0f);
                mSnapVanishPhase = 0;
                mSnapSetting = false;
            }
        }
    }
}
