/*
 * Drives the spotlight sequence's transitions from Animator callbacks, working on OverlayManager's
 * queue and static overlay. OverlayManager.show attaches mode 0 to the overlay fade-in, and when
 * that ends, playNext starts the first queued item. playNext attaches mode 3, whose start sets a
 * flag on the item's callback activity. When a mode 1 animation ends, the head item is dequeued
 * and its flag cleared. Then either the next item plays or, once the queue is empty, the overlay
 * fades out under mode 2, which detaches it from the activity's decor view.
 */
package app.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.brivoro.android.paint.tablet.ui.activity.PostNotificationPermissionCallback;

import spotlight.SpotlightConfig;

/**
 * One listener class serves four roles, chosen by the mode field. The mode also fixes what
 * target must hold.
 */
public final class OverlayAnimatorListener implements Animator.AnimatorListener {
    // 0: overlay fade-in, 1: target finished, 2: overlay fade-out, 3: target started
    public final int mode;
    /**
     * The required type depends on mode: an OverlayManager for modes 0 and 1, the SpotlightConfig
     * for mode 3; mode 2 does not read it.
     */
    public final Object target;

    public OverlayAnimatorListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onPendingEnd(final Animator animator) {
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    public final void onResetEnd(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        switch (this.mode) {
            case 1: {
                final OverlayManager overlayManager = (OverlayManager) this.target;
                // With an empty queue there is nothing to finish, so no flag is changed and no
                // fade-out starts.
                if (!overlayManager.pendingQueue.isEmpty()) {
                    // The head item is the one just shown; removing it here is what moves the
                    // queue forward, because playNext only reads index 0.
                    final PostNotificationPermissionCallback callback = ((SpotlightConfig) overlayManager.pendingQueue.remove(0)).listener;
                    if (callback != null) {
                        // Mirrors mode 3: action 1 resets coachMarkShowing and any other action
                        // resets coachMarkQueued, undoing what onAnimationStart set.
                        switch (callback.action) {
                            case 1:
                                callback.activity.coachMarkShowing = false;
                                break;
                            default:
                                callback.activity.coachMarkQueued = false;
                                break;
                        }
                    }
                    if (overlayManager.pendingQueue.size() > 0) {
                        OverlayManager.playNext(overlayManager);
                        return;
                    }
                    if (OverlayManager.getOverlayView() != null) {
                        final OverlayView overlay = OverlayManager.getOverlayView();
                        final DecelerateInterpolator interpolator = overlayManager.fadeInterpolator;
                        final OverlayAnimatorListener overlayAnimatorListener = new OverlayAnimatorListener(overlayManager, 2);
                        // Fades alpha from 1 to 0 over 1000 ms with the manager's
                        // fadeInterpolator, the reverse of the fade-in in show().
                        final ObjectAnimator fade = ObjectAnimator.ofFloat(overlay, "alpha", new float[]{1.0f, 0.0f});
                        fade.setDuration(1000L);
                        fade.setInterpolator(interpolator);
                        fade.addListener(overlayAnimatorListener);
                        fade.start();
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                final Activity activity = (Activity) OverlayManager.contextRef.get();
                // If the activity has been collected there is no decor view to detach from, and
                // the overlay is left as it is.
                if (activity != null) {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(OverlayManager.getOverlayView());
                    return;
                }
                break;
            }
            case 0: {
                OverlayManager.playNext((OverlayManager) this.target);
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        // Only mode 3 acts on start; its target must then be the SpotlightConfig that playNext
        // passed in.
        switch (this.mode) {
            case 3: {
                final PostNotificationPermissionCallback callback = ((SpotlightConfig) this.target).listener;
                if (callback != null) {
                    switch (callback.action) {
                        case 1:
                            callback.activity.coachMarkShowing = true;
                            break;
                        default:
                            callback.activity.coachMarkQueued = true;
                            break;
                    }
                }
                return;
            }
        }
    }
}
