package spotlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A rounded-rectangle spotlight of the given height, width and corner radius in pixels, centred on
 * the target point; the animated value scales it up from the centre.
 */
public final class RoundedRectShape implements CoachMark {
    public final float height;
    public final float width;
    public final float radius;

    public RoundedRectShape(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }

    @Override
    public final void draw(Canvas canvas, PointF point, float value, Paint paint) {
        float halfWidth = value * width / 2f;
        float halfHeight = value * height / 2f;
        RectF rect = new RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth, point.y + halfHeight);
        canvas.drawRoundRect(rect, value * radius, value * radius, paint);
    }
}
