/*
 * Forwards the outcome of an artwork request to the ArtworkListModel listener. Any success becomes
 * onComplete and the result object is ignored. A failure passes its message to onError.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

public final class ArtworkActionCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListModel model;

    public ArtworkActionCallback(ArtworkListModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(Object result) {
        if (model.listener != null) {
            model.listener.onComplete();
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (model.listener != null) {
            model.listener.onError(errorMessage);
        }
    }

}
