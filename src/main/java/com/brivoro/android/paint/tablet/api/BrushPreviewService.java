/*
 * A bound service that gives every client the same binder, built around this service, and owns one
 * single-thread executor for background work.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BrushPreviewService extends Service {

    public static final int DEFAULT_FLAGS = 0;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final BrushPreviewBinder binder = new BrushPreviewBinder(this);

    @Override
    public final IBinder onBind(final Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued tasks finish but accepts no new ones, and it runs before the
        // service itself is torn down.
        executor.shutdown();
        super.onDestroy();
    }
}
