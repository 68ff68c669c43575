/*
 * Serves brush preview requests that arrive over Binder. onTransact unpacks an optional Brush and
 * the preview size from the parcel. renderPreview then hands a BrushPreviewRenderer to the
 * service's executor and waits for it to finish. The calling thread stays blocked until the
 * preview has been rendered and saved. Any failure is dropped, so the reply never carries an
 * error.
 */
package com.brivoro.android.paint.tablet.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ui2.BrushPreviewService2;

import com.brivoro.android.paint.tablet.model.Brush;

public final class BrushPreviewBinder extends Binder implements BrushPreviewService2 {

    public static final int flags = 0x0;

    public IBinder asBinder() {
        return this;
    }

    public final BrushPreviewService service;

    public BrushPreviewBinder(BrushPreviewService service) {
        this.service = service;

        // Registering the descriptor lets an in-process caller that asks for this interface get
        // this object directly instead of a proxy.
        attachInterface(this, "com.brivoro.android.paint.tablet.IBrushPreviewService");
    }

    @Override
    public boolean onTransact(
            final int code,
            final Parcel data,
            final Parcel dest,
            final int flags) throws RemoteException {
        // Call codes from 1 to 0x00ffffff must start with the interface token, so a parcel written
        // for another interface throws before any argument is read.
        if (code >= 0x00000001 &&
                code <= 0x00ffffff) {
            data.enforceInterface("com.brivoro.android.paint.tablet.IBrushPreviewService");
        }
        // This is the value of IBinder.INTERFACE_TRANSACTION, and the reply is just the descriptor
        // string.
        if (code == 0x5f4e5446) {
            dest.writeString("com.brivoro.android.paint.tablet.IBrushPreviewService");
            return true;
        }
        if (code == 0x1) {
            // Arguments are read left to right, so the caller must write them in this order: a
            // presence int, the Brush only when that int is nonzero, width, height, then a
            // transparency int.
            renderPreview(
                0 != data.readInt() ? Brush.CREATOR.createFromParcel(data) : null,
                data.readInt(),
                data.readInt(),
                0 != data.readInt());
            dest.writeNoException();
            return true;
        }
        return super.onTransact(code, data, dest, flags);
    }

    @Override
    public void renderPreview(Brush brush, int width, int height, boolean transparent) {
        try {
            // get() blocks until the render task ends, and any exception it throws, including
            // interruption, is caught here.
            service.executor.submit(new BrushPreviewRenderer(this, brush, width, height, transparent)).get();
        } catch (Exception e) {
            // 描画に失敗した場合は何もしない
        }
    }
}
