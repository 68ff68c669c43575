/*
 * With kind 0, runs a background loop that drains a BrushListFragment's pendingBrushes deque one
 * entry at a time into saveBrushBitmap; any other kind makes one call to updateButtonStates. The
 * loop ends when the fragment's executor is shut down or the thread is interrupted. It waits a
 * second at a time until the preview service is ready. When the deque is empty it parks on a latch
 * that it stores in the fragment.
 */
package app.ui;

import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.ModalConsumer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * キューに溜まったブラシを順に処理する。
 *
 */
public final class QueueWorker implements Runnable {
    public final int kind;
    public final BrushListFragment brushListFragment;

    public QueueWorker(BrushListFragment brushListFragment, int kind) {
        this.kind = kind;
        this.brushListFragment = brushListFragment;
    }

    @Override
    public final void run() {
        BrushListFragment fragment = this.brushListFragment;
        switch (this.kind) {
            case 0:
                while (true) {
                    // Shutdown is checked only at the top of each pass, so a parked worker notices
                    // it after the latch is released or the thread is interrupted.
                    if (fragment.executor.isShutdown()) {
                        return;
                    } else if (!BrushUtils.isReadyPreviewService()) {
                        try {
                            TimeUnit.SECONDS.sleep(1);
                        } catch (InterruptedException e) {
                            // 中断されたら終了する
                            return;
                        }
                    } else if (!fragment.isAdded()) {
                        continue;
                    } else {
                        BrushEntry brushEntry = (BrushEntry) fragment.pendingBrushes.pollFirst();
                        if (brushEntry != null) {
                            BrushListFragment.saveBrushBitmap(brushEntry.brush, false, new ModalConsumer(2, fragment, brushEntry));
                        } else {
                            try {
                                // The latch is published on the fragment before the emptiness
                                // recheck. An entry added earlier is caught by the recheck, and
                                // later code can release the worker through fragment.latch.
                                CountDownLatch latch = fragment.latch = new CountDownLatch(1);
                                if (fragment.pendingBrushes.isEmpty()) {
                                    latch.await();
                                }
                                fragment.latch = null;
                            } catch (InterruptedException e) {
                                // 中断されたら終了する
                                return;
                            }
                        }
                    }
                }
            default:
                fragment.updateButtonStates();
                return;
        }
    }
}
