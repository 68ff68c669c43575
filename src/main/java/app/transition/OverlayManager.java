/*
 * Runs a spotlight sequence over an activity. show() adds a full-screen OverlayView to the decor
 * view and fades it in; then playNext shows the head of pendingQueue with a 0-to-1 reveal
 * animation. The activity and the overlay are held in static weak references, so every instance
 * shares one current overlay. contextRef must be set to a live Activity before show() is called.
 * Dequeuing and the final fade-out happen in OverlayAnimatorListener.
 */
package app.transition;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.holder.TypedHolder;
import spotlight.SpotlightConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class OverlayManager {
    public static final int backgroundColor;
    public static final DecelerateInterpolator sharedInterpolator;
    public ArrayList pendingQueue;
    public static WeakReference contextRef;
    public DecelerateInterpolator fadeInterpolator;
    public int overlayColor;
    public boolean animating;
    /** The overlay closes when touched (OverlayView's click listener). */
    public boolean closeOnTouch;
    /**
     * Null until show() first runs; getOverlayView dereferences it directly, so calling
     * getOverlayView or playNext before then throws NullPointerException.
     */
    public static WeakReference overlayRef;

    static {
        backgroundColor = ColorResources.background;
        sharedInterpolator = new DecelerateInterpolator(2.0f);
    }

    public static void playNext(final OverlayManager overlayManager) {
        // Does nothing when the queue is null or empty or the overlay has been collected; the head
        // item is read here, not removed.
        if (overlayManager.pendingQueue != null && overlayManager.pendingQueue.size() > 0 && getOverlayView() != null) {
            final SpotlightConfig config = (SpotlightConfig) overlayManager.pendingQueue.get(0);
            final OverlayView overlay = getOverlayView();
            overlay.removeAllViews();
            // Only the current item's view stays inside the overlay.
            overlay.addView(config.view);

            final OverlayAnimatorListener startListener = new OverlayAnimatorListener(config, 3);
            overlay.item = config;
            (overlay.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f})).addUpdateListener(new InvalidateUpdateListener(overlay, 0));
            overlay.animator.setInterpolator(config.interpolator);
            overlay.animator.setDuration(config.duration);
            overlay.animator.addListener(startListener);
            overlay.animator.start();
        }
    }

    public static OverlayView getOverlayView() {
        return (OverlayView) overlayRef.get();
    }

    public final void show() {
        if (OverlayManager.contextRef.get() == null) {
            throw new RuntimeException("context is null");
        }
        // contextRef must hold an Activity; any other Context fails this cast.
        final View decorView = ((Activity) OverlayManager.contextRef.get()).getWindow().getDecorView();
        // overlayColor becomes OverlayView's colorRes and is resolved with ContextCompat.getColor,
        // so it must be a color resource id rather than an ARGB value.
        final OverlayView view = new OverlayView((Context) OverlayManager.contextRef.get(), this.overlayColor, new TypedHolder(this, 28));
        OverlayManager.overlayRef = new WeakReference<>(view);
        ((ViewGroup) decorView).addView(view);
        if (getOverlayView() == null) {
            return;
        }
        final OverlayView overlay = getOverlayView();
        final DecelerateInterpolator fadeInterpolator = this.fadeInterpolator;
        final OverlayAnimatorListener overlayAnimatorListener = new OverlayAnimatorListener(this, 0);
        final ObjectAnimator fade = ObjectAnimator.ofFloat(overlay, "alpha", new float[]{0.0f, 1.0f});
        fade.setDuration(1000L);
        fade.setInterpolator(fadeInterpolator);
        fade.addListener(overlayAnimatorListener);
        fade.start();
    }
}
