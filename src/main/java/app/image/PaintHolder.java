/*
 * Holds one Paint built with flag value 3, shared through a static field.
 */
package app.image;

import android.graphics.Paint;

public abstract class PaintHolder {
    public static final Paint defaultPaint = new Paint(3);
}
