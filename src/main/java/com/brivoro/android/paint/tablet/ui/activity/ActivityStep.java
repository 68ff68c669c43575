package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Steps of BaseActivity.checkSubscription. Mode 1 follows the visitor key with the plan status
 * request, mode 2 follows the plan status with the profile request, whose end dismisses the
 * progress dialog. Mode 0 is an end of the check (the result without login, or any error): the
 * progress dialog is dismissed.
 */
public final class ActivityStep implements Consumer<Object>, Function<Object, SingleSource<Object>>, Action {
    public final BaseAdActivity activity;
    public final int mode;

    public ActivityStep(BaseAdActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        run();
    }

    @Override
    public SingleSource<Object> apply(Object value) {
        switch (mode) {
            case 1:
                return Single.create(new BaseActivityInsetsListener(activity, 1));
            default:
                return Single.create(new BaseActivityInsetsListener(activity, 0))
                        .doFinally(new ActivityStep(activity, 0));
        }
    }

    @Override
    public void run() {
        ProgressDialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
