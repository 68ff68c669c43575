/*
 * Abstract SurfaceView base that only provides a context-only constructor for subclasses.
 */
package app.surface;

import android.content.Context;
import android.view.SurfaceView;

public abstract class BaseSurfaceView extends SurfaceView {
    public BaseSurfaceView(final Context context) {
        super(context);
    }
}
