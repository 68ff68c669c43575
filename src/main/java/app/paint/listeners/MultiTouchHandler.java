/*
 * Tracks up to two pointers on the canvas and turns their motion into a view transform, and turns
 * a quick multi-finger tap into undo or redo. A second finger down cancels a stroke in progress
 * for most tools, records both finger positions in the CanvasTransformTracker and stamps
 * canvasView.lastTime. Later moves build a scale-and-rotate matrix that maps the recorded pair
 * onto the current pair. The final up clears both slots and, if it comes within 300 ms of the
 * stamp, runs undo or redo. Drifting over 10 pixels, or a fourth finger, zeroes lastTime and voids
 * the tap.
 */
package app.paint.listeners;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.enums.ToolType;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasTransformTracker;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public final class MultiTouchHandler {
    /**
     * Pointer id of the first tracked finger, or -1 when that slot is empty; the primary and
     * secondary pair drive the transform.
     */
    public int primaryPointerId;
    public int secondaryPointerId;
    public final CanvasView canvasView;
    public PointF primaryStartPoint;
    public PointF secondaryStartPoint;
    /**
     * Set when a third finger lands while two are tracked. It switches the tap from undo to redo
     * and is cleared on the final up and on a new first down.
     */
    public boolean secondTouchPending;
    /**
     * Holds the recorded reference points and the base matrices that each move is measured
     * against.
     */
    public final CanvasTransformTracker transform;

    public MultiTouchHandler(CanvasView canvasView, CanvasTransformTracker transform) {
        this.canvasView = canvasView;
        this.secondTouchPending = false;
        this.primaryStartPoint = new PointF(0f, 0f);
        this.secondaryStartPoint = new PointF(0f, 0f);
        this.transform = transform;
    }

    public final void onTouchEvent(MotionEvent event) {
        // The action index is meaningful only for the down and up actions; MOVE looks up the
        // tracked pointers again by id further below.
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        final float x = event.getX(index);
        final float y = event.getY(index);
        switch (action) {
            default: {
                break;
            }

            case MotionEvent.ACTION_UP: {
                // The last finger is up, so both slots reset and the tracker is marked
                // uninitialized before the next gesture records again.
                primaryPointerId = -1;
                secondaryPointerId = -1;
                if(canvasView.stylusTouchActive) {
                    canvasView.stylusTouchActive = false;
                    // stylusTouchActive is set by every second-finger down, so the view transform
                    // is finished only for gestures that had one.
                    canvasView.finishViewTransform();
                }
                transform.initialized = false;
                // A quick tap with two fingers, or with a third finger added
                if (System.currentTimeMillis() - canvasView.lastTime < 300) {
                    // Example: a second finger at 1000 ms and the last up at 1250 ms gives 250 <
                    // 300, so two fingers undo and a pending third redoes; a lastTime of 0 makes
                    // the gap far too large.
                    if (canvasView.undoOnTwoFingerTap) {
                        if (!secondTouchPending) {
                            if (canvasView.listener != null) {
                                ((PaintMenuListener2) canvasView.listener).fragment.undo();
                            }
                        } else {
                            if (canvasView.listener != null) {
                                ((PaintMenuListener2) canvasView.listener).fragment.redo();
                            }
                        }
                    }
                }
                secondTouchPending = false;
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                // A fresh gesture: the first finger becomes primary, and any leftover secondary or
                // pending-third state is dropped.
                primaryPointerId = id;
                primaryStartPoint = new PointF(x, y);
                secondaryPointerId = -1;
                secondTouchPending = false;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Only the matching slot empties, and lifting an untracked extra finger changes
                // nothing. While a slot is empty, MOVE stops transforming until a new finger fills
                // it.
                if (primaryPointerId == id) {
                    primaryPointerId = -1;
                } else if (secondaryPointerId == id) {
                    secondaryPointerId = -1;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                CanvasView view = canvasView;
                // Lets ACTION_UP know that a two-finger interaction needs its view transform
                // finished.
                view.stylusTouchActive = true;

                ToolType tool = view.currentToolType;
                // The material tool only shows a warning, and the filter no-zoom and lineart tools
                // skip the stroke cancel and zoom readout; the pointer tracking below still runs
                // for every tool.
                if (tool == ToolType.MATERIAL_TOOL) {
                    Toast.makeText(view.getContext().getApplicationContext(), R.string.message_warning_cannot_scale_or_move, Toast.LENGTH_SHORT)
                            .show();
                } else if (tool != ToolType.FILTER_NO_ZOOM_TOOL) {
                    if (tool != ToolType.LINEART_TOOL) {
                        // Once rotating is set, later finger downs skip cancelling the brush and
                        // refreshing the cache and matrix.
                        if (!view.rotating) {
                            view.rotating = true;
                            PaintActivity.nCancelBrush(view.canvasBitmap);
                            PaintActivity.nTouchEnd(view.canvasBitmap, 0.0F, 0.0F, 0.0F);
                            view.getCurrentTool().onCancel(view.canvasBitmap);
                            view.updateViewCache();
                            view.updateCanvasMatrix();
                        }
                        if (view.listener != null && view.zoomMagnification) {
                            ((PaintMenuListener2) view.listener).showZoomPercent();
                        }
                    }
                }
                // Start of a possible tap: ACTION_UP measures against this stamp, and drift or a
                // fourth finger resets it to 0.
                view.lastTime = System.currentTimeMillis();

                int pointerIndex;
                // If the primary is held and the secondary slot is free, the new finger becomes
                // secondary and the pair is recorded primary first. If both are held, the first
                // extra finger marks a pending third touch and any later one voids the tap.
                if (primaryPointerId != -1) {
                    if (secondaryPointerId == -1) {
                        pointerIndex = event.findPointerIndex(primaryPointerId);
                        secondaryPointerId = id;
                        secondaryStartPoint = new PointF(x, y);
                        transform.recordPoints(event.getX(pointerIndex), event.getY(pointerIndex), x, y);
                    } else if (!secondTouchPending) {
                        secondTouchPending = true;
                    } else {
                        view.lastTime = 0;
                    }
                } else {
                    // The primary lifted earlier, so the new finger takes that slot. If a
                    // secondary remains, the pair is recorded again with the new finger first.
                    primaryPointerId = id;
                    primaryStartPoint = new PointF(x, y);
                    if (secondaryPointerId != -1) {
                        pointerIndex = event.findPointerIndex(secondaryPointerId);
                        transform.recordPoints(x, y, event.getX(pointerIndex), event.getY(pointerIndex));
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // One-finger moves are ignored here because there is no pair to compare.
                if (primaryPointerId == -1 || secondaryPointerId == -1) {
                    break;
                }

                // 2点目がある
                final float x1 = event.getX(event.findPointerIndex(primaryPointerId));
                final float y1 = event.getY(event.findPointerIndex(primaryPointerId));
                final float x2 = event.getX(event.findPointerIndex(secondaryPointerId));
                final float y2 = event.getY(event.findPointerIndex(secondaryPointerId));

                float[][] recordedPoints = transform.points;
                double ax1 = recordedPoints[0][0];
                double ay1 = recordedPoints[0][1];
                double ax2 = recordedPoints[1][0];
                double ay2 = recordedPoints[1][1];

                // Treat the points as complex numbers: (P1-P2)/(A1-A2) = cosine + i·s. Its
                // magnitude is the scale and its angle the rotation from the recorded pair A to
                // the current pair P.
                double ax2_x1 = ax1 - ax2;
                double ay2_y1 = ay1 - ay2;
                double len2 = ax2_x1 * ax2_x1 + ay2_y1 * ay2_y1;
                // Skip the transform when the recorded points coincide
                if (!(len2 < 1e-7)) {
                    double y2_y1 = (double) y1 - y2;
                    double x2_x1 = (double) x1 - x2;
                    double a = (ax2_x1) * y2_y1 - (ay2_y1) * x2_x1;
                    double c = (ax2_x1) * x2_x1 + (ay2_y1) * y2_y1;
                    // Example: recorded (0,0),(10,0) and current (0,0),(0,20) give len2 100, a 200
                    // and c 0, so s is 2 and cosine is 0: doubled in size and turned 90 degrees.
                    double s = a / len2;
                    double cosine = c / len2;

                    float[] matrix = new float[9];
                    matrix[0] = (float) cosine;
                    matrix[1] = (float) (-s);
                    // These translation terms make the recorded first point land exactly on the
                    // current first finger.
                    matrix[2] = (float) (x1 - cosine * ax1 + ay1 * s);
                    matrix[3] = (float) (s);
                    matrix[4] = (float) (cosine);
                    matrix[5] = (float) (y1 - s * ax1 - cosine * ay1);
                    matrix[6] = 0f;
                    matrix[7] = 0f;
                    matrix[8] = 1f;

                    Matrix transformMatrix = new Matrix();
                    transformMatrix.setValues(matrix);

                    CanvasView view = transform.canvasView;
                    if (!view.gestureRotate) {
                        // Rotation disabled: remove the rotation part, keep scale and translation
                        transformMatrix.preConcat(transform.baseMatrix);
                        transformMatrix.getValues(matrix);
                        // The angle is read from the product with baseMatrix and undone about the
                        // midpoint between the fingers, so that midpoint stays put;
                        // inverseBaseMatrix then puts the result back relative to the base.
                        transformMatrix.postRotate(-(float) Math.toDegrees(Math.atan2((double) matrix[3], (double) matrix[0])), (float) ((double) x1 + (double) x2) * 0.5F, (float) ((double) y1 + (double) y2) * 0.5F);
                        transformMatrix.getValues(matrix);
                        matrix[3] = 0f;
                        matrix[1] = 0f;
                        transformMatrix.setValues(matrix);
                        transformMatrix.preConcat(transform.inverseBaseMatrix);
                    } else {
                        // Snap to the nearest multiple of 90 degrees when within 2 degrees
                        transformMatrix.getValues(matrix);
                        float angle = (float) Math.toDegrees(Math.atan2((double) matrix[3], (double) matrix[0]));
                        // snapDelta is the offset from the nearest multiple of 90. Angle 91.5
                        // gives floor(136.5/90) = 1, so the offset is 1.5 and gets rotated away;
                        // at 93 the offset is 3 and nothing snaps.
                        float snapDelta = angle - (float) (Math.floor((45.0F + angle) / 90.0F) * 90.0);
                        if (Math.abs(snapDelta) <= 2.0F) {
                            transformMatrix.postRotate(-snapDelta, (float) ((double) x1 + (double) x2) * 0.5F, (float) ((double) y1 + (double) y2) * 0.5F);
                        }
                    }

                    // The matrix is rebuilt from the recorded pair on every move, not accumulated
                    // from the previous move.
                    view.setTransformMatrix(transformMatrix);
                }

                // Squared distances are compared with 10 squared. A finger moved by 6 and 8 gives
                // 100, which is not greater, so the tap survives; anything farther cancels it.
                double dist = (Math.pow(10.0, 2.0));
                double dist1x = Math.pow(primaryStartPoint.x - x1, 2.0);
                double dist1y = Math.pow(primaryStartPoint.y - y1, 2.0);
                double dist1 = dist1x + dist1y;
                double dist2x = Math.pow(secondaryStartPoint.x - x2, 2.0);
                double dist2y = Math.pow(secondaryStartPoint.y - y2, 2.0);
                double dist2 = dist2x + dist2y;

                if (dist1 > dist || dist2 > dist) {
                    canvasView.lastTime = 0;
                }
                break;
            }
        }
    }
}
