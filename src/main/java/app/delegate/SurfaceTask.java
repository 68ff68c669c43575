/*
 * Performs one deferred surface hand-off for an L listener. Action 1 calls c() and then releases
 * the surface, as MoviePlayer.onCompletion posts it. Action 0 and every other value pass the
 * surface to a(surface).
 */
package app.delegate;

import android.view.Surface;

import com.five_corp.ad.internal.movie.L;

public final class SurfaceTask implements Runnable {
    public final int action;
    public final Surface surface;
    public final L listener;

    public SurfaceTask(L listener, Surface surface, int action) {
        this.action = action;
        this.listener = listener;
        this.surface = surface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.listener.a(this.surface);
                return;
            case 1:
                this.listener.c();
                this.surface.release();
                return;
            default:
                this.listener.a(this.surface);
                return;
        }
    }
}
