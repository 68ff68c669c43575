package com.brivoro.android.paint.tablet;

import android.os.IInterface;
import android.os.RemoteException;

import com.brivoro.android.paint.tablet.model.Brush;

/**
 * The brush preview service's binder interface, in the shape the AIDL tool gives. Transaction 1
 * renders a brush thumbnail: the caller writes the interface token, a presence flag and the Brush,
 * the width, the height and the transparent flag as an int.
 */
public interface IBrushPreviewService extends IInterface {
    String DESCRIPTOR = "com.brivoro.android.paint.tablet.IBrushPreviewService";

    int TRANSACTION_renderPreview = android.os.IBinder.FIRST_CALL_TRANSACTION;

    void renderPreview(Brush brush, int width, int height, boolean transparent) throws RemoteException;
}
