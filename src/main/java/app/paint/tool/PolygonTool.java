/*
 * Collects polygon vertices on screen and, on commit, sends them to PaintActivity to paint with
 * the brush, fill the area or change the selection, depending on the mode given to the
 * constructor. A touch down grabs an existing vertex other than the first, or prepares a new one,
 * and move tracks the live touch. Up appends or moves a vertex, but a release on the first vertex
 * closes the polygon through onCommit. draw shows the handles joined by edges, plus a rubber-band
 * line to the live touch. A commit clears the vertices, except when the brush mode's premium check
 * stops it.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.ArrayList;

import com.brivoro.android.paint.tablet.enums.ToolType;
import annotation.FloatPair;

public final class PolygonTool implements PaintTool {

    public float lastX, lastY;
    /**
     * Vertices in image coordinates, in tap order; FloatPair's width and height hold x and y. The
     * list is final, so it is cleared and refilled rather than replaced.
     */
    public final ArrayList<FloatPair> points;
    /**
     * Grabbed vertex index, or points.size() when none is grabbed; it is never 0 while vertices
     * exist, since the first vertex cannot be grabbed.
     */
    public int selectedIndex;
    public boolean dragging;
    public boolean hasSelection;
    /**
     * Fixed at construction; read by isInputBlocked and onCommit.
     */
    public final int mode;

    /**
     * {@code mode=0} means "brush"
     * {@code mode=1} means "fill"
     * any other {@code mode} means "select"
     */
    public PolygonTool(int mode) {
        this.mode = mode;
        points = new ArrayList<>();

        // Starts the activity's polygon point mode off, matching the empty list.
        PaintActivity.nSetPolygonPointMode(false);
    }

    @Override
    public boolean isExclusive() {
        // True from two vertices, the minimum onCommit accepts.
        return points.size() >= 2;
    }

    public boolean isInputBlocked() {
        // Only mode 2 skips the layer checks; any other value, including select modes other than
        // 2, is blocked on a folder, text, locked or hidden layer.
        switch (mode){
            case 2:
                return false; // do not block the input
            default:
                return PaintActivity.isActiveLayerFolderOrText() ||
                        PaintActivity.isActiveLayerLocked() ||
                         PaintActivity.isActiveLayerHidden();
        }
    }

    @Override
    public void onTouchDown(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        if (isInputBlocked()) {
            return;
        }

        // Set before the hit test, so the pending handle shows even when the down grabs nothing.
        dragging = true;

        float[] coordinateStroke = PaintActivity.nClientToImageView(
                x, y);

        lastX = coordinateStroke[0];
        lastY = coordinateStroke[1];

        if (!points.isEmpty()) {
            // Square hit box of side 2 × 24 × density in view pixels: with density 2, a touch
            // within 48 px of a vertex on both axes grabs it. With a single vertex the loop below
            // never runs, so selectedIndex becomes 1 and nothing is grabbed.
            float[] vertex = PaintActivity.nImageToClientView(lastX, lastY);
            double radius = 24.0 * canvasView.getDensity();

            selectedIndex = points.size();
            hasSelection = false;
            // the first point is not movable; tapping it closes the polygon
            for (int i = 1; i < points.size(); i++) {
                FloatPair fl = points.get(i);
                float []pt = PaintActivity.nImageToClientView(fl.width, fl.height);
                if (Math.abs(vertex[0] - pt[0]) < radius
                        && Math.abs(vertex[1] - pt[1]) < radius) {
                    selectedIndex = i;
                    hasSelection = true;
                    break;
                }
            }
        } else {
            // With no vertices, index 0 makes the pending handle a square.
            selectedIndex = 0;
            hasSelection = false;
        }

        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchMove(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        // A blocked move leaves the live position where it was.
        if (isInputBlocked()) {
            return;
        }

        float x = event.getX();
        float y = event.getY();

        float[] coordinateStroke = PaintActivity.nClientToImageView(
                x, y);

        lastX = coordinateStroke[0];
        lastY = coordinateStroke[1];

        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        if (isInputBlocked()) {
            return;
        }

        float x = event.getX();
        float y = event.getY();

        float[] coordinateStroke = PaintActivity.nClientToImageView(
                x, y);

        lastX = coordinateStroke[0];
        lastY = coordinateStroke[1];

        dragging = true;

        // The close test runs before the add-or-move step, so releasing a grabbed vertex onto the
        // first one commits instead of moving it.
        float[] vertex = PaintActivity.nImageToClientView(lastX, lastY);
        {
            double radius = 24.0 * canvasView.getDensity();
            if (!points.isEmpty()) {
                float []pt = PaintActivity.nImageToClientView(points.get(0).width, points.get(0).height);

                // releasing on the first point closes the polygon
                if (Math.abs(vertex[0] - pt[0]) < radius
                        && Math.abs(vertex[1] - pt[1]) < radius) {
                    // With one vertex there is nothing to close: dragging is cleared to hide the
                    // pending handle and nothing is added. With more, onCommit runs, and if
                    // showPremiumInducementIfLocked stops it the vertices stay, still with nothing
                    // added.
                    if (points.size() == 1) {
                        dragging = false;
                    } else {
                        onCommit(bitmapOnEdit, canvasView);
                    }
                    return;
                }
            }
        }

        // Without a grab the release becomes a new vertex; with one it replaces the grabbed
        // vertex, so A,B,C with index 2 grabbed and released at D become A,B,D.
        if (!hasSelection) {
            points.add(new FloatPair(lastX, lastY));
        } else {
            if (selectedIndex < 0 || selectedIndex >= points.size()) {
                return;
            }
            points.set(selectedIndex, new FloatPair(lastX, lastY));
        }

        // Whenever this line is reached the list is non-empty, so true is passed.
        PaintActivity.nSetPolygonPointMode(!points.isEmpty());
    }

    @Override
    public void onCancel(Bitmap bitmapOnEdit) {
        // Hides the pending handle and rubber-band line in draw; selectedIndex and the vertices
        // are left as they are.
        hasSelection = true;
    }

    @Override
    public void onCommit(Bitmap bitmapOnEdit, CanvasView canvasView) {
        // Returns with fewer than two vertices or a blocked layer, leaving points untouched.
        if (!isExclusive() || isInputBlocked()) {
            return;
        }

        double[] xpoints_i = new double[points.size()];
        double[] ypoints_i = new double[points.size()];

        for (int i = 0; i < points.size(); i++) {
            FloatPair fl = points.get(i);
            xpoints_i[i] = fl.width;
            ypoints_i[i] = fl.height;
        }

        // Stays true unless the brush mode's premium check fires; then nothing is painted and the
        // vertices remain for another try.
        boolean reset = true;
        switch (mode){
            case 0: // brush mode
                if (canvasView.showPremiumInducementIfLocked()) {
                    reset = false;
                    break;
                }
                PaintActivity.nFillBrush(xpoints_i, ypoints_i,
                        PaintActivity.nGetPlaneFigure(), bitmapOnEdit,
                        PaintActivity.nGetBrushIriNuki());
                break;
            case 1: // fill mode
                // Fill and select modes paint without the premium check.
                PaintActivity.nFillPolygon(xpoints_i, ypoints_i, bitmapOnEdit);
                break;
            default:// select mode
                // The select option chosen in the canvas view decides how the polygon combines
                // with the selection: add, subtract, or with neither option a plain
                // nFillSelectPolygon.
                int activeSelectOptionId = canvasView.getActiveSelectOptionId();
                boolean addSelectionOnShift = activeSelectOptionId == R.id.radioButton_select_option_add;
                boolean subtractSelectionOnCtrl = activeSelectOptionId == R.id.radioButton_select_option_delete;

                if (addSelectionOnShift) {
                    // hold Shift while selecting to add to the selection
                    PaintActivity.nKeyDownShift(bitmapOnEdit);
                } else if (subtractSelectionOnCtrl) {
                    // hold Control while selecting to remove from the selection
                    PaintActivity.nKeyDownControl(bitmapOnEdit);
                }
                PaintActivity.nFillSelectPolygon(xpoints_i, ypoints_i, bitmapOnEdit);

                // release the held modifier key
                if (addSelectionOnShift) {
                    // Pairs with the down call above, so the key is released before the method
                    // returns.
                    PaintActivity.nKeyUpShift(bitmapOnEdit);
                } else if (subtractSelectionOnCtrl) {
                    PaintActivity.nKeyUpControl(bitmapOnEdit);
                }
                break;
        }
        // After a committed shape, point mode is switched off and the list is emptied for the next
        // polygon.
        if (reset) {
            PaintActivity.nSetPolygonPointMode(false);
            points.clear();
            dragging = false;
        }
    }

    @Override
    public void onDetach(CanvasView canvasView) {
        if (!points.isEmpty()) {
            // Removes the newest vertex: A,B,C leave A,B and selectedIndex 2, which means no grab.
            points.remove(points.size() - 1);
        }
        selectedIndex = points.size();
        dragging = false;
        hasSelection = false;

        // Point mode stays on only while vertices remain.
        PaintActivity.nSetPolygonPointMode(!points.isEmpty());

        canvasView.needsRedraw = true;
    }

    @Override
    public void draw(Canvas canvas) {
        float[] lastPoint = PaintActivity.
                nImageToClientView(lastX, lastY);

        if (!points.isEmpty()) {
            for (int i = 0; i < points.size(); i++) {
                FloatPair fl = points.get(i);
                float []pt = PaintActivity.nImageToClientView(fl.width, fl.height);
                // A grabbed vertex is drawn at the live touch, so it follows the finger before up
                // stores it.
                if (i == selectedIndex) {
                    pt = PaintActivity.nImageToClientView(lastX, lastY);
                }

                // The first vertex is a square 40 px wide and the others are circles of radius 20,
                // each stroked black and then white.
                if (i == 0) {
                    canvas.drawRect(pt[0] - 20.0f, pt[1] - 20.0f, pt[0] + 20.0f, pt[1] + 20.0f,
                            AppUtils.getBlackStrokePaint());
                    canvas.drawRect(pt[0] - 20.0f, pt[1] - 20.0f, pt[0] + 20.0f, pt[1] + 20.0f,
                            AppUtils.getWhiteStrokePaint());
                } else {
                    FloatPair fl0 = points.get(i - 1);
                    float []pt0 = PaintActivity.nImageToClientView(fl0.width, fl0.height);

                    // An edge that starts at the grabbed vertex also starts from the live touch,
                    // so both edges meeting it follow the finger. No closing edge from the last
                    // vertex back to the first is drawn.
                    if (i - 1 == selectedIndex) {
                        pt0 = lastPoint;
                    }
                    canvas.drawCircle(pt[0], pt[1], 20.0f, AppUtils.getBlackStrokePaint());
                    canvas.drawCircle(pt[0], pt[1], 20.0f, AppUtils.getWhiteStrokePaint());
                    canvas.drawLine(pt0[0], pt0[1], pt[0], pt[1], AppUtils.getBlackStrokePaint());
                    canvas.drawLine(pt0[0], pt0[1], pt[0], pt[1], AppUtils.getWhiteStrokePaint());
                }
            }
        }

        if (!hasSelection) {
            if (dragging) {
                // The pending handle is a square when selectedIndex is 0 (no vertices yet),
                // otherwise a circle.
                if (selectedIndex == 0) {
                    canvas.drawRect(lastPoint[0] - 20.0f, lastPoint[1] - 20.0f, lastPoint[0] + 20.0f, lastPoint[1] + 20.0f,
                            AppUtils.getBlackStrokePaint());
                    canvas.drawRect(lastPoint[0] - 20.0f, lastPoint[1] - 20.0f, lastPoint[0] + 20.0f, lastPoint[1] + 20.0f,
                            AppUtils.getWhiteStrokePaint());
                } else {
                    canvas.drawCircle(lastPoint[0], lastPoint[1], 20.0f, AppUtils.getBlackStrokePaint());
                    canvas.drawCircle(lastPoint[0], lastPoint[1], 20.0f, AppUtils.getWhiteStrokePaint());
                }
            }

            // Rubber-band line from the newest stored vertex to the live touch, drawn only while
            // no vertex is grabbed.
            if (!points.isEmpty() && dragging) {
                FloatPair fl0 = points.get(points.size() - 1);
                float []pt0 = PaintActivity.nImageToClientView(fl0.width, fl0.height);

                canvas.drawLine(pt0[0], pt0[1], lastPoint[0], lastPoint[1], AppUtils.getBlackStrokePaint());
                canvas.drawLine(pt0[0], pt0[1], lastPoint[0], lastPoint[1], AppUtils.getWhiteStrokePaint());
            }
        }
    }

    @Override
    public ToolType getAction() {
        return null;
    }

    @Override
    public void setAction(ToolType action) {

    }
}
