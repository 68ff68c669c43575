/*
 * Turns touch gestures into shapes or selections on a bitmap. shapeType picks the branch that
 * every method switches on. onTouchDown records the start point and calls
 * PaintActivity.nClearDirty and nTouchBegin, onTouchMove moves the end point and forwards
 * nTouchMove, and onTouchUp or onCancel clear the gesture. The shared fields startX, startY, endX,
 * endY and drawing carry the gesture between these calls. draw reads the same fields to paint a
 * black or black-and-white outline preview while drawing is true. Lines snap to horizontal or
 * vertical through getAngle, and selection types hold shift or control keys for the duration of
 * the stroke.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.enums.ToolType;

/**
 * 図形ツール
 *
 */
public final class ShapeTool implements PaintTool {

    /**
     * shapeType 0=line(線) 1=ellipse(楕円) 2=stroke line 3=rectangle(長方形)
     * 4=fill ellipse 5=round rectangle(角丸長方形) 6=select ellipse
     * その他=select round rectangle
     */

    public final int shapeType;

    /**
     * Every switch in the class compares shapeType against these values. Any value outside 0 to 6,
     * including a negative one, falls into the default branches and behaves as the selection round
     * rectangle named in the comment above.
     */
    private static final int SHAPE_LINE = 0;
    private static final int SHAPE_ELLIPSE = 1;
    private static final int SHAPE_STROKE_LINE = 2;
    private static final int SHAPE_RECTANGLE = 3;
    private static final int SHAPE_FILL_ELLIPSE = 4;
    private static final int SHAPE_ROUND_RECTANGLE = 5;
    private static final int SHAPE_SELECT_ELLIPSE = 6;

    /**
     * Start point in view pixels, truncated from the float touch-down coordinates. Only
     * onTouchDown writes it, and draw and getAngle read it.
     */
    public int startX = 0;
    public int startY = 0;

    /**
     * End point. onTouchDown resets it to the start point, onTouchMove moves it, and onTouchUp
     * also sets it for lines; draw may overwrite it with a snapped value in the line case.
     */
    public int endX = 0;
    public int endY = 0;

    /**
     * True from a touch down that passed its layer guard until touch up or cancel. draw paints no
     * preview while it is false, so a gesture rejected by the guard leaves nothing on screen.
     */
    public boolean drawing;


    /**
     * コンストラクタ
     * @param shapeType 0=line(線) 1=ellipse(楕円) 2=stroke line 3=rectangle(長方形)
     *                  4=fill ellipse 5=round rectangle(角丸長方形) 6=select ellipse
     *                  その他=select round rectangle
     */
    public ShapeTool(int shapeType) {
        this.shapeType = shapeType;
    }

    private void onDetachLine(CanvasView canvasView) {}

    private void onDetachEllipse(CanvasView canvasView) {}

    private void onDetachStrokeLine(CanvasView canvasView) {}

    private void onDetachRectangle(CanvasView canvasView) {}

    private void onDetachFillEllipse(CanvasView canvasView) {}

    private void onDetachRoundRectangle(CanvasView canvasView) {}

    private void onDetachSelectEllipse(CanvasView canvasView) {}

    private void onDetachSelectRoundRectangle(CanvasView canvasView) {}

    private void onCommitLine(Bitmap bitmap, CanvasView canvasView) {}

    private void onCommitEllipse(Bitmap bitmap, CanvasView canvasView) {}

    private void onCommitStrokeLine(Bitmap bitmap, CanvasView canvasView) {}

    private void onCommitRectangle(Bitmap bitmap, CanvasView canvasView) {}

    private void onCommitFillEllipse(Bitmap bitmap, CanvasView canvasView) {}

    private void onCommitRoundRectangle(Bitmap bitmap, CanvasView canvasView) {}

    private void onCommitSelectEllipse(Bitmap bitmap, CanvasView canvasView) {}

    private void onCommitSelectRoundRectangle(Bitmap bitmap, CanvasView canvasView) {}

    private void setActionLine(ToolType state) {}

    private void setActionEllipse(ToolType state) {}

    private void setActionStrokeLine(ToolType state) {}

    private void setActionRectangle(ToolType state) {}

    private void setActionFillEllipse(ToolType state) {}

    private void setActionRoundRectangle(ToolType state) {}

    private void setActionSelectEllipse(ToolType state) {}

    private void setActionSelectRoundRectangle(ToolType state) {}

    @Override
    public void setAction(ToolType state) {
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        // Each branch reads the lift position, clears drawing and calls PaintActivity.nTouchEnd.
        // The branches differ in their guards, snapping and modifier-key handling.
        switch (shapeType) {
            case SHAPE_LINE:
                // For lines the lift position becomes the end point, so the snap test below and
                // nTouchEnd work from the same integer values.
                endX = (int) event.getX();
                endY = (int) event.getY();

                drawing = false;

                // 水平・垂直に近い場合はスナップする
                if (getAngle(endX, endY) < 2f) {
                    // Example with start (0,0) and lift at (100,3): getAngle gives about 1.72
                    // degrees, which is below 2, so endY becomes 0 and the line is committed
                    // horizontal.
                    endY = startY;
                    PaintActivity.nKeyUpShiftEvent(bitmap);
                } else if (90f - getAngle(endX, endY) < 2f) {
                    // Example with start (0,0) and lift at (3,100): getAngle gives about 88.28,
                    // and 90 minus that is 1.72, so endX becomes startX and the line is committed
                    // vertical.
                    PaintActivity.nKeyUpShiftEvent(bitmap);
                    endX = startX;
                }

                // The snapped integer end point is passed here, while the other shape branches
                // pass the raw float event position.
                PaintActivity.nTouchEnd(bitmap, endX, endY, 1.0f);
                canvasView.needsRedraw = true;
                // Only the line branch repaints at once; the other branches just set needsRedraw.
                canvasView.paintCanvas();
                // The shift event is released again after nTouchEnd whether or not a snap branch
                // already released it. This pairs with nKeyDownShiftEvent in onTouchDown.
                PaintActivity.nKeyUpShiftEvent(bitmap);
                break;

            case SHAPE_ELLIPSE:
                float x;
                float y;
                x = event.getX();
                y = event.getY();

                // A folder, text, locked or hidden active layer makes touch up return before
                // drawing is cleared and before nTouchEnd. The same guard sits in onTouchDown and
                // onTouchMove.
                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                //タッチ終了
                drawing = false;

                // nTouchEnd runs only when showPremiumInducementIfLocked returns false.
                // needsRedraw is set in both cases so that the preview, now that drawing is false,
                // stops being painted.
                if (!canvasView.showPremiumInducementIfLocked()) {
                    PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
                }
                canvasView.needsRedraw = true;

                break;

            case SHAPE_STROKE_LINE:
                x = event.getX();
                y = event.getY();

                // Same layer guard and premium check as the ellipse branch.
                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                //タッチ終了
                drawing = false;

                if (!canvasView.showPremiumInducementIfLocked()) {
                    PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
                }
                canvasView.needsRedraw = true;

                break;

            case SHAPE_RECTANGLE:
                x = event.getX();
                y = event.getY();

                // Same layer guard and premium check as the ellipse branch.
                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                //タッチ終了
                drawing = false;

                if (!canvasView.showPremiumInducementIfLocked()) {
                    PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
                }
                canvasView.needsRedraw = true;

                break;

            // The filled ellipse and round rectangle branches have neither the layer guard nor the
            // premium check, so they always call nTouchEnd.
            case SHAPE_FILL_ELLIPSE:
                x = event.getX();
                y = event.getY();

                //タッチ終了
                drawing = false;

                PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;

                break;

            case SHAPE_ROUND_RECTANGLE:
                x = event.getX();
                y = event.getY();

                //タッチ終了
                drawing = false;

                PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;

                break;

            case SHAPE_SELECT_ELLIPSE:
            default:
                x = event.getX();
                y = event.getY();

                //タッチ終了
                drawing = false;

                PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;

                // The modifier key pressed in onTouchDown for the add or delete option is released
                // only after nTouchEnd, so it stays held for the whole stroke including its end.
                switch (canvasView.getActiveSelectOptionId()) {
                    case R.id.radioButton_select_option_add:
                        PaintActivity.nKeyUpShift(bitmap);
                        break;
                    case R.id.radioButton_select_option_delete:
                        PaintActivity.nKeyUpControl(bitmap);
                        break;
                    default:
                        break;
                }

                break;
        }
    }

    @Override
    public void onCancel(Bitmap bitmap) {
        // Cancel clears drawing for every shape type without calling nTouchEnd. Only the line and
        // selection branches release modifier keys.
        switch (shapeType) {
            case SHAPE_LINE:
                drawing = false;
                // Both the shift event pressed on touch down and control are released, whichever
                // of them was actually pressed.
                PaintActivity.nKeyUpShiftEvent(bitmap);
                PaintActivity.nKeyUpControl(bitmap);
                break;

            case SHAPE_ELLIPSE:
                drawing = false;
                break;

            case SHAPE_STROKE_LINE:
                drawing = false;
                break;

            case SHAPE_RECTANGLE:
                drawing = false;
                break;

            case SHAPE_FILL_ELLIPSE:
                drawing = false;
                break;

            case SHAPE_ROUND_RECTANGLE:
                drawing = false;
                break;

            case SHAPE_SELECT_ELLIPSE:
            default:
                drawing = false;
                // Shift and control are both released because cancel does not check which select
                // option was active when the gesture began.
                PaintActivity.nKeyUpShift(bitmap);
                PaintActivity.nKeyUpControl(bitmap);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // draw only reads the gesture fields, except in the line case, and paints in view
        // coordinates.
        switch (shapeType) {
            case SHAPE_LINE:
                if (drawing) {
                    // 水平・垂直に近い場合はスナップする
                    if (getAngle(endX, endY) < 2f) {
                        // The same 2-degree snap as onTouchUp runs here and writes back to endY or
                        // endX. The stored end point therefore holds the snapped value until the
                        // next onTouchMove replaces it.
                        endY = startY;
                    } else if (90f - getAngle(endX, endY) < 2f) {
                        endX = startX;
                    }

                    canvas.drawLine(startX, startY, endX, endY, AppUtils.getBlackStrokePaint());
                }
                break;

            case SHAPE_ELLIPSE:
                if (drawing) {
                    // Min and max normalize a drag in any direction into a valid rectangle.
                    // Example: start (200,150) and end (50,30) give left 50, top 30, right 200,
                    // bottom 150.
                    int left = Math.min(startX, endX);
                    int top = Math.min(startY, endY);
                    int right = Math.max(startX, endX);
                    int bottom = Math.max(startY, endY);

                    RectF rectF = new RectF(left, top, right, bottom);
                    canvas.drawOval(rectF, AppUtils.getBlackStrokePaint());//黒の線
                    // The white stroke is drawn second on the same oval, so it lies on top of the
                    // black one.
                    canvas.drawOval(rectF, AppUtils.getWhiteStrokePaint());//白の線
                }
                break;

            case SHAPE_STROKE_LINE:
                if (drawing) {
                    canvas.drawLine(startX, startY, endX, endY, AppUtils.getBlackStrokePaint());//黒の線
                    canvas.drawLine(startX, startY, endX, endY, AppUtils.getWhiteStrokePaint());//白の線
                }
                break;

            case SHAPE_RECTANGLE:
                if (drawing) {
                    int left = Math.min(startX, endX);
                    int top = Math.min(startY, endY);
                    int right = Math.max(startX, endX);
                    int bottom = Math.max(startY, endY);

                    RectF rectF = new RectF(left, top, right, bottom);
                    // Zero corner radii make drawRoundRect draw a plain rectangle.
                    canvas.drawRoundRect(rectF, 0f, 0f, AppUtils.getBlackStrokePaint());//黒の線
                    canvas.drawRoundRect(rectF, 0f, 0f, AppUtils.getWhiteStrokePaint());//白の線
                }
                break;

            case SHAPE_FILL_ELLIPSE:
                if (drawing) {
                    int left = Math.min(startX, endX);
                    int top = Math.min(startY, endY);
                    int right = Math.max(startX, endX);
                    int bottom = Math.max(startY, endY);

                    // The filled-ellipse preview is only the black outline of the bounding oval.
                    canvas.drawOval(new RectF(left, top, right, bottom), AppUtils.getBlackStrokePaint());
                }
                break;

            case SHAPE_ROUND_RECTANGLE:
                if (drawing) {
                    int left = Math.min(startX, endX);
                    int top = Math.min(startY, endY);
                    int right = Math.max(startX, endX);
                    int bottom = Math.max(startY, endY);

                    RectF rectF = new RectF(left, top, right, bottom);
                    // The radius scales with half the shorter side. Example: a 200 by 100 box with
                    // nGetFillRoundRate returning 0.5 gives 0.5 × 100 / 2 = 25 pixels.
                    float roundRate = PaintActivity.nGetFillRoundRate() * Math.min(right - left, bottom - top) / 2f;
                    canvas.drawRoundRect(rectF, roundRate, roundRate, AppUtils.getBlackStrokePaint());
                }
                break;

            case SHAPE_SELECT_ELLIPSE:
                // No selection preview is painted while nSelectMoving returns true, even if
                // drawing is set.
                if (!PaintActivity.nSelectMoving()) {
                    if (drawing) {
                        int left = Math.min(startX, endX);
                        int top = Math.min(startY, endY);
                        int right = Math.max(startX, endX);
                        int bottom = Math.max(startY, endY);

                        canvas.drawOval(new RectF(left, top, right, bottom), AppUtils.getBlackStrokePaint());
                    }
                }
                break;

            default:
                if (!PaintActivity.nSelectMoving()) {
                    if (drawing) {
                        int left = Math.min(startX, endX);
                        int top = Math.min(startY, endY);
                        int right = Math.max(startX, endX);
                        int bottom = Math.max(startY, endY);

                        RectF rectF = new RectF(left, top, right, bottom);
                        // Same radius formula as the round rectangle, but the rate comes from
                        // nGetSelectRoundRate.
                        float roundRate = PaintActivity.nGetSelectRoundRate() * Math.min(right - left, bottom - top) / 2f;
                        canvas.drawRoundRect(rectF, roundRate, roundRate, AppUtils.getBlackStrokePaint());
                    }
                }
                break;
        }
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        // Every branch sets the end point equal to the start point, calls nClearDirty and then
        // nTouchBegin, in that order. The outline-shape branches first check the layer guard.
        switch (shapeType) {
            case SHAPE_LINE:
                float x = event.getX();
                float y = event.getY();

                // The line branch has no layer guard and sets drawing at once.
                drawing = true;

                // Pressed before nTouchBegin; onTouchUp and onCancel release it.
                PaintActivity.nKeyDownShiftEvent(bitmap);

                startX = (int) x;
                startY = (int) y;
                // With the end point equal to the start point, a draw before the first move paints
                // a zero-length shape, and getAngle returns 0 because atan2(0,0) is 0.
                endX = startX;
                endY = startY;

                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
                break;

            case SHAPE_ELLIPSE:
                x = event.getX();
                y = event.getY();

                // Returning here leaves drawing false and the start point unchanged, so the
                // matching move and up calls for this gesture also return at their guards.
                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                drawing = true;
                startX = (int) x;
                startY = (int) y;
                endX = startX;
                endY = startY;

                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
                break;

            case SHAPE_STROKE_LINE:
                x = event.getX();
                y = event.getY();

                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                drawing = true;
                startX = (int) x;
                startY = (int) y;
                endX = startX;
                endY = startY;

                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
                break;

            case SHAPE_RECTANGLE:
                x = event.getX();
                y = event.getY();

                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                drawing = true;
                startX = (int) x;
                startY = (int) y;
                endX = startX;
                endY = startY;

                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
                break;

            case SHAPE_FILL_ELLIPSE:
                x = event.getX();
                y = event.getY();

                // Filled ellipse and round rectangle start the stroke without checking the active
                // layer.
                drawing = true;
                startX = (int) x;
                startY = (int) y;
                endX = startX;
                endY = startY;

                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
                break;

            case SHAPE_ROUND_RECTANGLE:
                x = event.getX();
                y = event.getY();

                drawing = true;
                startX = (int) x;
                startY = (int) y;
                endX = startX;
                endY = startY;

                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
                break;

            case SHAPE_SELECT_ELLIPSE:
            default:
                x = event.getX();
                y = event.getY();

                drawing = true;
                startX = (int) x;
                startY = (int) y;
                endX = startX;
                endY = startY;

                // The modifier key is chosen from the active select option and pressed before
                // nTouchBegin, so the stroke starts with it held. Any other option presses no key.
                switch (canvasView.getActiveSelectOptionId()) {
                    case R.id.radioButton_select_option_add:
                        PaintActivity.nKeyDownShift(bitmap);
                        break;
                    case R.id.radioButton_select_option_delete:
                        PaintActivity.nKeyDownControl(bitmap);
                        break;
                    default:
                        break;
                }

                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
                break;
        }
    }

    @Override
    public void onDetach(CanvasView canvasView) {
        switch (shapeType) {
            case SHAPE_LINE:
                break;
            case SHAPE_ELLIPSE:
                break;
        }
    }

    @Override
    public ToolType getAction() {
        // Returns null for every value of shapeType.
        switch (shapeType) {
            case SHAPE_LINE:
                return null;
            case SHAPE_ELLIPSE:
                return null;
        }
        return null;
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {

        // Each branch stores the truncated position as the end point, forwards the float position
        // to nTouchMove and requests a redraw.
        switch (shapeType) {
            case SHAPE_LINE:
                float x = event.getX();
                float y = event.getY();

                // The line branch sets drawing again on every move.
                drawing = true;
                endX = (int) x;
                endY = (int) y;

                PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;
                break;

            case SHAPE_ELLIPSE:
                x = event.getX();
                y = event.getY();

                // Same layer guard as onTouchDown, so a rejected gesture neither moves the end
                // point nor reaches nTouchMove.
                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                endX = (int) x;
                endY = (int) y;

                PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;
                break;

            case SHAPE_STROKE_LINE:
                x = event.getX();
                y = event.getY();

                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                endX = (int) x;
                endY = (int) y;

                PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;
                break;

            case SHAPE_RECTANGLE:
                x = event.getX();
                y = event.getY();

                if (PaintActivity.isActiveLayerFolderOrText() || PaintActivity.isActiveLayerLocked() || PaintActivity.isActiveLayerHidden()) {
                    return;
                }

                endX = (int) x;
                endY = (int) y;

                PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;
                break;

            case SHAPE_FILL_ELLIPSE:
                x = event.getX();
                y = event.getY();

                endX = (int) x;
                endY = (int) y;

                PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;
                break;

            case SHAPE_ROUND_RECTANGLE:
                x = event.getX();
                y = event.getY();

                endX = (int) x;
                endY = (int) y;

                PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;
                break;

            case SHAPE_SELECT_ELLIPSE:
            default:
                x = event.getX();
                y = event.getY();

                // 選択範囲の移動中は終点を更新しない
                if (!PaintActivity.nSelectMoving()) {
                    endX = (int) x;
                    endY = (int) y;
                }

                // nTouchMove is forwarded even while the end point is frozen, so a selection move
                // keeps receiving positions.
                PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
                canvasView.needsRedraw = true;

                break;
        }
    }

    @Override
    public void onCommit(Bitmap bitmap, CanvasView canvasView) {
        switch (shapeType) {
            case SHAPE_LINE:
                break;
            case SHAPE_ELLIPSE:
                break;
        }
    }

    @Override
    public boolean isExclusive() {
        // Returns false for every value of shapeType, including values outside 0 to 6.
        switch (shapeType) {
            case SHAPE_LINE:
                return false;
            case SHAPE_ELLIPSE:
                return false;
            case SHAPE_STROKE_LINE:
                return false;
            case SHAPE_RECTANGLE:
                return false;
            case SHAPE_FILL_ELLIPSE:
                return false;
            case SHAPE_ROUND_RECTANGLE:
                return false;
            case SHAPE_SELECT_ELLIPSE:
                return false;
        }
        return false;
    }

    /**
     * Returns the angle, in degrees from 0 to 90, between the horizontal and the segment from the
     * start point to (x2, y2). 0 means horizontal and 90 means vertical.
     */
    public float getAngle(float x2, float y2) {
        float angle = 0;
        // Both branches measure the vector with a non-negative x component. The else branch
        // reverses it to run from (x2, y2) to the start point, which keeps atan2 within -90 to 90.
        if (startX < x2) {
            angle = (float) Math.toDegrees(Math.atan2(y2 - startY, x2 - startX));
        } else {
            // When startX equals x2, atan2 gets a zero x component and returns plus or minus 90,
            // which becomes 90 after the abs below.
            angle = (float) Math.toDegrees(Math.atan2(startY - y2, startX - x2));
        }
        // Folding negative angles makes upward and downward segments equal. Example: start (0,0)
        // and point (-100,3) take the else branch, atan2(-3,100) is about -1.72 degrees, and the
        // result is 1.72.
        if (angle < 0) {
            angle = Math.abs(angle);
        }

        return angle;

    }
}
