/*
 * Observes a Completable and closes a ProgressDialog when it ends, whether it completes or fails.
 * The upstream Disposable is kept in an atomic reference, so dispose can cancel the subscription.
 * A second subscription is reported to RxJavaPlugins as a protocol violation.
 */
package app.ui;

import android.app.ProgressDialog;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ProgressDialogObserver implements CompletableObserver, Disposable {

    /**
     * Every value, 0, 1 or any other, leads to the same dismiss in both terminal callbacks.
     */
    public final int type;
    public final ProgressDialog dialog;
    /**
     * Holds null before onSubscribe, the upstream while running, and DisposableHelper.DISPOSED
     * once disposed.
     */
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();


    public ProgressDialogObserver(ProgressDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }


    @Override
    public final void onSubscribe(Disposable d) {
        AtomicReference<Disposable> upstream = this.upstream;
        Class observerClass = getClass();
        ObjectHelper.requireNonNull(d, "next is null");
        // Only the first upstream is kept; a later one is disposed and reported
        while (!upstream.compareAndSet(null, d)) {
            // If the slot reads null after a failed compareAndSet, the loop retries the swap.
            if (upstream.get() == null) {
                continue;
            }
            d.dispose();
            // A slot holding DISPOSED means the observer was cancelled before subscribing, so the
            // new upstream is disposed without an error report.
            if (upstream.get() != DisposableHelper.DISPOSED) {
                String name;
                name = observerClass.getName();
                RxJavaPlugins.onError(new ProtocolViolationException(
                        "It is not allowed to subscribe with a(n) " + name
                        + " multiple times. Please create a fresh instance of " + name
                        + " and subscribe that to the target source instead."));
            }
            break;
        }
    }

    @Override
    public final void dispose() {
        // Swaps in DISPOSED and disposes the stored upstream, which cancels the source; any later
        // onSubscribe then disposes its upstream at once.
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }


    @Override
    public final void onComplete() {
        switch (type) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // The error itself is dropped; only the dialog is closed.
        switch (type) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
