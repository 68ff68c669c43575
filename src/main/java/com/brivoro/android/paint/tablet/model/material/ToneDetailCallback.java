/*
 * Adapts a tone-detail request result for a plain consumer, so callers get either the response
 * body or null and never see the error message.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponse;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;
import java.util.function.Consumer;

/**
 * Detail of one tone: the body, or null on failure.
 */
final class ToneDetailCallback implements BrivoroTask.Callback<TonesDetailResponse> {
    private final Consumer<TonesDetailResponseBody> listener;

    ToneDetailCallback(Consumer<TonesDetailResponseBody> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TonesDetailResponse result) {
        // The body is passed as it is, so a success without a body also reaches the listener as
        // null, just like a failure.
        listener.accept(result.getBody());
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.accept(null);
    }
}
