/*
 * Collects the vertices of an open polyline on screen and, on commit, strokes them with the
 * current brush through PaintActivity. A touch down grabs any existing vertex inside a hit box or
 * prepares a new one, and move tracks the live touch. Up appends a vertex or moves the grabbed
 * one. draw shows the handles, straight edges and a rubber-band line from the newest vertex.
 * Commit needs at least two vertices and empties the list, and onDetach drops the newest vertex.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.ArrayList;

import com.brivoro.android.paint.tablet.enums.ToolType;
import annotation.FloatPair;

public final class PolylineTool implements PaintTool {

    public float lastX, lastY;
    /**
     * Vertices in image coordinates, in tap order; FloatPair's width and height hold x and y.
     */
    public ArrayList<FloatPair> points;
    /**
     * Grabbed vertex index, or points.size() when none is grabbed; 0 with an empty list makes the
     * pending handle a square.
     */
    public int selectedIndex;
    public boolean dragging;
    /**
     * True when the last down landed on a vertex, so up moves it instead of adding one; onCancel
     * also sets it.
     */
    public boolean hasSelection;

    public PolylineTool() {
        points = new ArrayList<>();
    }

    @Override
    public boolean isExclusive() {
        // True once there are two vertices, the count onCommit needs.
        return points.size() >= 2;
    }

    @Override
    public void onTouchDown(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // On a folder, text, locked or hidden layer the down changes nothing.
        if (!PaintActivity.isActiveLayerFolderOrText() &&
                !PaintActivity.isActiveLayerLocked() &&
                !PaintActivity.isActiveLayerHidden()) {

            dragging = true;

            float[] coordinateStroke = PaintActivity.nClientToImageView(
                    x, y);

            lastX = coordinateStroke[0];
            lastY = coordinateStroke[1];

            if (points.size() >= 1) {
                // Square hit box of side 2 × 24 × density in view pixels; unlike the polygon tool,
                // the first vertex can be grabbed too, and the earliest vertex in range wins.
                float[] vertex = PaintActivity.nImageToClientView(lastX, lastY);
                double radius = 24.0 * canvasView.getDensity();

                selectedIndex = points.size();
                hasSelection = false;
                for (int i = 0; i < points.size(); i++) {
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
                selectedIndex = 0;
                hasSelection = false;
            }

            canvasView.needsRedraw = true;
        }
    }

    @Override
    public void onTouchMove(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // A blocked move leaves the live position where it was.
        if (PaintActivity.isActiveLayerFolderOrText() ||
                PaintActivity.isActiveLayerLocked() ||
                PaintActivity.isActiveLayerHidden()) {
            return;
        }

        float[] coordinateStroke = PaintActivity.nClientToImageView(
                x, y);

        lastX = coordinateStroke[0];
        lastY = coordinateStroke[1];

        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        if (PaintActivity.isActiveLayerFolderOrText() ||
                PaintActivity.isActiveLayerLocked() ||
                PaintActivity.isActiveLayerHidden()) {
            return;
        }

        float[] coordinateStroke = PaintActivity.nClientToImageView(
                x, y);

        lastX = coordinateStroke[0];
        lastY = coordinateStroke[1];
        dragging = true;

        // Without a grab the release adds a vertex at the end; with one it replaces the grabbed
        // vertex, so A,B with index 0 grabbed and released at C become C,B.
        if (!hasSelection) {
            points.add(new FloatPair(lastX, lastY));
        } else {
            // After onCancel selectedIndex equals points.size(), so such an up returns here and
            // adds nothing.
            if (selectedIndex < 0 || selectedIndex >= points.size()) {
                return;
            }
            points.set(selectedIndex, new FloatPair(lastX, lastY));
        }

        // Whenever this line is reached the list is non-empty, so true is passed.
        PaintActivity.nSetPolylinePointMode(points.size() >= 1);
    }

    @Override
    public void onCancel(Bitmap bitmapOnEdit) {
        // Stops draw from painting the pending handle and rubber-band line, and drops any grab.
        // The vertices are kept.
        hasSelection = true;
        selectedIndex = points.size();
    }

    @Override
    public void onCommit(Bitmap bitmapOnEdit, CanvasView canvasView) {
        // With fewer than two vertices or a blocked layer nothing happens and the vertices stay.
        if (points.size() >= 2 &&
                !PaintActivity.isActiveLayerFolderOrText() &&
                !PaintActivity.isActiveLayerLocked() &&
                !PaintActivity.isActiveLayerHidden()) {

            if (canvasView.showPremiumInducementIfLocked()) {
                // nothing is drawn and the points are kept
                return;
            }

            // The arrays are filled in the loop and handed to nFillBrush on its last pass, once
            // every entry is set.
            double[] xpoints_i = new double[points.size()];
            double[] ypoints_i = new double[points.size()];

            for (int i = 0; i < points.size(); i++) {
                FloatPair fl = points.get(i);
                xpoints_i[i] = fl.width;
                ypoints_i[i] = fl.height;

                if (i == points.size() - 1) {
                    PaintActivity.nFillBrush(xpoints_i, ypoints_i,
                            PaintActivity.nGetPlaneFigure(), bitmapOnEdit,
                            PaintActivity.nGetBrushIriNuki());
                }
            }

            // After painting, point mode is switched off and the list is emptied for the next
            // polyline.
            PaintActivity.nSetPolylinePointMode(false);

            points.clear();
            dragging = false;
        }
    }

    @Override
    public void onDetach(CanvasView canvasView) {
        // Removes the newest vertex: three vertices leave two and selectedIndex 2, which means no
        // grab.
        if (points.size() > 0) {
            points.remove(points.size() - 1);
        }
        selectedIndex = points.size();
        dragging = false;
        hasSelection = false;

        PaintActivity.nSetPolylinePointMode(points.size() >= 1);

        canvasView.needsRedraw = true;
    }

    @Override
    public void draw(Canvas canvas) {
        float[] lastPoint = PaintActivity.
                nImageToClientView(lastX, lastY);

        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                FloatPair fl = points.get(i);
                float []pt = PaintActivity.nImageToClientView(fl.width, fl.height);
                // A grabbed vertex is drawn at the live touch until up stores it.
                if (i == selectedIndex) {
                    pt = PaintActivity.nImageToClientView(lastX, lastY);
                }

                if (i == 0) {
                    canvas.drawRect(pt[0] - 20.0f, pt[1] - 20.0f, pt[0] + 20.0f, pt[1] + 20.0f,
                            AppUtils.getBlackStrokePaint());
                    canvas.drawRect(pt[0] - 20.0f, pt[1] - 20.0f, pt[0] + 20.0f, pt[1] + 20.0f,
                            AppUtils.getWhiteStrokePaint());
                } else {
                    FloatPair fl0 = points.get(i - 1);
                    float []pt0 = PaintActivity.nImageToClientView(fl0.width, fl0.height);

                    // An edge that starts at the grabbed vertex also starts from the live touch,
                    // so both edges meeting it follow the finger.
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

        // The pending handle shows only with no grab and during a touch; it is a square when no
        // vertices exist yet.
        if (!hasSelection) {
            if (dragging) {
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

            // Rubber-band line from the newest stored vertex to the live touch, previewing the
            // segment that up would add.
            if (points.size() > 0 && dragging) {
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
