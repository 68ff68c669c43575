/*
 * Surface-hosting view abstraction: holder, underlying View, visibility, size and listener
 * registration; ContainerSurfaceView inherits getHolder and setVisibility from SurfaceView.
 */
package app.surface;

import android.view.SurfaceHolder;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.Oa.tXY.ZG;

public interface SurfaceContainer {
    SurfaceHolder getHolder();

    void setVisibility(final int visibility);

    View getView();

    void setListener(final ZG listener);

    void setSize(final int width, final int height);
}
