package com.brivoro.android.paint.tablet.api;

/**
 * Result route of a request started through an ApiTaskHolder: hands the result to the holder's
 * callback (or its listener when no callback is set) and clears the holder's task, under the
 * holder's lock. A cleared callback drops the result. Used for GET (ResultCallback) and POST
 * (ResponseListener) tasks alike.
 */
public final class ApiTaskCallback implements ResultCallback, ResponseListener {

    public final ApiTaskHolder holder;

    /** The holder's request kind. */
    public final int kind;

    public ApiTaskCallback(ApiTaskHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    private ResultCallback target() {
        Object target = holder.callback != null ? holder.callback : holder.listener;
        return (ResultCallback) target;
    }

    @Override
    public void onSuccess(Object result) {
        synchronized (holder) {
            ResultCallback target = target();
            if (target != null) {
                target.onSuccess(result);
            }
            holder.task = null;
            holder.runningTask = null;
        }
    }

    @Override
    public void onFailure(ApiError error) {
        synchronized (holder) {
            ResultCallback target = target();
            if (target != null) {
                target.onFailure(error);
            }
            holder.task = null;
            holder.runningTask = null;
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        onFailure(new MessageException(errorMessage));
    }
}
