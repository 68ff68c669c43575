/*
 * Drives a MediaPlayer through an integer state that each method reads and updates under lock,
 * using PlayerStateMapper.categoryOf to choose the next state. Player calls such as start, pause,
 * seek and release are made outside the lock, on a reference captured while holding it. a(Surface)
 * builds a fresh player for each surface and prepares it asynchronously. onPrepared then seeks to
 * the saved position and either starts playback or reports readiness. Host callbacks are posted to
 * the main handler as PlayerTask runs, view events go to the dispatcher's handler, and failures
 * are posted as CallbackTask errors with action 6.
 */
package app.delegate;

import ad.listener.PlayerStateMapper;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import app.error.ErrorCode;
import app.error.PlaybackError;
import app.event.EventDispatcher;
import app.imagecache.FileCacheEntry;
import app.render.SurfaceOptions;
import app.tasks.CallbackTask;
import app.view.PlayerHost;
import app.view.ViewTask;

import com.android.billingclient.api.v_2;
import com.five_corp.ad.internal.movie.G;
import com.five_corp.ad.internal.movie.L;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import java.io.IOException;

public final class MoviePlayer implements G, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, L {

    public final EventDispatcher eventDispatcher;
    public final PlayerHost listener;
    public boolean audioEnabled;
    public final FileCacheEntry contentSource;
    /**
     * Set from the prepared player in milliseconds. onCompletion copies it into savedPosition, so
     * the final reported position equals the clip length.
     */
    public int durationMs;
    public final Handler mainHandler;
    public MediaPlayer mediaPlayer;
    /**
     * Counts recreations after error -38. Only onError changes it after construction, so at most
     * three retries happen over this player's life.
     */
    public int retryCount;
    /**
     * The position reported whenever the state is not 7, and the point onPrepared seeks to.
     * release() stores the live position here when it stops a player in state 7, and pause() does
     * the same in state 8.
     */
    public int savedPosition;
    /**
     * State 7 is the only state in which a_6 reads the live position. Volume changes take effect
     * at once only in state 7 or 8.
     */
    public int state;
    public final TextureSurfaceHolder surfaceHolder;
    /**
     * Every MediaPlayer call in this class is made outside this lock, on a reference read while
     * holding it.
     */
    public final Object lock = new Object();

    public MoviePlayer(PlayerHost playerHost, FileCacheEntry fileCacheEntry, EventDispatcher eventDispatcher, TextureView textureView, SurfaceOptions surfaceOptions) {
        this.savedPosition = 0;
        this.listener = playerHost;
        this.contentSource = fileCacheEntry;
        this.eventDispatcher = eventDispatcher;
        this.mainHandler = new Handler(Looper.getMainLooper());
        TextureSurfaceHolder textureSurfaceHolder = new TextureSurfaceHolder(textureView, surfaceOptions);
        this.surfaceHolder = textureSurfaceHolder;
        // Registers this player and the main handler with the surface holder under the holder's
        // lock, so the holder's callbacks reach this instance.
        synchronized (textureSurfaceHolder.lock) {
            textureSurfaceHolder.pending = false;
            textureSurfaceHolder.listener = this;
            textureSurfaceHolder.handler = this.mainHandler;
        }
        this.durationMs = 0;
        this.audioEnabled = true;
        // Starts in state 1, the only state prepare() accepts.
        this.state = 1;
        this.retryCount = 0;
    }

    @Override
    public final int a_6() {
        MediaPlayer mediaPlayer;
        synchronized (this.lock) {
            if (this.state != 7) {
                return this.savedPosition;
            }
            mediaPlayer = this.mediaPlayer;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override // com.five_corp.ad.internal.movie.L
    public final void a(Surface surface) {
        PlaybackError detailedCreateSetReadableFailedError;
        MediaPlayer previousPlayer;
        synchronized (this.lock) {
            // Any earlier player is dropped and released once a new one is to be built, so no caller
            // sees a player bound to an old surface.
            int categoryOf = PlayerStateMapper.categoryOf(this.state);
            // Several categories return without building a player; category 7 only moves the state
            // to 4 and returns.
            switch (categoryOf) {
                case 0:
                    return;
                case 1:
                case 2:
                    this.state = 3;
                    break;
                case 3:
                    return;
                case 4:
                    this.state = 6;
                    break;
                case 5:
                case 6:
                    v_2.k(this.state);
                    this.state = 6;
                    break;
                case 7:
                    this.state = 4;
                    return;
                case 8:
                case 9:
                    return;
                default:
                    break;
            }
            previousPlayer = this.mediaPlayer;
            this.mediaPlayer = null;
        }
        if (previousPlayer != null) {
            previousPlayer.release();
        }
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // setReadable must report paused before the file is used. Otherwise the new player is
            // released, and the tracker's holder, cast to PlaybackError, becomes the cause of the
            // posted error.
            RequestTracker requestTracker = this.contentSource.setReadable();
            if (requestTracker.paused) {
                mediaPlayer.setDataSource(this.contentSource.getAbsolutePath2());
                // prepareAsync returns at once and onPrepared finishes the setup. The player is
                // published only after both calls succeed.
                mediaPlayer.prepareAsync();
                synchronized (this.lock) {
                    this.mediaPlayer = mediaPlayer;
                }
                return;
            }
            mediaPlayer.release();
            detailedCreateSetReadableFailedError = new PlaybackError(ErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_SET_READABLE_FAILED, null, null, (PlaybackError) requestTracker.holder);
            this.mainHandler.post(new CallbackTask(6, this, detailedCreateSetReadableFailedError));
        } catch (IOException ioException) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            PlaybackError detailedCreateDataExceptionError = new PlaybackError(ErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_DATA_EXCEPTION, null, ioException, null);
            this.mainHandler.post(new CallbackTask(6, this, detailedCreateDataExceptionError));
        } catch (IllegalStateException stateException) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            detailedCreateSetReadableFailedError = new PlaybackError(ErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_STATE_EXCEPTION, null, stateException, null);
            this.mainHandler.post(new CallbackTask(6, this, detailedCreateSetReadableFailedError));
        }
    }

    @Override
    public final void a(boolean enabled) {
        MediaPlayer mediaPlayer;
        synchronized (this.lock) {
            mediaPlayer = this.mediaPlayer;
            // The flag is stored in every state so that onPrepared applies it later. The volume
            // itself changes at once only in state 7 or 8.
            this.audioEnabled = enabled;
            int currentState = this.state;
            if (currentState != 8 && currentState != 7) {
                return;
            }
        }
        // Enabled maps to full volume 1.0 on both channels and disabled to 0.0, which mutes
        // without stopping playback.
        float volume = enabled ? 1.0f : 0.0f;
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public final void b() {
        // Restarts from the beginning: position 0 and state 1, then release and prepare. It is
        // ignored in state 10.
        synchronized (this.lock) {
            if (this.state == 10) {
                return;
            }
            this.savedPosition = 0;
            this.state = 1;
        }
        release();
        prepare();
    }

    @Override // com.five_corp.ad.internal.movie.L
    public final void c() {
        release();
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        synchronized (this.lock) {
            // savedPosition becomes the duration, and the state is no longer 7. The completion
            // callback, which reads a_6, therefore reports 15000 for a 15000 ms clip.
            this.savedPosition = this.durationMs;
            this.state = 9;
        }
        EventDispatcher eventDispatcher = this.eventDispatcher;
        ((Handler) eventDispatcher.handler).post(new ViewTask(eventDispatcher, 5));
        TextureSurfaceHolder holder = this.surfaceHolder;
        Surface surface;
        Object surfaceListener = null;
        Handler surfaceHandler = null;
        // Reading and clearing the surface in one locked step means a later completion finds null
        // and leaves the surface alone.
        synchronized (holder.lock) {
            surface = holder.surface;
            if (surface != null) {
                holder.surface = null;
                surfaceListener = holder.listener;
                surfaceHandler = holder.handler;
            }
        }
        // Hand the detached surface to its listener on the handler, or release it directly.
        if (surface != null) {
            if (surfaceListener != null && surfaceHandler != null) {
                surfaceHandler.post(new SurfaceTask((L) surfaceListener, surface, 1));
            } else {
                surface.release();
            }
        }
        // Posted last, so the host hears of completion only after the surface work has been
        // queued.
        this.mainHandler.post(new PlayerTask(this, 0));
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Error -38 with extra 0 is retried up to three times by recreating the player.
        if (what == -38 && extra == 0) {
            int retries = this.retryCount;
            if (retries < 3) {
                this.retryCount = retries + 1;
                release();
                prepare();
                return true;
            }
        }
        // Other errors, or -38 after three retries, post error action 6 with a message such as
        // "what: 1, extra: 5, retry: 0". Returning true marks the error as handled, so MediaPlayer
        // does not call onCompletion afterwards.
        this.mainHandler.post(new CallbackTask(6, this, new PlaybackError(ErrorCode.FULL_CACHE_MOVIE_PLAYER_MEDIA_PLAYER_EXCEPTION, String.format("what: %d, extra: %d, retry: %d", Integer.valueOf(what), Integer.valueOf(extra), Integer.valueOf(this.retryCount)), null, null)));
        return true;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Returns false, leaving every info event unhandled.
        return false;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int duration = mediaPlayer.getDuration();
        boolean audioEnabled;
        int currentState;
        synchronized (this.lock) {
            // The prepared player and its duration are stored in every state, including those that
            // return below.
            this.durationMs = duration;
            this.mediaPlayer = mediaPlayer;
            audioEnabled = this.audioEnabled;
            int categoryOf = PlayerStateMapper.categoryOf(this.state);
            // Category 2 moves to state 8 and reports readiness, and category 5 moves to state 7
            // and starts playback. Categories 0, 3 and 4 and 6 to 9 stop here without seeking.
            switch (categoryOf) {
                case 0:
                    v_2.k(this.state);
                    return;
                case 2:
                    this.state = 8;
                    currentState = this.state;
                    break;
                case 3:
                    return;
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    v_2.k(this.state);
                    return;
                case 5:
                    this.state = 7;
                    currentState = this.state;
                    break;
                default:
                    currentState = this.state;
                    break;
            }
        }
        // Seeks to savedPosition, so a player rebuilt after release() resumes where the old one
        // stopped. savedPosition is 0 after construction or b().
        mediaPlayer.seekTo(this.savedPosition);
        float volume = audioEnabled ? 1.0f : 0.0f;
        mediaPlayer.setVolume(volume, volume);
        // State 7 starts playback and posts view event 3. State 8 posts PlayerTask 3, which calls
        // onPlaybackReady.
        if (currentState == 7) {
            mediaPlayer.start();
            EventDispatcher eventDispatcher = this.eventDispatcher;
            ((Handler) eventDispatcher.handler).post(new ViewTask(eventDispatcher, 3));
        } else if (currentState == 8) {
            this.mainHandler.post(new PlayerTask(this, 3));
        }
    }

    @Override
    public final void pause() {
        MediaPlayer mediaPlayer;
        int currentState;
        synchronized (this.lock) {
            mediaPlayer = this.mediaPlayer;
            // Categories 0, 3 and 7 to 9 return with no effect. 4 and 5 set state 4, 6 sets state
            // 8, and the rest keep their state but still notify.
            int categoryOf = PlayerStateMapper.categoryOf(this.state);
            switch (categoryOf) {
                case 0:
                    return;
                case 3:
                    return;
                case 4:
                    this.state = 4;
                    break;
                case 5:
                    this.state = 4;
                    break;
                case 6:
                    this.state = 8;
                    break;
                case 7:
                    return;
                case 8:
                    return;
                case 9:
                    return;
                default:
                    break;
            }
            currentState = this.state;
        }
        // Only in state 8 is the live position saved and the player paused. The pause callback
        // then reports that position through a_6, since the state is not 7.
        if (currentState == 8) {
            this.savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        // Both notifications are posted even when no player was paused, for example after moving
        // to state 4.
        EventDispatcher eventDispatcher = this.eventDispatcher;
        ((Handler) eventDispatcher.handler).post(new ViewTask(eventDispatcher, 4));
        this.mainHandler.post(new PlayerTask(this, 2));
    }

    @Override
    public final void prepare() {
        synchronized (this.lock) {
            // Accepted only in state 1; any other state is passed to v_2.k and nothing else
            // happens. State 2 is set before the holder is opened.
            int currentState = this.state;
            if (currentState != 1) {
                v_2.k(currentState);
                return;
            }
            this.state = 2;
        }
        this.surfaceHolder.open();
    }

    @Override
    public final void release() {
        MediaPlayer mediaPlayer;
        int previousState;
        boolean wasPlaying = false;
        synchronized (this.lock) {
            // The player is detached and the state is moved under lock. A second call finds
            // mediaPlayer null and only changes the state.
            mediaPlayer = this.mediaPlayer;
            previousState = this.state;
            this.mediaPlayer = null;
            int categoryOf = PlayerStateMapper.categoryOf(this.state);
            switch (categoryOf) {
                case 0:
                    break;
                case 1:
                    this.state = 2;
                    break;
                case 2:
                    this.state = 2;
                    break;
                case 3:
                    this.state = 4;
                    break;
                case 4:
                    this.state = 5;
                    break;
                case 5:
                    this.state = 5;
                    break;
                case 6:
                    this.state = 5;
                    break;
                case 7:
                    this.state = 4;
                    break;
                case 8:
                    break;
                case 9:
                    break;
                default:
                    break;
            }
        }
        if (mediaPlayer != null) {
            // Only a player released from state 7 keeps its position, so a later onPrepared
            // resumes from there. In other states savedPosition is left as it was.
            if (previousState == 7) {
                wasPlaying = true;
            }
            int currentPosition = wasPlaying ? mediaPlayer.getCurrentPosition() : 0;
            // The surface is unbound and the player reset before it is released.
            mediaPlayer.setSurface(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            if (wasPlaying) {
                synchronized (this.lock) {
                    this.savedPosition = currentPosition;
                }
            }
        }
    }

    @Override
    public final void start() {
        int currentState;
        MediaPlayer mediaPlayer;
        synchronized (this.lock) {
            mediaPlayer = this.mediaPlayer;
            int categoryOf = PlayerStateMapper.categoryOf(this.state);
            // Category 3 sets state 5, opens the surface holder and reports started. Category 7
            // sets state 7 and starts the existing player. Categories 4 to 6 return quietly, while
            // 0, 8 and 9 pass the state to v_2.k and return.
            switch (categoryOf) {
                case 0:
                    v_2.k(this.state);
                    return;
                case 3:
                    this.state = 5;
                    currentState = this.state;
                    break;
                case 4:
                case 5:
                case 6:
                    return;
                case 7:
                    this.state = 7;
                    currentState = this.state;
                    break;
                case 8:
                case 9:
                    v_2.k(this.state);
                    return;
                default:
                    currentState = this.state;
                    break;
            }
        }
        if (currentState == 5) {
            this.surfaceHolder.open();
            // onPlaybackStarted runs later on the main thread and reads a_6 at that point, so it
            // sees the live position only once state 7 is reached.
            this.mainHandler.post(new PlayerTask(this, 1));
        } else if (currentState == 7) {
            mediaPlayer.start();
            EventDispatcher eventDispatcher = this.eventDispatcher;
            ((Handler) eventDispatcher.handler).post(new ViewTask(eventDispatcher, 3));
            this.mainHandler.post(new PlayerTask(this, 1));
        }
    }
}
