package spotlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Shape of a spotlight target: draws the lit area around a point, grown by the animated value
 * (0 to 1).
 */
public interface CoachMark {
    void draw(Canvas canvas, PointF point, float value, Paint paint);
}
