/*
 * Updates a player's playback position and progress, then asks the player's handler to schedule
 * the next tick. The stored position never drops below savedPosition, and paused skips the
 * position read but still notifies progress.
 */
package app.tasks;

import com.bytedance.sdk.openadsdk.core.Oa.RKY.ud;

public final class ProgressTask implements Runnable {
    public final ud owner;
    public long savedPosition;
    public boolean paused;

    public ProgressTask(ud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ud controller = this.owner;
        if (PlayerController.getPlayer(controller) != null) {
            try {
                if (!paused) {
                    MediaPlayerHolder player = (MediaPlayerHolder) PlayerController.getPlayer(controller);
                    player.getClass();
                    long length = 0L;
                    try {
                        length = player.mediaPlayer.getCurrentPosition();
                    } catch (Throwable ignored) {
                    }
                    // The larger value wins: with savedPosition 5000 and a current position of
                    // 4200, 5000 is stored; if reading the position throws, length stays 0, so
                    // savedPosition is used.
                    PlayerController.setCurrentPosition(controller, Math.max(savedPosition, length));
                }
                PlayerController.notifyProgress(controller);
            } catch (Throwable t) {
                // Any failure while updating is swallowed so the next tick is still scheduled.
                t.toString();
            }
        }

        if (PlayerController.getHandler(controller) == null) {
            return;
        }
        // Message 100 with no delay is posted whenever a handler exists, even if there was no
        // player this time.
        PlayerController.getHandler(controller).sendEmptyMessageDelayed(100, 0L);
    }
}
