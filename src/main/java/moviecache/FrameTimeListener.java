/*
 * Turns TimeAnimator ticks into playback-position updates posted to the owning MoviePlayer2's
 * playbackHandler. The first tick posts startTime unchanged; each later tick adds the frame delta
 * to lastTime and posts startTime + lastTime. Ticks are ignored while paused, and stopAnimator
 * ends and clears any held animator.
 */
package moviecache;

import android.animation.Animator;
import android.animation.TimeAnimator;
import app.delegate.MoviePlayer2;
import app.delegate.PartialCacheDownloader;
import app.tasks.DispatchTask;

public final class FrameTimeListener implements TimeAnimator.TimeListener {
    public final MoviePlayer2 owner;
    public boolean paused;
    public TimeAnimator animator;
    public long startTime;
    public long lastTime;
    public boolean firstFrame;

    public FrameTimeListener(final MoviePlayer2 owner) {
        this.owner = owner;
        this.paused = false;
        this.animator = null;
        this.startTime = 0L;
        this.lastTime = 0L;
        this.firstFrame = true;
    }

    public final void stopAnimator() {
        final Animator animator = this.animator;
        // With no animator held, stopping does nothing.
        if (animator == null) {
            return;
        }
        animator.end();
        this.animator = null;
    }

    @Override
    public final void onTimeUpdate(final TimeAnimator timeAnimator, final long totalTime, final long deltaTime) {
        if (this.paused) {
            return;
        }
        if (this.firstFrame) {
            // The first tick's delta is never added, so the first posted position is exactly
            // startTime.
            this.firstFrame = false;
            final PartialCacheDownloader update = new PartialCacheDownloader(this.owner, this.startTime);
            final MoviePlayer2 owner = this.owner;
            owner.playbackHandler.post(new DispatchTask(4, owner, update));
            return;
        }
        // TimeAnimator deltas are in milliseconds; multiplying by 1000 keeps lastTime in
        // microseconds, e.g. a 16 ms frame adds 16000.
        this.lastTime = deltaTime * 1000L + this.lastTime;
        final PartialCacheDownloader update2 = new PartialCacheDownloader(this.owner, this.startTime + this.lastTime);
        final MoviePlayer2 owner2 = this.owner;
        owner2.playbackHandler.post(new DispatchTask(4, owner2, update2));
    }
}
