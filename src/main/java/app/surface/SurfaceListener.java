/*
 * Receiver of surface lifecycle events from both SurfaceHolder and SurfaceTexture;
 * ContainerSurfaceView forwards its three holder events to it.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceListener {
    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);
    void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);
    void surfaceCreated(SurfaceHolder holder);
    void surfaceDestroyed(SurfaceHolder holder);
    boolean onSurfaceTextureDestroyed(SurfaceTexture surface);
}
