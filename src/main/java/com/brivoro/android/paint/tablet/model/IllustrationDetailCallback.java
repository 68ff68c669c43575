package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

/**
 * Routes an action result to onActionComplete or onActionError, so that action outcomes stay
 * separate from detail loading.
 */
public final class IllustrationDetailCallback implements ApiRequestTask.TypedResultCallback {

    final IllustrationDetailModel model;

    public IllustrationDetailCallback(IllustrationDetailModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(Object result) {
        if (model.listener != null) {
            model.listener.onActionComplete();
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (model.listener != null) {
            model.listener.onActionError(errorMessage);
        }
    }

}
