/*
 * Runnable that calls BrushStore.migrateBrushes with the held activity; both branches of the
 * switch make the same call, so every mode value runs the same migration.
 */
package com.brivoro.android.paint.tablet.util;

import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;

public final class BrushReloadTask implements Runnable {
    public final int mode;
    public final BaseActivity activity;

    public BrushReloadTask(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BrushStore.migrateBrushes(this.activity);
                return;
            default:
                BrushStore.migrateBrushes(this.activity);
                return;
        }
    }
}
