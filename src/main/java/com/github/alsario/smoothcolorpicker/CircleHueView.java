/*
 * Draws the hue ring in two passes at the same radius. A translucent grey ring at the full stroke
 * width goes down first, then a hue sweep 2dp narrower on top, which leaves a 1dp grey edge on
 * each side. The stroke width comes from setStrokeWidth and triggers a redraw.
 */
package com.github.alsario.smoothcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleHueView extends View {
    private float strokeWidth;

    public CircleHueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x33424242);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() / 2.0f - strokeWidth / 2.0f, paint);

        // SweepGradient runs clockwise from the right on screen, so listing the hues in reverse
        // makes them rise counter-clockwise in 60-degree steps. This matches the overlay, where
        // hue 90 is at the top.
        int[] colors = {
            0xffff0000,
            0xffff00ff,
            0xff0000ff,
            0xff00ffff,
            0xff00ff00,
            0xffffff00,
            0xffff0000
        };
        Shader shader = new SweepGradient(getWidth() / 2, getHeight() / 2, colors, null);

        float density = getResources().getDisplayMetrics().density;
        float inStrokeWidth = strokeWidth - density * 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(inStrokeWidth);
        paint.setShader(shader);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() / 2.0f - strokeWidth / 2.0f, paint);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
