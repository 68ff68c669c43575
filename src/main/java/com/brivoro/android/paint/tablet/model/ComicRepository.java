/*
 * Holds one comic's detail and item list, plus the tasks that act on them. fetch sends the items
 * request and the detail request on the thread pool, so the two can overlap. Their callbacks fill
 * items and detail and fire onReady once both are non-null. reload nulls both first, so that check
 * waits for fresh data. This class does not set the public task fields; isBusy reports whether any
 * tracked task is running.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ComicItemPublishTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.list.response.ComicItemsListResponse;
import com.brivoro.drive.api.json.resources.ComicItem;

import java.util.List;

public final class ComicRepository {

    // --- 状態 ---
    public ComicsDetailResponseBody detail;
    public List<ComicItem> items;
    public Long selectedId;
    /**
     * Used as the path id in every request. It must be set before fetch or reload, otherwise the
     * URLs contain "null".
     */
    public Long comicId;

    // --- タスク ---
    public ApiRequestTask itemsTask;
    public ApiRequestTask createItemTask;
    public ComicItemPublishTask saveTask;
    public ApiRequestTask pendingTask1;
    public ApiRequestTask pendingTask2;
    /**
     * Package-private; ComicItemCreateCallback sets it when an upload starts.
     */
    VersionUploadTask uploadTask;

    private ApiRequestTask itemsListTask;
    private ApiRequestTask detailTask;

    // --- コールバック ---
    public interface ComicListener {
        void onReady();
        void onDone();
        void onError(String message);
    }

    /**
     * onReady fires after both loads, onDone after an upload or a forwarded request, and onError
     * on any failure. Every caller skips the listener when it is null.
     */
    public ComicListener listener;

    public ComicRepository() {}

    /**
     * コミックデータを再読み込み
     */
    public void reload(Context context) {
        // Nulling both before fetch stops onReady from firing when only one fresh response sits
        // next to stale data.
        items = null;
        detail = null;
        fetch(context);
    }

    public boolean isBusy() {
        return (
            (itemsListTask != null && itemsListTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (itemsTask != null && itemsTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (saveTask != null && saveTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (createItemTask != null && createItemTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask1 != null && pendingTask1.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask2 != null && pendingTask2.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (detailTask != null && detailTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (uploadTask != null && uploadTask.getStatus().equals(AsyncTask.Status.RUNNING))
        );
    }

    /**
     * コミックアイテム一覧と詳細データを取得
     */
    public void fetch(Context context) {
        // アイテム一覧取得
        itemsListTask = new ApiRequestTask<>(
                ComicItemsListResponse.class, new ComicItemsLoadCallback(this));

        // Example: comicId 7 gives base + /drive-api/v1/comics/7/items/.
        String url = ApiRequestFactory.getApiUrl(context)
                + "/drive-api/v1/comics/" + comicId + "/items/";
        String json = ApiRequestFactory.comicItemsListJson();
        // executeOnExecutor with the thread pool lets both requests run at once. Plain execute
        // would queue them one after another on the default serial executor.
        itemsListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, json);

        // 詳細取得
        detailTask = new ApiRequestTask<>(
                ComicsDetailResponse.class, new ComicDetailLoadCallback(this));

        url = ApiRequestFactory.getApiUrl(context)
                + "/drive-api/v1/comics/" + comicId + "/";
        json = ApiRequestFactory.emptyBodyJson();
        // Runs alongside the items request; whichever finishes last fires onReady.
        detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, json);
    }
}
