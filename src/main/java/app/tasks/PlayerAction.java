/*
 * Runs one of three small actions chosen by kind, using the boolean field muted as its only
 * argument. Kind 0 mutes or unmutes a player, kind 1 sets its looping flag, and any other kind
 * finishes a DNS resolution started by a DispatchTask.
 */
package app.tasks;

import android.media.MediaPlayer;

import app.rpc.internal.DnsResolver;

public final class PlayerAction implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean muted;

    public PlayerAction(int kind, Object target, boolean muted) {
        this.kind = kind;
        this.target = target;
        this.muted = muted;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                boolean value = muted;
                PlayerController playerController = (PlayerController) target;
                // A released controller or a missing player makes the call do nothing.
                if (playerController.isReleased() || PlayerController.getPlayer(playerController) == null) return;

                try {
                    // The muted state is recorded even if the underlying MediaPlayer is null, and
                    // any failure is ignored.
                    PlayerController.setMuted(playerController, value);
                    MediaPlayer mediaPlayer = ((MediaPlayerHolder) PlayerController.getPlayer(playerController)).mediaPlayer;
                    if (mediaPlayer != null) {
                        if (value) {
                            // Volume is set on both channels: 0 when muted, 1 (full) otherwise.
                            mediaPlayer.setVolume(0.0f, 0.0f);
                        } else {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                        }
                    }

                } catch (Throwable ignored) {}
                break;
            case 1:
                PlayerController controller = (PlayerController) target;
                if (PlayerController.getPlayer(controller) == null) { return; }
                    ((MediaPlayerHolder) PlayerController.getPlayer(controller)).looping =
                            muted;
                break;
            default:
                if (muted) {
                    // Here the target is the DispatchTask that resolved, and the resolver is its
                    // own target.
                    DnsResolver resolver = (DnsResolver) ((DispatchTask) target).target;
                    resolver.resolved = true;
                    // The stopwatch restarts only when a cache lifetime is set, so a cacheTtl of 0
                    // or less skips it.
                    if (resolver.cacheTtl > 0) {
                        resolver.stopwatch.reset().start();
                    }
                }
                ((DnsResolver) ((DispatchTask) target).target).resolving = false;
                break;
        }
    }
}
