/*
 * Sends a brush preview request through the wrapped IBinder: renderPreview packs its arguments
 * into a Parcel, runs transaction 1 and blocks for the reply. A null brush travels as a lone 0
 * flag; otherwise a 1 flag precedes the brush's own parcel data.
 */
package app.ui2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.brivoro.android.paint.tablet.model.Brush;

/**
 * Brush preview proxy.
 */
public final class BrushPreviewProxy implements BrushPreviewService2 {
    public IBinder proxy;

    @Override
    public final void renderPreview(Brush brush, int width, int height, boolean invalidate) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.brivoro.android.paint.tablet.IBrushPreviewService");

            if (null != brush) {
                _data.writeInt(1);
                brush.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }

            _data.writeInt(width);
            _data.writeInt(height);
            _data.writeInt(invalidate ? 1 : 0);
            this.proxy.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            _reply.readException();
        } finally {
            // Runs even when transact throws, so both parcels always return to the pool.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.proxy;
    }
}
