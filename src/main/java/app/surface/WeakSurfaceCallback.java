/*
 * A SurfaceHolder.Callback that forwards to a ContainerSurfaceView it holds only weakly, so a
 * registered holder callback never keeps the view alive. Each of the three events looks up the
 * view again and is dropped if the view has been collected. ContainerSurfaceView also reads
 * listenerRef to find callbacks whose view is gone and unregister them.
 */
package app.surface;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

public final class WeakSurfaceCallback implements SurfaceHolder.Callback
{
    public final WeakReference listenerRef;

    @Override
    public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        final SurfaceHolder.Callback callback = (SurfaceHolder.Callback) this.listenerRef.get();
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder holder) {
        final SurfaceHolder.Callback callback = (SurfaceHolder.Callback) this.listenerRef.get();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder holder) {
        final SurfaceHolder.Callback callback = (SurfaceHolder.Callback) this.listenerRef.get();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
    }

    public WeakSurfaceCallback(final ContainerSurfaceView containerSurfaceView) {
        this.listenerRef = new WeakReference<>(containerSurfaceView);
    }
}
