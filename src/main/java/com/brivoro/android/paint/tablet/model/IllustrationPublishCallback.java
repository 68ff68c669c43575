package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.illustrations.publish.response.IllustrationsPublishResponse;

/**
 * Passes the published illustration's URL, as a string, to the list listener. Errors go to
 * onError.
 */
public final class IllustrationPublishCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListModel model;

    public IllustrationPublishCallback(ArtworkListModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(Object result) {
        IllustrationsPublishResponse response = (IllustrationsPublishResponse) result;

        String url = response.getBody().getUrl().toString();
        if (model.listener != null) {
            model.listener.onPublished(url);
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (model.listener != null) {
            model.listener.onError(errorMessage);
        }
    }

}
