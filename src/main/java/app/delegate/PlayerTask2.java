/*
 * Runs one host notification on the main handler, chosen by type, each carrying the player's
 * position in seconds: 0 reports completion, 2 start, 3 pause, 1 a playback event through the
 * host's ad controller, and any other type performs one stall-watchdog check.
 */
package app.delegate;

import android.os.SystemClock;

import app.view.PlayerHost;
import core.ErrorCode;
import core.EventPoster;
import core.PlaybackError;
import core.PlaybackEventTask;

public final class PlayerTask2 implements Runnable {
    public final int type;
    public final MoviePlayer2 player;

    public PlayerTask2(final MoviePlayer2 player, final int type) {
        this.type = type;
        this.player = player;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                player.host.onPlaybackCompleted(player.getPositionSec());
                return;
            case 1:
                final PlayerHost host = player.host;
                final int positionSec = player.getPositionSec();
                final com.five_corp.ad.a_2 adController = host.adController;
                // Type 1 calls a() on the controller's s field, then posts a PlaybackEventTask
                // with the position, the controller's t value and kind 3 to the poster's handler.
                adController.s.a();
                final double t = adController.t;
                final EventPoster poster = adController.o;
                poster.handler.post(new PlaybackEventTask(poster, positionSec, t, 3));
                return;
            case 2:
                player.host.onPlaybackStarted(player.getPositionSec());
                return;
            case 3:
                player.host.onPlaybackPaused(player.getPositionSec());
                return;
            default:
                // Stall watchdog: fail once the deadline has passed, otherwise check again shortly.
                if (null != player.pendingSurface) {
                    if (SystemClock.uptimeMillis() > player.lastPosition)
                        player.sendFrontMessage(new PlaybackError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_STALL_TIMEOUT, null, null, null));
                    else player.playbackHandler.postAtTime(new PlayerTask2(player, 4), player.pendingSurface, SystemClock.uptimeMillis() + 500L);
                }
        }
    }
}
