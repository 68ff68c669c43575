/*
 * Text view that paints its text twice into a cached bitmap and then copies that bitmap to the
 * screen. The first pass draws the text as a stroke in the outline color, and the second draws it
 * normally on top. The bitmap is rebuilt only while the dirty flag is set; invalidate sets the
 * flag and a finished rebuild clears it.
 */
package com.brivoro.android.paint.tablet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.brivoro.android.paint.tablet.R;

/**
 * TextView with outline
 *
 * The outline color and width are read from the styled attributes.
 */
public class OutlinedTextView extends androidx.appcompat.widget.AppCompatTextView {
    public boolean dirty = true;
    public Bitmap bitmap;
    public final float outlineWidth;
    public final int outlineColor;

    public OutlinedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        try (TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(
                        attributeSet, R.styleable.OutlinedTextView, 0, 0)) {
            // The indexes follow the order of the OutlinedTextView styleable. If an attribute is
            // unset, the color falls back to black and the width to 1 pixel.
            outlineColor = typedArray.getColor(0, Color.BLACK);
            outlineWidth = typedArray.getDimension(1, 1);
        }
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        dirty = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Rebuilt when dirty or when no bitmap exists yet; otherwise the cached image is drawn
        // unchanged.
        if (dirty || bitmap == null) {
            // Sized to the current view. Bitmap.createBitmap throws when the width or height is
            // zero, so the view must be laid out with a nonzero size before it draws.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas offscreenCanvas = new Canvas(bitmap);

            if (outlineWidth > 0) {
                CharSequence text = getText();
                int currentColor = getCurrentTextColor();

                Paint.Style style = getPaint().getStyle();
                Paint.Join join = getPaint().getStrokeJoin();
                float miter = getPaint().getStrokeMiter();
                float width = getPaint().getStrokeWidth();

                // The stroke is centred on each glyph edge, so a width of 4 reaches 2 pixels
                // outside the glyph, and the later fill pass covers the inner half.
                getPaint().setStyle(Paint.Style.STROKE);
                getPaint().setStrokeJoin(Paint.Join.MITER);
                getPaint().setStrokeMiter(outlineWidth);
                getPaint().setStrokeWidth(outlineWidth);

                setTextColor(outlineColor);
                super.onDraw(offscreenCanvas);

                // The text, the paint's style, join, miter and width, and the text color are
                // restored after the stroke pass, so the fill pass draws with the normal settings.
                setText(text);
                getPaint().setStyle(style);
                getPaint().setStrokeJoin(join);
                getPaint().setStrokeMiter(miter);
                getPaint().setStrokeWidth(width);
                setTextColor(currentColor);
            }

            // Runs whether or not an outline was drawn, placing the filled text over the stroke.
            super.onDraw(offscreenCanvas);
            dirty = false;
        }

        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
