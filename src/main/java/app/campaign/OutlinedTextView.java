/*
 * Text view that draws its text twice: first as a white 4-pixel stroke, then normally on top of
 * it, giving an outline.
 */
package app.campaign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

public final class OutlinedTextView extends AppCompatTextView {
    public final Paint strokePaint;

    public OutlinedTextView(Context context) {
        super(context);
        // Copies the view's own paint; onDraw keeps the outline's typeface and text size in step with it.
        Paint paint = new Paint(getPaint());
        this.strokePaint = paint;
        paint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(4.0f);
        this.strokePaint.setColor(-1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.strokePaint.setTextSize(getPaint().getTextSize());
        this.strokePaint.setTypeface(getPaint().getTypeface());
        // The outline is centred across the full width on the baseline; for a 200-wide view and
        // 120-wide text it starts at x = 40.
        canvas.drawText(getText().toString(),
                (getWidth() - this.strokePaint.measureText(getText().toString())) / 2.0f, getBaseline(),
                this.strokePaint);
        // super.onDraw runs last so the filled text covers the inner half of the stroke.
        super.onDraw(canvas);
    }
}
