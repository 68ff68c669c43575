/*
 * Loads a further page into a ToneList shared with its owner by writing the list's mItems and
 * mTotalItemCount fields directly, then notifies mListener. The listener receives the whole
 * accumulated list, not just the new page.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import java.util.ArrayList;

/**
 * Next page of the shared ToneList: appends the items, keeps the total, then tells the list's listener.
 */
final class ToneLoadCallback implements BrivoroTask.Callback<TonesListResponse> {
    private final ToneList list;

    ToneLoadCallback(ToneList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(TonesListResponse result) {
        // The item list is created on the first page, so that later pages append to it.
        if (list.mItems == null) {
            list.mItems = new ArrayList<>();
        }
        if (result.getBody() != null) {
            // A response without a total leaves the previous count in place.
            if (result.getBody().getTotalItems() != null) {
                list.mTotalItemCount = result.getBody().getTotalItems().intValue();
            }
            if (result.getBody().getItems() != null) {
                list.mItems.addAll(result.getBody().getItems());
            }
        }
        if (list.mListener != null) {
            list.mListener.onSuccess(list.mItems);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure the items and the total stay as they were, so a retry appends to the same
        // list.
        if (list.mListener != null) {
            list.mListener.onFailure(errorMessage);
        }
    }
}
