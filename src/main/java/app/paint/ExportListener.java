package app.paint;

import android.app.Activity;
import android.content.Context;

/**
 * Gate in front of a canvas action (continue, save, export): an interstitial may run first.
 */
public interface ExportListener {
    void update(Context context, CanvasAction action);

    boolean dispatch(Activity activity, CanvasAction action);
}
