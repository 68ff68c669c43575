package com.brivoro.android.paint.tablet.api;

/**
 * Result route of a request whose task the holder records as runningTask; behaves as
 * ApiTaskCallback.
 */
public final class ApiTaskListener implements ResultCallback, ResponseListener {

    private final ApiTaskCallback route;

    public ApiTaskListener(ApiTaskHolder holder, int kind) {
        this.route = new ApiTaskCallback(holder, kind);
    }

    @Override
    public void onSuccess(Object result) {
        route.onSuccess(result);
    }

    @Override
    public void onFailure(ApiError error) {
        route.onFailure(error);
    }

    @Override
    public void onFailure(String errorMessage) {
        route.onFailure(errorMessage);
    }
}
