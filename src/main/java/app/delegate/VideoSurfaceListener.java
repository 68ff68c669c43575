/*
 * Links a TextureView's SurfaceTexture lifecycle to a listener and Handler kept in public fields,
 * which this class only reads. Every shared field is read and written under lock, and posts happen
 * after the lock is released. dispatchSurface() posts the current Surface, creating it from a
 * known texture, or records a pending request when no texture exists yet.
 * onSurfaceTextureAvailable fulfils that pending request, and onSurfaceTextureDestroyed hands the
 * surface and texture to the listener or releases the surface itself.
 */
package app.delegate;

import ad.listener.PlayerStateMapper;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.five_corp.ad.internal.movie.L;

import core.LogSink;
import sdk.SdkContext;

import java.util.ArrayList;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final SdkContext client;
    public final Object lock = new Object();
    public SurfaceTexture surfaceTexture;
    public Handler handler;
    public Object listener;
    public Surface surface;
    public boolean surfacePending = false;

    /**
     * Because registration happens in the constructor, texture callbacks can arrive before handler
     * and listener are set; in that case nothing is forwarded.
     */
    public VideoSurfaceListener(final TextureView view, final SdkContext client) {
        System.identityHashCode(this);
        this.client = client;
        view.setSurfaceTextureListener(this);
    }

    public void dispatchSurface() {
        final Surface surface;
        final Handler handler;
        final Object listener;
        synchronized (lock) {
            if (this.surface == null) {
                if (null == this.surfaceTexture) {
                    // No texture yet: hand the surface over once it becomes available.
                    surfacePending = true;
                    return;
                }
                surfacePending = false;
                this.surface = new Surface(this.surfaceTexture);
            } else {
                this.surfacePending = false;
            }
            surface = this.surface;
            handler = this.handler;
            listener = this.listener;
        }
        // SurfaceTask kind 0 is posted only when both handler and listener are set; otherwise the
        // surface is created and kept but not delivered.
        if (null != listener && null != handler) {
            handler.post(new SurfaceTask((L)listener, surface, 0));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width,
                                          final int height) {
        try {
            final Surface surface;
            final Handler handler;
            final Object listener;
            boolean surfacePending;
            synchronized (lock) {
                this.surfaceTexture = surfaceTexture;
                // A new Surface is created for every available texture. SurfaceTask kind 2 is
                // posted only when an earlier dispatchSurface() found no texture, and the pending
                // flag is cleared even when nothing can be posted.
                this.surface = new Surface(surfaceTexture);
                surface = this.surface;
                surfacePending = this.surfacePending;
                this.surfacePending = false;
                handler = this.handler;
                listener = this.listener;
            }
            if (null != listener && null != handler && surfacePending) {
                handler.post(new SurfaceTask((L) listener, surface, 2));
                return;
            }
        } catch (final Throwable e) {
            // Errors are not rethrown into the view; the stack trace is written at level 6 to each
            // registered log sink.
            final String stackTrace = Log.getStackTraceString(e);
            final ArrayList sinks = client.logRegistry.getSinks();
            final int size = sinks.size();
            for (int i = 0; i < size; i++) {
                final LogSink sink = (LogSink) sinks.get(i);
                PlayerStateMapper.log(6, sink.tag, stackTrace, sink.writer);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width,
                                            final int height) {
        // do nothing
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        try {
            final Surface surface;
            final Handler handler;
            final Object listener;
            synchronized (lock) {
                // A texture other than the stored one is ignored, and returning true lets
                // TextureView release it.
                if (surfaceTexture != this.surfaceTexture) {
                    return true;
                }
                this.surfaceTexture = null;
                surface = this.surface;
                if (null == surface) {
                    return true;
                }
                this.surface = null;
                handler = this.handler;
                listener = this.listener;
            }
            // With a listener, the surface and texture go to it in a DispatchTask and false is
            // returned, which under the TextureView contract leaves releasing the texture to the
            // receiver. Without a listener, the surface is released here and true lets the view
            // release the texture.
            if (null != listener && null != handler) {
                handler.post(new DispatchTask((L)listener, surface, surfaceTexture));
                return false;
            }
            surface.release();
        } catch (final Throwable e) {
            final String stackTrace = Log.getStackTraceString(e);
            final ArrayList sinks = client.logRegistry.getSinks();
            final int size = sinks.size();
            for (int i = 0; i < size; i++) {
                final LogSink sink = (LogSink) sinks.get(i);
                PlayerStateMapper.log(6, sink.tag, stackTrace, sink.writer);
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
        // do nothing
    }
}
