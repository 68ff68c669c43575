/*
 * Paints a horizontal gradient from fully transparent at the left to the stored colour at the
 * right, over a background drawable. Red is the colour until setColor replaces it and triggers a
 * redraw.
 */
package com.github.alsario.smoothcolorpicker;

import com.brivoro.android.paint.tablet.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class AlphaView extends View {
    private int color = Color.RED;

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_alpha_view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // The start colour has zero alpha, so the left end shows the background resource; CLAMP
        // repeats the end colours outside the bounds.
        Shader shader = new LinearGradient(0, 0, getWidth(), 0, 0x00000000, color, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRect(rect, paint);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }
}
