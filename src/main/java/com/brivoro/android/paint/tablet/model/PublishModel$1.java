package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ProfileTask;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;

public final class PublishModel$1 implements ProfileTask.ProfileListener {
    final PublishModel publishModel;

    public PublishModel$1(PublishModel publishModel) {
        this.publishModel = publishModel;
    }

    @Override
    public final void onSuccess(ProfileResponse response) {
        this.publishModel.primaryTeamId = response.getBody().getPrimaryTeamId();
    }

    @Override
    public final void onError(String message) {
        if (this.publishModel.listener != null) {
            this.publishModel.listener.onError(message);
        }
    }

    @Override
    public final void onFailure() {
    }

}
