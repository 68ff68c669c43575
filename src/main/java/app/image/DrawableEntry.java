/*
 * Immutable pair of a BitmapDrawable and a cached flag, equal to another pair when both parts
 * match.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableEntry {
    public final BitmapDrawable drawable;
    public final boolean isCached;

    public DrawableEntry(BitmapDrawable drawable, boolean isCached) {
        this.drawable = drawable;
        this.isCached = isCached;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableEntry)) {
            return false;
        }
        DrawableEntry drawableEntry = (DrawableEntry) obj;
        if (this.drawable.equals(drawableEntry.drawable) && this.isCached == drawableEntry.isCached) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines both fields consistently with equals: a drawable hash of 10 with isCached true
        // gives 10*31 + 1231 = 1541.
        return Boolean.hashCode(this.isCached) + (this.drawable.hashCode() * 31);
    }
}
