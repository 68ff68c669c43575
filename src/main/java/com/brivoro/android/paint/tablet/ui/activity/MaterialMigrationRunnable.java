package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;

import com.brivoro.android.paint.tablet.util.MaterialUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Background start-up task of the home screen: moves the legacy material list into the history
 * and local lists, then lets its single-thread executor end.
 */
public final class MaterialMigrationRunnable implements Runnable {
    public final Context context;
    public final Executor executor;

    public MaterialMigrationRunnable(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            MaterialUtils.migrateMaterialMapToHistoryOrLocal(context);
        } finally {
            if (executor instanceof ExecutorService) {
                ((ExecutorService) executor).shutdown();
            }
        }
    }
}
