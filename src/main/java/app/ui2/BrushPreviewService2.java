/*
 * Binder interface with a single call asking a remote service to draw a brush preview.
 */
package app.ui2;

import android.os.IInterface;
import android.os.RemoteException;

import com.brivoro.android.paint.tablet.model.Brush;

/**
 * Brush preview service.
 */
public interface BrushPreviewService2 extends IInterface {
    void renderPreview(Brush brush, int index, int newState, boolean multiple) throws RemoteException;
}
