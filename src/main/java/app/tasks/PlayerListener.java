/*
 * Forwards each MediaPlayer callback to the matching listener on a MediaPlayerHolder. The holder
 * is kept through a WeakReference, so this listener does not keep the holder alive; once the
 * holder is collected, every callback is dropped. Each callback looks up its listener at call
 * time, so listeners set or cleared later take effect, and any Throwable is swallowed so it never
 * reaches the media framework.
 */
package app.tasks;

import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

public final class PlayerListener implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Weak reference to the holder; get() returns null after the holder is collected, and every
     * callback checks for that first.
     */
    public final WeakReference playerRef;

    public PlayerListener(MediaPlayerHolder holder) {
        this.playerRef = new WeakReference(holder);
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer player, int percent) {
        try {
            MediaPlayerHolder holder = (MediaPlayerHolder) this.playerRef.get();
            if (holder == null) {
                return;
            }

            BufferingListener listener = holder.bufferingListener;
            if (listener != null) {
                // The holder is passed instead of the raw MediaPlayer, so listeners work with the
                // wrapper.
                listener.onBufferingUpdate(holder, percent);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        try {
            MediaPlayerHolder holder = (MediaPlayerHolder) this.playerRef.get();
            if (holder == null) {
                return;
            }

            CompletionListener listener = holder.completionListener;
            if (listener != null) {
                listener.onCompletion(holder);
            }

        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns true only when a listener exists and reports the error as handled. A collected
     * holder, a missing listener or a listener that throws all give false.
     */
    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        MediaPlayerHolder holder;
        boolean handled = false;
        try {
            holder = (MediaPlayerHolder) this.playerRef.get();
            if (holder == null) {
                return false;
            }
            try {
                ErrorListener listener = holder.errorListener;
                // The inner try keeps a throwing listener from changing the result; handled stays
                // false.
                if (listener != null && listener.onError(holder, what, extra)) {
                    handled = true;
                }
            } catch (Throwable ignored) {
            }

        } catch (Throwable ignored) {
            return false;
        }
        return handled;
    }

    /**
     * Same rules as onError: true only when the info listener exists and returns true.
     */
    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        MediaPlayerHolder holder;
        boolean handled = false;
        try {
            holder = (MediaPlayerHolder) this.playerRef.get();
            if (holder == null) {
                return false;
            }
            try {
                InfoListener listener = holder.infoListener;
                if (listener != null && listener.onInfo(holder, what, extra)) {
                    handled = true;
                }
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
            return false;
        }

        return handled;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        try {
            MediaPlayerHolder holder = (MediaPlayerHolder) this.playerRef.get();
            if (holder == null) return;

            PreparedListener listener = holder.preparedListener;
            if (listener != null) {
                    listener.onPrepared(holder);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onSeekComplete(MediaPlayer player) {
        try {
            MediaPlayerHolder holder = (MediaPlayerHolder) this.playerRef.get();
            if (holder == null) return;

            SeekListener listener = holder.seekListener;
            if (listener != null) {
                listener.onSeekComplete(holder);
            }
        } catch (Throwable ignored) {
        }
    }

        @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        try {
            MediaPlayerHolder holder = (MediaPlayerHolder) this.playerRef.get();
            if (holder == null) return;

            SizeChangeListener listener = holder.sizeChangeListener;
            if (listener != null) {
                        // Width and height pass through unchanged, and the last two arguments are
                        // always 1 and 1.
                        listener.onVideoSizeChanged(holder, width, height, 1, 1);
            }
        } catch (Throwable ignored) {
        }
    }
}
