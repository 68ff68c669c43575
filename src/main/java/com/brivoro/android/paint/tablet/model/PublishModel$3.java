package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;

public final class PublishModel$3 implements ApiRequestTask.TypedResultCallback {
    final PublishModel publishModel;

    public PublishModel$3(PublishModel publishModel) {
        this.publishModel = publishModel;
    }

    @Override
    public final void onSuccess(Object response) {
        ComicsPublishResponse responseParsed = (ComicsPublishResponse)response;
        final String url = responseParsed.getBody().getUrl().toString();

        this.publishModel.contentId = responseParsed.getBody().getContentId();
        if (this.publishModel.listener != null) {
            this.publishModel.listener.onPublished(url);
        }
    }

    @Override
    public final void onError(String message) {
        if (this.publishModel.listener != null) {
            this.publishModel.listener.onError(message);
        }

    }

}
