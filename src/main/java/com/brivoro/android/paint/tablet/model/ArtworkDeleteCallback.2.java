package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

/**
 * Reports a successful delete as onDeleted without reading the response. Errors go to onError.
 */
public final class ArtworkDeleteCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListModel model;

    public ArtworkDeleteCallback(ArtworkListModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(Object result) {
        if (model.listener != null) {
            model.listener.onDeleted();
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (model.listener != null) {
            model.listener.onError(errorMessage);
        }
    }

}
