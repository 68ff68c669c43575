/*
 * Tests whether an element has the same brush id as a fixed brush. The mode decides how the
 * element is cast, so one class can filter both lists of entries and lists of brushes.
 */
package app.ui;

import com.brivoro.android.paint.tablet.model.Brush;

import java.util.function.Predicate;

public final class BrushIdPredicate implements Predicate {
    public final Brush brush;
    public final int mode;

    public BrushIdPredicate(Brush brush, int mode) {
        this.mode = mode;
        this.brush = brush;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        Brush brush = this.brush;
        switch (mode) {
            case 0:
                // Mode 0 expects a BrushEntry and compares the id of the brush it wraps.
                return ((BrushEntry) obj).brush.mId.equals(brush.mId);
            default:
                // Any other mode expects a Brush itself; an element of another type throws
                // ClassCastException.
                return ((Brush) obj).mId.equals(brush.mId);
        }
    }
}
