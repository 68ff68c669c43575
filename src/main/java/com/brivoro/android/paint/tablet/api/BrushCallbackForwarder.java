/*
 * Passes a BrushLoadTask result on to whatever callback the BrushRepository holds at delivery
 * time. Each result method reads repository.callback when the result arrives, not when the
 * forwarder was created, and quietly drops the result if that field is null.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.Brush;

import java.util.List;

/**
 * BrushLoadTask の結果を BrushRepository のコールバックへ転送するクラス
 */
final class BrushCallbackForwarder implements BrushLoadTask.BrushLoadCallback {
    /**
     * The repository is read on every delivery, so a load that replaces the callback also
     * redirects results from a task that is still running.
     */
    final BrushRepository repository;

    BrushCallbackForwarder(BrushRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onSuccess(List<Brush> brushes, List<Brush> erasers) {
        if (this.repository.callback == null) {
            return;
        }

        this.repository.callback.onSuccess(brushes, erasers);
    }

    @Override
    public final void onError(String error) {
        if (this.repository.callback == null) {
            return;
        }

        this.repository.callback.onError(error);
    }
}
