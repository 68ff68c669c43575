/*
 * Loads, updates and fills a comic through the drive API, with one listener receiving every
 * outcome. loadDetail keeps the raw reply in detailBody and copies the editable fields into
 * detail, turning enum values into strings. updateComic reports its failure through onUpdateError
 * rather than onError. uploadItems sends itemRequests one at a time, each success starting the
 * next, and itemIndex keeps the position between calls.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequestBody;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequestBody;

import java.util.List;

import annotation.ComicUpdateParams;

public final class ComicModel {
	/**
	 * Editable copy of the loaded detail, rebuilt on each loadDetail reply.
	 */
	public ComicUpdateParams detail;
    /**
     * Filled by the caller before uploadItems; each entry becomes one item-create request.
     */
    public List<ComicItemsCreateRequestBody> itemRequests;
    public ComicsDetailResponseBody detailBody;

    public ApiRequestTask detailTask;
    public ApiRequestTask updateTask;
    public ApiRequestTask createTask;
    public ApiRequestTask itemTask;

    /**
     * Index of the next request in itemRequests. It only moves forward after a successful upload
     * and is not reset here, so a second uploadItems call resumes where the last one stopped.
     */
    public int itemIndex = 0;

    public ComicListener listener;
    public interface ComicListener {
        void onComicCreated(Long comicId, Long ownerId);
        void onComicUpdated();

        void onUpdateError(String message);
        void onError(String errorMessage);
        void onDetailLoaded();
        void onItemsUploaded();
    }

    /**
     * マンガ詳細の読み込みを開始する
     *
     * @param context
     * @param comicId
     */
    public void loadDetail(Context context, final Long comicId) {
        detailTask = new ApiRequestTask<>(ComicsDetailResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ComicsDetailResponse response = (ComicsDetailResponse) result;
                ComicsDetailResponseBody body = response.getBody();
                detailBody = body;

                detail = new ComicUpdateParams();
                detail.title = body.getTitle();
                detail.description = body.getDescription();
                detail.defaultWidth = body.getDefaultWidth();
                detail.defaultHeight = body.getDefaultHeight();
                detail.defaultDpi = body.getDefaultDPI();
                // Enum fields are stored in their toString form in the update parameters.
                detail.defaultColorMode = body.getDefaultColorMode().toString();
                detail.pageProgressionDirection = body.getPageProgressionDirection().toString();
                detail.renditionOrientation = body.getRenditionOrientation().toString();
                detail.renditionSpread = body.getRenditionSpread().toString();
                detail.defaultRenditionFirstPageSpread = body.getDefaultRenditionFirstPageSpread().toString();

                if (listener != null) {
                    listener.onDetailLoaded();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }
        });
        // The comic id is placed in the URL path, and the request body is empty.
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/";
        String json = ApiRequestFactory.emptyBodyJson();
        detailTask.execute(context, url, json);
    }

    /**
     * マンガ情報の更新を開始する
     *
     * @param context
     * @param comicId
     */
    public void updateComic(Context context, final Long comicId, ComicsUpdateRequestBody body) {
        // The update reply is parsed as a ComicsCreateResponse, but its content is never read;
        // only success or failure is reported.
        updateTask = new ApiRequestTask<>(ComicsCreateResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (listener != null) {
                    listener.onComicUpdated();
                }
            }
            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onUpdateError(errorMessage);
                }
            }
        });
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/_update/";
        String json = ApiRequestFactory.comicsUpdateJson(body);

        updateTask.execute(context, url, json);
    }

    /**
     * アイテムのアップロードを開始する
     *
     * @param context
     * @param comicId
     * @param ownerId
     */
    public void uploadItems(final Context context, final Long comicId, final Long ownerId) {
        // There is nothing to send, so completion is reported right away and the caller's flow
        // continues.
        if (itemRequests == null || itemRequests.size() == 0) {
            if (listener != null) {
                listener.onItemsUploaded();
            }
            return;
        }

        // 一定数を超えたらアップロードを打ち切る
        if (itemIndex > 16) {
            if (listener != null) {
                listener.onItemsUploaded();
            }
            return;
        }

        if (itemIndex < itemRequests.size()) {
            final ComicItemsCreateRequestBody body = itemRequests.get(itemIndex);
            itemTask = new ApiRequestTask<>(ComicItemsCreateResponse.class, new ApiRequestTask.TypedResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    ComicItemsCreateResponse response = (ComicItemsCreateResponse) result;

                    // 並び順が上限を超えたら完了を通知する
                    if (response.getBody().getOrdering() > 21) {
                        if (listener == null) {
                            return;
                        }
                        listener.onItemsUploaded();
                        return;
                    }

                    // Each success advances and recurses from the callback, so requests never
                    // overlap, and itemTask always refers to the latest one.
                    itemIndex++;
                    uploadItems(context, comicId, ownerId);
                }

                @Override
                public void onError(String errorMessage) {
                    // On failure the chain stops without onItemsUploaded. itemIndex still points
                    // at the failed item, so calling uploadItems again retries it.
                    if (listener != null) {
                        listener.onError(errorMessage);
                    }
                }
            });
            String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/items/_create/";
            String json = ApiRequestFactory.comicItemsCreateJson(ownerId, body);

            itemTask.execute(context, url, json);
        } else {
            // Reached when every request has been sent, for example itemIndex 5 with five
            // requests.
            if (listener != null) {
                listener.onItemsUploaded();
            }
        }
    }

}
