/*
 * A SurfaceView that passes its surface lifecycle on to a listener it holds only weakly.
 * setListener registers a WeakSurfaceCallback on this view's holder, so events go holder →
 * WeakSurfaceCallback → this view's surfaceCreated/Changed/Destroyed → listener. The holder and
 * the static callbacks list hold the callback, which holds this view only weakly. The callbacks
 * list is shared by every instance, and each setListener call removes entries whose view has been
 * collected before it adds its own. Until setListener runs, the listener field is null and the
 * three surface methods do nothing.
 */
package app.surface;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.Oa.tXY.ZG;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ContainerSurfaceView extends BaseSurfaceView implements SurfaceHolder.Callback, SurfaceContainer {
    public WeakSurfaceCallback callback;
    public WeakReference listener;
    public static final ArrayList callbacks;


    @Override
    public final void setSize(final int width, final int height) {
        // getLayoutParams returns null until params are set or the view is added to a parent, and
        // the field writes below would then throw, so call this only after that.
        final ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        // Writing the fields alone does not trigger a relayout; setLayoutParams is what requests
        // layout with the new size.
        this.setLayoutParams(layoutParams);
    }

    @Override
    public final void setListener(final ZG zg) {
        // Held weakly, so this view does not keep the listener alive; once the listener is
        // collected, the surface methods stop forwarding without any error.
        this.listener = new WeakReference<>(zg);
        final SurfaceHolder holder = this.getHolder();
        holder.setFormat(-3);
        // Drop registered callbacks whose view has already been collected.
        final Iterator iterator = ContainerSurfaceView.callbacks.iterator();
        while (iterator.hasNext()) {
            final WeakSurfaceCallback next = (WeakSurfaceCallback) iterator.next();
            // Null entries are skipped and stay in the list.
            if (next != null) {
                // A callback whose view is still alive stays registered.
                if (next.listenerRef.get() != null) {
                    continue;
                }
                // The dead callback is taken off this holder and off the shared list, so collected
                // views do not pile up across instances.
                holder.removeCallback(next);
                iterator.remove();
            }
        }
        // The new callback wraps this view weakly and is kept both in the field and in the shared
        // list.
        this.callback = new WeakSurfaceCallback(this);
        holder.addCallback(this.callback);
        ContainerSurfaceView.callbacks.add(this.callback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setWindowVisibilityChangedListener(final WindowVisibilityChangedListener listener) {
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        // Both the reference and its target are checked: the reference is null before setListener,
        // and its target can be collected at any time.
        if (listener != null && listener.get() != null) {
            ((SurfaceListener)listener.get()).surfaceChanged(surfaceHolder, format, width, height);
        }
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
        if (listener != null && listener.get() != null) {
            ((SurfaceListener)listener.get()).surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        if (listener != null && listener.get() != null) {
            ((SurfaceListener)listener.get()).surfaceDestroyed(surfaceHolder);
        }
    }

    static {
        callbacks = new ArrayList();
    }

    public ContainerSurfaceView(Context context) {
        super(context);
    }

}
