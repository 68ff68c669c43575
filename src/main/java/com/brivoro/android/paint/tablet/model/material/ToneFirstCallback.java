package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import com.brivoro.drive.api.json.resources.Tone;
import java.util.function.Consumer;

/**
 * First tone of a group (used as its thumbnail), or null when there is none or the request fails.
 */
final class ToneFirstCallback implements BrivoroTask.Callback<TonesListResponse> {
    private final Consumer<Tone> listener;

    ToneFirstCallback(Consumer<Tone> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TonesListResponse result) {
        if (result.getBody() == null || result.getBody().getItems() == null || result.getBody().getItems().isEmpty()) {
            listener.accept(null);
            return;
        }
        listener.accept(result.getBody().getItems().get(0));
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.accept(null);
    }
}
