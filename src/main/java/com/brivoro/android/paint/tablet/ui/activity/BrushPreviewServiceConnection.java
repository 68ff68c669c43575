/*
 * Receives the binder of the brush preview service and hands a typed service object to BrushUtils
 * on connect. It clears that object on disconnect. The binder is turned into the service type in
 * the usual AIDL way: use the local object when one exists, otherwise wrap the binder in a proxy.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.ui2.BrushPreviewProxy;
import app.ui2.BrushPreviewService2;
import com.brivoro.android.paint.tablet.util.BrushUtils;

public final class BrushPreviewServiceConnection implements ServiceConnection {
    public BrushPreviewServiceConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BrushPreviewService2 brushPreviewService;
        if (service == null) {
            brushPreviewService = null;
        } else {
            // queryLocalInterface returns an object only when the service lives in this process.
            // In that case it is used directly with no proxy. Otherwise BrushPreviewProxy forwards
            // calls through the raw binder.
            IInterface localInterface = service.queryLocalInterface("com.brivoro.android.paint.tablet.IBrushPreviewService");
            if (localInterface != null && localInterface instanceof BrushPreviewService2) {
                brushPreviewService = (BrushPreviewService2) localInterface;
            } else {
                BrushPreviewProxy brushPreviewProxy = new BrushPreviewProxy();
                brushPreviewProxy.proxy = service;
                brushPreviewService = brushPreviewProxy;
            }
        }
        // A null binder also reaches here and attaches null.
        BrushUtils.attachPreviewService(brushPreviewService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Undoes the attach made in onServiceConnected.
        BrushUtils.detachPreviewService();
    }
}
