/*
 * Paints the saturation/value square for the current hue in two layers. First comes a
 * left-to-right gradient from white to the fully saturated hue, then a top-to-bottom gradient from
 * transparent to black over it. The top right shows the pure hue and the bottom edge goes black.
 * onDraw draws into bounds, which onSizeChanged builds.
 */
package com.github.alsario.smoothcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class SvView extends View {
    private float hue = 0;

    private Paint paint = new Paint();
    private RectF bounds;

    public SvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw needs bounds, so it depends on this having run at least once.
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Hue at full saturation and value, e.g. hue 120 gives opaque green, 0xff00ff00.
        int hsvColor = Color.HSVToColor(new float[] {hue, 1.0f, 1.0f});
        Shader svShader = new LinearGradient(0, 0, getWidth(), 0, 0xffffffff, hsvColor, Shader.TileMode.CLAMP);
        paint.setShader(svShader);
        canvas.drawRect(bounds, paint);

        // The second pass darkens toward the bottom without a new paint; only the shader changes.
        Shader valueShader = new LinearGradient(0, 0, 0, getHeight(), 0x00000000, 0xff000000, Shader.TileMode.CLAMP);
        paint.setShader(valueShader);
        canvas.drawRect(bounds, paint);
    }

    public void setHue(float hue) {
        this.hue = hue;
        invalidate();
    }
}
