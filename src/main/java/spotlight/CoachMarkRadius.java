package spotlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A round spotlight of the given radius in pixels; the animated value scales it up from the
 * centre.
 */
public final class CoachMarkRadius implements CoachMark {
    public final float radius;

    public CoachMarkRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public final void draw(Canvas canvas, PointF point, float value, Paint paint) {
        canvas.drawCircle(point.x, point.y, value * radius, paint);
    }
}
