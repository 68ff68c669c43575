/*
 * When run, passes a fixed SaveResult to the callback: mode 0 gives FAILURE, mode 1
 * SUCCESS_ALREADY_EXISTS, mode 2 SUCCESS, and any other mode FAILURE.
 */
package com.brivoro.android.paint.tablet.util;

import java.util.function.Consumer;

public final class ResultNotifier implements Runnable {
    public final int mode;
    public final Consumer callback;

    public ResultNotifier(Consumer callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SaveResult failure = SaveResult.FAILURE;
                this.callback.accept(failure);
                return;
            case 1:
                SaveResult alreadyExists = SaveResult.SUCCESS_ALREADY_EXISTS;
                this.callback.accept(alreadyExists);
                return;
            case 2:
                SaveResult success = SaveResult.SUCCESS;
                this.callback.accept(success);
                return;
            default:
                SaveResult fallback = SaveResult.FAILURE;
                this.callback.accept(fallback);
                return;
        }
    }
}
