/*
 * Runs on the main handler to call one PlayerHost callback for a MoviePlayer: action 0 for
 * completed, 1 for started, 2 for paused, and any other value for ready. Positions come from a_6()
 * when the task runs, not when it was posted, so they reflect the player's state at that moment.
 */
package app.delegate;

public final class PlayerTask implements Runnable {
    public final MoviePlayer player;
    public final int action;

    public PlayerTask(MoviePlayer moviePlayer, int action) {
        this.action = action;
        this.player = moviePlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                MoviePlayer moviePlayer = this.player;
                moviePlayer.listener.onPlaybackCompleted(moviePlayer.a_6());
                return;
            }
            case 1: {
                MoviePlayer moviePlayer2 = this.player;
                moviePlayer2.listener.onPlaybackStarted(moviePlayer2.a_6());
                return;
            }
            case 2: {
                MoviePlayer moviePlayer3 = this.player;
                moviePlayer3.listener.onPlaybackPaused(moviePlayer3.a_6());
                return;
            }
            default:
                this.player.listener.onPlaybackReady();
                return;
        }
    }
}
