/*
 * Turns a tone-list request result into a list for a plain consumer. Each callback method calls
 * the listener once, with the server's items or an empty list, and the error message is dropped.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import com.brivoro.drive.api.json.resources.Tone;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The tones asked for by id; an empty list on failure.
 */
final class ToneIdsCallback implements BrivoroTask.Callback<TonesListResponse> {
    private final Consumer<List<Tone>> listener;

    ToneIdsCallback(Consumer<List<Tone>> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TonesListResponse result) {
        // A missing body or item list counts as no tones, so the listener can iterate without a
        // null check.
        if (result.getBody() == null || result.getBody().getItems() == null) {
            listener.accept(Collections.emptyList());
            return;
        }
        listener.accept(result.getBody().getItems());
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.accept(Collections.emptyList());
    }
}
