/*
 * Each animation frame is passed on with the stored target and view, so one listener instance
 * serves a single target and view for its whole life.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.I7;
import com.inmobi.media.Z0;

// Animation listener that forwards to one of two handlers, chosen by kind
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final I7 target;
    public final View view;
    public final int kind;

    public AnimationUpdateListener(I7 target, View view, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Kind 0 picks Z0.a; every other value, such as 1 or -3, falls through to Z0.b.
        switch (kind) {
            case 0:
                Z0.a(target, view, animator);
                break;
            default:
                Z0.b(target, view, animator);
                break;
        }
    }
}
