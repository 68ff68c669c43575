package com.brivoro.android.paint.tablet.ui.activity;

import io.reactivex.functions.Action;

/**
 * Runs the caller's completion runnable when a verification chain completes; a null runnable is
 * skipped.
 */
public final class RunnableConsumer implements Action {
    public final Runnable runnable;

    public RunnableConsumer(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
