package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

import java.util.TimerTask;

/**
 * The paint screen's auto-save tick. When auto backup is on and its interval has passed since the
 * last save, it starts the backup on the main thread, as a finished stroke does in CanvasView, but
 * also while the canvas is left untouched. Nothing happens while a stroke is in progress.
 */
public final class AutoSaveTask extends TimerTask {
    public final PaintActivity activity;

    public AutoSaveTask(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(() -> {
            PaintFragment fragment = (PaintFragment) activity.getSupportFragmentManager().findFragmentByTag("paint_fragment");
            if (fragment == null || fragment.mCanvasView == null) {
                return;
            }
            CanvasView canvasView = fragment.mCanvasView;
            if (canvasView.autoBackup && canvasView.lastSaveTime != null && !PaintActivity.nIsTouching()
                    && System.currentTimeMillis() - canvasView.lastSaveTime > canvasView.autoBackupInterval
                    && canvasView.listener instanceof PaintMenuListener2) {
                ((PaintMenuListener2) canvasView.listener).autoBackup();
            }
        });
    }
}
