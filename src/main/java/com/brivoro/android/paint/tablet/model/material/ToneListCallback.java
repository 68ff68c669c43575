/*
 * Forwards one page of a tone-list request to a MaterialList.MaterialListListener2, tagging the
 * items with the page number fixed at construction so the listener knows which page they belong
 * to.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import com.brivoro.drive.api.json.resources.Tone;
import java.util.Collections;

/**
 * One page of a group's tones for MaterialList.MaterialListListener2, with the page that was asked for.
 */
final class ToneListCallback implements BrivoroTask.Callback<TonesListResponse> {
    private final MaterialList.MaterialListListener2<Tone> listener;
    /**
     * This is the page the callback was created for; it is not read from the response.
     */
    private final long page;

    ToneListCallback(MaterialList.MaterialListListener2<Tone> listener, long page) {
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(TonesListResponse result) {
        // A success without a body or items is still reported as a success for this page, with an
        // empty list; only onFailure passes the error message on.
        if (result.getBody() == null || result.getBody().getItems() == null) {
            listener.onSuccess(page, Collections.emptyList());
            return;
        }
        listener.onSuccess(page, result.getBody().getItems());
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.onFailure(errorMessage);
    }
}
