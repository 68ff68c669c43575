package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

/**
 * Dispose step of BaseActivity.checkSubscription (mode 0 without login, 1 with login): when the
 * check is disposed before it ends, its progress dialog is dismissed and the subscriptions of the
 * check's group are cleared.
 */
public final class DisposableStep implements Action {
    public final BaseAdActivity activity;
    public final CompositeDisposable disposables;
    public final int mode;

    public DisposableStep(BaseAdActivity activity, CompositeDisposable disposables, int mode) {
        this.activity = activity;
        this.disposables = disposables;
        this.mode = mode;
    }

    @Override
    public void run() {
        ProgressDialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        disposables.clear();
    }
}
