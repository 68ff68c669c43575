/*
 * Feeds a touch stroke to PaintActivity through nTouchBegin, nTouchMove and nTouchEnd, choosing
 * one pressure value for each event. The mode fixed at construction decides which pair of static
 * flags is read. Mode 0 reads stylusPressureOn and pressureEnabled, and every other mode reads the
 * Alt pair. With the stylus flag set, pressure comes from the first stylus pointer and is kept in
 * pen between events. Otherwise it is the event's own pressure or a constant 1.0. Touch down calls
 * nClearDirty before beginning the stroke, while move and up set the view's needsRedraw flag after
 * forwarding.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.enums.ToolType;

public final class BrushTool implements PaintTool {

    /** Last pressure read from a stylus pointer. */
    public float pen;
    /**
     * Static, so every BrushTool instance shares it, and only the mode 0 branches read this pair.
     * stylusPressureOn is checked first, and while it is true pressureEnabled is ignored.
     */
    public static boolean pressureEnabled;
    public static boolean stylusPressureOn;
    /**
     * The same rule as the pair above, read by every mode other than 0, so the two modes can be
     * configured apart.
     */
    public static boolean pressureEnabledAlt;
    public static boolean stylusPressureOnAlt;

    /**
     * Every touch handler switches on this with case 0 and a default. Any value other than 0, not
     * only 1, therefore takes the Alt-flag path.
     */
    public final int mode;

    public BrushTool(int mode) {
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
        // No mode stores the action, and isExclusive gives false in every mode, so getAction below
        // returns null whatever was set.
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
        // onCommit, onCancel, draw and onDetach do nothing in any mode, so the tool renders
        // nothing of its own in draw.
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
            }
            case 1 -> {
            }
            default -> {
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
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
                // x and y come from getX/getY, which report pointer index 0, even when the
                // pressure below is taken from a stylus at another index.
                float x = event.getX();
                float y = event.getY();
                // This runs before nTouchBegin, and only on touch down, not on move or up.
                PaintActivity.nClearDirty();
                if (stylusPressureOn) {
                    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
                    // Scans pointers in index order and stops at the first whose tool type is
                    // stylus; for example, a finger at index 0 and a stylus at index 1 reporting
                    // 0.6 make pen 0.6. When no pointer is a stylus, pen is not written and keeps
                    // the pressure of an earlier event. It is 0 if this instance never saw a
                    // stylus, since a float field starts at 0.
                    for (int i=0; i<event.getPointerCount(); i++) {
                        event.getPointerProperties(i, properties);
                        event.getPointerCoords(i, coords);
                        if (properties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                            pen = coords.pressure;
                            break;
                        }
                    }
                    PaintActivity.nTouchBegin(canvasBitmap, x, y, pen);
                } else {
                    // Without the stylus flag, pressureEnabled chooses between the event's own
                    // pressure and a fixed 1.0. For example, a finger reporting 0.3 is passed as
                    // 0.3 only when pressureEnabled is true.
                    PaintActivity.nTouchBegin(canvasBitmap,
                            x, y,
                            pressureEnabled ? event.getPressure() : 1.0f);
                }
            }
            // Identical steps to mode 0, but reading stylusPressureOnAlt and pressureEnabledAlt;
            // pen is the same field in both branches.
            default -> {
                float x = event.getX();
                float y = event.getY();
                PaintActivity.nClearDirty();
                if (stylusPressureOnAlt) {
                    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
                    for (int i=0; i<event.getPointerCount(); i++) {
                        event.getPointerProperties(i, properties);
                        event.getPointerCoords(i, coords);
                        if (properties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                            pen = coords.pressure;
                            break;
                        }
                    }
                    PaintActivity.nTouchBegin(canvasBitmap, x, y, pen);
                } else {
                    PaintActivity.nTouchBegin(canvasBitmap,
                            x, y,
                            pressureEnabledAlt ? event.getPressure() : 1.0f);
                }
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        switch (mode) {
            case 0 -> {
                float x = event.getX();
                float y = event.getY();
                // Pressure is chosen again on every move, so the value passed to nTouchMove can
                // change from one move to the next.
                if (stylusPressureOn) {
                    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
                    for (int i=0; i<event.getPointerCount(); i++) {
                        event.getPointerProperties(i, properties);
                        event.getPointerCoords(i, coords);
                        if (properties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                            pen = coords.pressure;
                            break;
                        }
                    }

                    PaintActivity.nTouchMove(canvasBitmap, x, y, pen);
                } else {
                    PaintActivity.nTouchMove(canvasBitmap,
                            x, y,
                            pressureEnabled ? event.getPressure() : 1.0f);
                }
                // Marks the view for redraw after the move is forwarded; touch down leaves this
                // flag alone.
                view.needsRedraw = true;
            }
            default -> {
                float x = event.getX();
                float y = event.getY();
                if (stylusPressureOnAlt) {
                    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
                    for (int i=0; i<event.getPointerCount(); i++) {
                        event.getPointerProperties(i, properties);
                        event.getPointerCoords(i, coords);
                        if (properties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                            pen = coords.pressure;
                            break;
                        }
                    }

                    PaintActivity.nTouchMove(canvasBitmap, x, y, pen);
                } else {
                    PaintActivity.nTouchMove(canvasBitmap,
                            x, y,
                            pressureEnabledAlt ? event.getPressure() : 1.0f);
                }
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
                if (stylusPressureOn) {
                    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
                    for (int i=0; i<event.getPointerCount(); i++) {
                        event.getPointerProperties(i, properties);
                        event.getPointerCoords(i, coords);
                        if (properties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                            pen = coords.pressure;
                            break;
                        }
                    }

                    // The release point goes to nTouchEnd with a pressure picked by the same rule
                    // as moves.
                    PaintActivity.nTouchEnd(canvasBitmap, x, y, pen);
                } else {
                    PaintActivity.nTouchEnd(canvasBitmap,
                            x, y,
                            pressureEnabled ? event.getPressure() : 1.0f);
                }
                view.needsRedraw = true;
            }
            default -> {
                float x = event.getX();
                float y = event.getY();
                if (stylusPressureOnAlt) {
                    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
                    for (int i=0; i<event.getPointerCount(); i++) {
                        event.getPointerProperties(i, properties);
                        event.getPointerCoords(i, coords);
                        if (properties.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                            pen = coords.pressure;
                            break;
                        }
                    }

                    PaintActivity.nTouchEnd(canvasBitmap, x, y, pen);
                } else {
                    PaintActivity.nTouchEnd(canvasBitmap,
                            x, y,
                            pressureEnabledAlt ? event.getPressure() : 1.0f);
                }
                view.needsRedraw = true;
            }
        }
    }

}
