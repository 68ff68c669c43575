/*
 * Singleton model for tone materials that loads them page by page from the drive API into the
 * shared items list. Each load call sends limit and the next page number. A successful response
 * sets totalItems and appends the new tones, and the full list goes back through the listener.
 */
package com.brivoro.android.paint.tablet.model.materials;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import com.brivoro.drive.api.json.resources.Tone;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;
import java.util.List;

public final class TonesModel extends MaterialListModel {

    private static TonesModel instance = new TonesModel();

    public static TonesModel getInstance() {
        return instance;
    }

    private TonesModel() {}

    @Override
    public final void load(Context context) {
        if (isLoading()) return;
        String url = "/drive-api/v1/materials/" + MaterialType.TONE.toString() + "s/";
        // With no list yet the page is 1; with 100 tones held it is 100/100+1 = 2.
        String jsonString = ApiRequestFactory.tonesListJson(limit, nextPage());
        task = new ApiRequestTask<>(TonesListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TonesListResponse response = (TonesListResponse) result;
                totalItems = response.getBody().getTotalItems().intValue();
                if (listener != null) {
                    // The list is created only on the first delivered page, so it stays null until
                    // a listener has received data.
                    if (items == null) items = new ArrayList();
                    List<Tone> fetched = response.getBody().getItems();
                    items.addAll(fetched);
                    listener.onLoaded(items);
                }
            }
            @Override
            public void onError(String message) {
                if (listener != null) listener.onError();
            }
        });
        task.execute(context, url, jsonString);
    }
}
