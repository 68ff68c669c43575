/*
 * Tracks the items of one comic, identified by mComicId and mOwnerId, and starts drive API
 * requests that list, create, copy, update, reorder and delete them. load fetches the item list
 * and the comic detail at the same time. The callbacks receive this instance, and
 * notifyStatusIfCompleted calls the listener only once both results are non-null. Call setComicId,
 * setOwnerId and setListener before any request: the ids go into every URL or request body, and
 * the listener is called with no null check.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.ComicItemCopyTask;
import com.brivoro.android.paint.tablet.api.FileSaveTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.comics.delete.response.ComicsDeleteResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.list.response.ComicItemsListResponse;
import com.brivoro.drive.api.json.resources.ComicItem;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;

import java.util.List;

public class ComicItemList {

    /**
     * Inserted into every request path, so set it first; a null id appears in the path as the text
     * null.
     */
    Long mComicId;

    private Long mOwnerId;

    /**
     * Null means no item list has been stored since the last clear; notifyStatusIfCompleted
     * depends on that.
     */
    List<ComicItem> mComicItems;

    ComicsDetailResponseBody mComicsDetailResponseBody;

    ComicItemListListener mListener;

    private BrivoroTask mComicItemsTask;

    /**
     * Add, cover and import requests share this field, so a newer request replaces the reference
     * to an older one that may still be running.
     */
    private BrivoroTask mAddComicItemTask;

    private ComicItemCopyTask mCopyComicItemTask;

    private BrivoroTask mProjectDetailTask;

    private BrivoroTask mDeleteComicItemTask;

    private BrivoroTask mEditComicItemTask;

    private BrivoroTask mReorderComicItemTask;

    /**
     * Package-private, unlike the other task fields, so code in the same package can assign it;
     * isTaskRunning also checks it.
     */
    FileSaveTask mFileSaveTask;

    /**
     * Requiring both fields makes the result independent of which load finishes first: if the
     * items arrive before the detail, nothing fires until the detail is stored too.
     */
    final void notifyStatusIfCompleted() {
        //notify complete only if both tasks finished successfully
        if (mComicsDetailResponseBody != null && mComicItems != null) {
            mListener.onLoadCompleted();
        }
    }

    public void addComicItem(Context context) {
        mAddComicItemTask = new BrivoroTask<>(ComicItemsCreateResponse.class, new AddComicItemCallback(this));
        mAddComicItemTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mComicId + "/items/_create/", ApiUtils.createAddComicItemBody(mOwnerId));
    }

    /**
     * Uses the same endpoint as addComicItem, but the body also carries the requested
     * ComicItemType.
     */
    public void addCoverItem(Context context, ComicItemType type) {
        mAddComicItemTask = new BrivoroTask<>(ComicItemsCreateResponse.class, new AddCoverItemCallback(this));
        mAddComicItemTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mComicId + "/items/_create/", ApiUtils.createAddComicItemBody(mOwnerId, type));
    }

    /**
     * Sets both load results to null so the completion check waits for new ones; tasks already
     * running are not cancelled.
     */
    public void clear() {
        mComicItems = null;
        mComicsDetailResponseBody = null;
    }

    /**
     * Uses ComicItemCopyTask instead of a BrivoroTask and passes the comic, source item and owner
     * ids as execute arguments.
     */
    public void copyComicItem(Context context, Long comicItemId) {

        mCopyComicItemTask = new ComicItemCopyTask(new CopyComicItemCallback(this));
        mCopyComicItemTask.execute(context, mComicId, comicItemId, mOwnerId);
    }

    public void deleteComicItem(Context context, Long comicItemId) {

        mDeleteComicItemTask = new BrivoroTask<>(ComicsDeleteResponse.class, new DeleteComicItemCallback(this));
        mDeleteComicItemTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mComicId + "/items/" + comicItemId + "/_delete/", ApiUtils.createEmptyBody());
    }

    public ComicsDetailResponseBody getComicsDetailResponseBody() {
        return mComicsDetailResponseBody;
    }

    public List<ComicItem> getItems() {
        return mComicItems;
    }

    /**
     * Sends the same create body as addComicItem; the uri and context go only to
     * ImportComicItemCallback, not into the request.
     */
    public void importComicItem(Context context, String uri) {
        mAddComicItemTask = new BrivoroTask<>(ComicItemsCreateResponse.class, new ImportComicItemCallback(this, context, uri));
        mAddComicItemTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mComicId + "/items/_create/", ApiUtils.createAddComicItemBody(mOwnerId));
    }

    /**
     * Returns true if any tracked task reports RUNNING; null fields and tasks that are PENDING or
     * FINISHED count as idle.
     */
    public boolean isTaskRunning() {

        if (mComicItemsTask != null) {
            if (mComicItemsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mAddComicItemTask != null) {
            if (mAddComicItemTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mCopyComicItemTask != null) {
            if (mCopyComicItemTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mDeleteComicItemTask != null) {
            if (mDeleteComicItemTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mEditComicItemTask != null) {
            if (mEditComicItemTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mReorderComicItemTask != null) {
            if (mReorderComicItemTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mProjectDetailTask != null) {
            if (mProjectDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        return mFileSaveTask != null && mFileSaveTask.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    /**
     * Does not clear earlier results first; refresh calls clear before this so that both fields
     * start as null.
     */
    public void load(Context context) {

        loadComicItems(context);
        loadProjectDetail(context);
    }

    public void loadComicItems(Context context) {

        mComicItemsTask = new BrivoroTask<>(ComicItemsListResponse.class, new LoadComicItemsCallback(this));
        // THREAD_POOL_EXECUTOR lets this fetch and loadProjectDetail run in parallel; plain
        // execute would queue them on AsyncTask's default serial executor.
        mComicItemsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mComicId + "/items/", ApiUtils.createComicItemsListBody());
    }

    public void loadProjectDetail(Context context) {

        mProjectDetailTask = new BrivoroTask<>(ComicsDetailResponse.class, new LoadProjectDetailCallback(this));
        mProjectDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mComicId + "/", ApiUtils.createEmptyBody());
    }

    public void setComicId(Long comicId) {
        mComicId = comicId;
    }

    public void setListener(ComicItemListListener listener) {
        mListener = listener;
    }

    public void setOwnerId(Long id) {
        mOwnerId = id;
    }

    /**
     * Sends the ids in the order given, and the response is parsed as a ComicItemsDetailResponse.
     */
    public void reOrderComicItems(Context context, List<Long> ids) {

        mReorderComicItemTask = new BrivoroTask<>(ComicItemsDetailResponse.class, new ReorderComicItemsCallback(this));
        mReorderComicItemTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mComicId + "/items/_reorder/", ApiUtils.createReorderComicItemBody(ids));
    }

    public void refresh(Context context) {
        clear();
        load(context);
    }

    /**
     * Posts the edited fields to the item's _update/ path; for comic 4 and item 12 the path ends
     * in /comics/4/items/12/_update/.
     */
    public void updateComicItem(Context context, Long comicItemId, ComicItemsDetailResponseBody comicItemsDetailResponseBody) {

        mEditComicItemTask = new BrivoroTask<>(ComicItemsDetailResponse.class, new UpdateComicItemCallback(this));
        mEditComicItemTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mComicId + "/items/" + comicItemId + "/_update/", ApiUtils.createEditComicItemBody(comicItemsDetailResponseBody));
    }

    /**
     * This class calls only onLoadCompleted itself, from notifyStatusIfCompleted.
     */
    public interface ComicItemListListener {

        void onLoadCompleted();

        void onComicItemsUpdated(List<ComicItem> list);

        void onComicItemUpdated();

        void onFailure(String message);
    }
}
