/*
 * Full-screen overlay that paints a solid background and, while an item animates, clears that
 * item's shape out of it to show the content beneath. OverlayManager.playNext sets animator and
 * item; until then onDraw paints only the background.
 */
package app.transition;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.adapter.ItemClickListener;
import app.holder.TypedHolder;
import spotlight.SpotlightConfig;

public final class OverlayView extends FrameLayout {
    public final int colorRes;
    public ValueAnimator animator;
    public final Paint backgroundPaint;
    public SpotlightConfig item;
    public final Paint clearPaint;


    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final Paint paint = this.backgroundPaint;
        // Resolved on every draw, so colorRes must be a color resource id.
        paint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
        canvas.drawRect(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight(), paint);
        final ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            return;
        }
        final SpotlightConfig target = this.item;
        if (target != null) {
            // Punch the current target shape out of the background.
            target.motion.draw(canvas, target.startPoint, (Float) valueAnimator.getAnimatedValue(), this.clearPaint);
        }
    }


    public OverlayView(final Context context, final int colorRes, final TypedHolder holder) {
        super(context, null);
        this.backgroundPaint = new Paint();
        this.clearPaint = new Paint();
        this.colorRes = colorRes;
        this.bringToFront();
        // FrameLayout skips onDraw by default; without this line neither the background nor the
        // cutout would be drawn.
        this.setWillNotDraw(false);

        // CLEAR gives transparency only inside an offscreen layer; drawn straight to the window it
        // would leave black pixels instead of showing the activity beneath.
        this.setLayerType(LAYER_TYPE_HARDWARE, null);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.setOnClickListener(new ItemClickListener(9, this, holder));
    }
}
