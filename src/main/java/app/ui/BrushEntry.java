/*
 * Mutable pair of a brush and an int index, with no behavior of its own.
 */
package app.ui;

import com.brivoro.android.paint.tablet.model.Brush;

public final class BrushEntry {
    public Brush brush;
    public int index;
}
