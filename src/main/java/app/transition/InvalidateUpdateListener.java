/*
 * On every animation frame, invalidates the overlay so that its onDraw reads the new animated
 * value; the type picks a switch branch, but both branches call the same invalidate.
 */
package app.transition;

import android.animation.ValueAnimator;

public final class InvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final OverlayView view;
    public final int type;

    public InvalidateUpdateListener(final OverlayView view, final int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                this.view.invalidate();
                return;
            default:
                this.view.invalidate();
                return;
        }
    }
}
