package annotation;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequest;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequestBody;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequest;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequestBody;

import java.util.List;

/**
 * Loads, creates and updates one comic project on the drive API for the project screens. Results
 * go to listener through ComicRequestCallback; a null listener drops them.
 */
public final class ComicProjectLoader {
    /**
     * Position of the next entry in items to create.
     */
    public int itemIndex;
    public ComicEventListener listener;
    public ComicUpdateParams updateParams;
    public ComicsDetailResponseBody detailBody;
    public ApiRequestTask2 detailTask;
    public ApiRequestTask2 updateTask;
    public ApiRequestTask2 createTask;
    public ApiRequestTask2 itemTask;
    /**
     * Pages (and covers) to add to a newly created comic, in order.
     */
    public List<ComicItemsCreateRequestBody> items;

    /**
     * Requests the comic detail; the result is stored in detailBody and updateParams.
     */
    public final void load(Context context, Long comicId) {
        detailTask = new ApiRequestTask2(ComicsDetailResponse.class, 3, new ComicRequestCallback(this, 0));
        detailTask.execute(context, ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/", "{\"body\":{}}");
    }

    /**
     * Sends the edited settings of a comic; the result is reported as onCreateSuccess or
     * onCreateError.
     */
    public final void updateComic(Context context, Long comicId, ComicsUpdateRequestBody body) {
        String json = null;
        try {
            ComicsUpdateRequest request = new ComicsUpdateRequest();
            request.setBody(body);
            json = new ObjectMapper().writeValueAsString(request);
        } catch (JsonProcessingException e) {
        }
        updateTask = new ApiRequestTask2(ComicsCreateResponse.class, 3, new ComicRequestCallback(this, 2));
        updateTask.execute(context, ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/_update/", json);
    }

    /**
     * Creates the entries of items one after another, starting at itemIndex, then reports
     * onClosed. A failure stops the chain and reports onFailure.
     */
    public final void uploadItems(final Context context, final Long comicId, final Long ownerId) {
        if (items == null || itemIndex >= items.size()) {
            if (listener != null) {
                listener.onClosed();
            }
            return;
        }
        ComicItemsCreateRequestBody body = items.get(itemIndex);
        body.setOwnerId(ownerId);
        String json = null;
        try {
            ComicItemsCreateRequest request = new ComicItemsCreateRequest();
            request.setBody(body);
            json = new ObjectMapper().writeValueAsString(request);
        } catch (JsonProcessingException e) {
        }
        itemTask = new ApiRequestTask2(ComicItemsCreateResponse.class, 3, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                itemIndex++;
                uploadItems(context, comicId, ownerId);
            }

            @Override
            public void onFailure(String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorMessage);
                }
            }
        });
        itemTask.execute(context, ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/items/_create/", json);
    }
}
