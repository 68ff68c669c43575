package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.ui.activity.ActivityRef;
import com.brivoro.android.paint.tablet.ui.activity.ContestsResultCallback;

/**
 * 失敗を呼び出し元のコールバックに通知するクラス
 */
public final class ErrorCallbackAdapter implements ResponseCallback2, ResponseCallback {

    public final int kind;
    public final ApiRequestManager owner;

    public ErrorCallbackAdapter(ApiRequestManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object response) {
        // A changed watch reloads the contest list, which stops the spinner and shows the new state.
        ApiRequestManager owner = this.owner;
        ((ContestsResultCallback) ((ActivityRef) owner.callback).target).activity.loadContests();
        owner.task = null;
    }

    @Override
    public final void onFailure(String result) {
        // The owner's callback must be an ActivityRef. Task is cleared only after the callback
        // is notified.
        ApiRequestManager owner = this.owner;
        ((ActivityRef) owner.callback).onFailure();
        owner.task = null;
    }
}
