/*
 * Drives the server calls for one comic project: loading its detail, creating a comic, editing its
 * settings and adding pages one at a time. Each call builds a BrivoroTask with a callback that is
 * given this instance, so results come back through the callbacks and the listener rather than as
 * return values. State is shared through package-visible fields such as mCreatedPageCount,
 * mComicsDetailResponseBody and mComicProjectParam. The first editComic overload reads the held
 * settings and detail body, so both should be in place before it is called, and clear() drops
 * both.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.comics.create.request.ComicsCreateRequestBody;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequestBody;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequestBody;

import java.util.List;

/**
 * マンガのプロジェクトを提供するクラス
 */
public class ComicProject {

    /**
     * Page bodies queued for addDefaultPage; mCreatedPageCount is the index of the next one to
     * send.
     */
    private List<ComicItemsCreateRequestBody> mPageList;
    /**
     * Package-visible, so classes in this package can advance it; it is also set through
     * setCreatedPageCount. Starting at 0 means the first call sends mPageList.get(0).
     */
    int mCreatedPageCount = 0;
    /**
     * One field per request kind; each new request overwrites its field, so isTaskRunning only
     * sees the latest task of each kind.
     */
    private BrivoroTask mProjectDetailTask;
    private BrivoroTask mEditComicTask;
    private BrivoroTask mAddComicTask;
    private BrivoroTask mAddComicItemTask;
    ComicProjectListener mListener;
    ComicsDetailResponseBody mComicsDetailResponseBody;
    ComicProjectParam mComicProjectParam;

    /**
     * 自分(チーム)のマンガを新規作成する
     *
     * @param context Context
     * @param comicsCreateRequestBody ComicsCreateRequestBody
     */
    public void addComic(Context context, ComicsCreateRequestBody comicsCreateRequestBody) {

        mAddComicTask = new BrivoroTask<>(ComicsCreateResponse.class, new ProjectAddCallback(this));
        mAddComicTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/_create/", ApiUtils.createAddComicBody(comicsCreateRequestBody));
    }

    /**
     * マンガにページを追加する
     *
     * @param context Context
     * @param comicId Long
     * @param clipId Long
     * @param comicItemsCreateRequestBody ComicItemsCreateRequestBody
     */
    public void addComicItem(Context context, Long comicId, Long clipId, ComicItemsCreateRequestBody comicItemsCreateRequestBody) {

        // The callback is given the same context, comic id and clip id that addDefaultPage takes,
        // alongside this instance.
        mAddComicItemTask = new BrivoroTask<>(ComicItemsCreateResponse.class, new AddComicItemCallback(this, context, comicId, clipId));
        mAddComicItemTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + comicId + "/items/_create/", ApiUtils.createAddComicItemBody(clipId, comicItemsCreateRequestBody));
    }

    /**
     * マンガにデフォルトのページを追加する
     *
     * @param context Context
     * @param comicId Long
     * @param lastClipId Long
     */
    public void addDefaultPage(Context context, Long comicId, Long lastClipId) {

        // A null or empty page list means there is nothing to add, so completion is reported at
        // once without any request.
        if (mPageList == null || mPageList.size() == 0) {
            if (mListener != null) {
                mListener.onAddPageCompleted();
            }
            return;
        }

        /**
         * 最大数を超えたら、ページ追加終了
         */
        if (mCreatedPageCount > 16) {
            // Counts 0 through 16 may still send a page, so at most 17 pages are added this way;
            // at a count of 17 the listener is told the work is done even if the list holds 20
            // bodies.
            if (mListener != null) {
                mListener.onAddPageCompleted();
            }
            return;
        }

        /**
         * ページを追加する
         */
        if (mCreatedPageCount < mPageList.size()) {
            // Sends exactly one page per call; for a list of 3 bodies, counts 0, 1 and 2 send
            // pages and a count of 3 falls to the completion branch.
            addComicItem(context, comicId, lastClipId, mPageList.get(mCreatedPageCount));
        } else {
            if (mListener != null) {
                mListener.onAddPageCompleted();
            }
        }
    }

    /**
     * インスタンスの状態をクリアする
     */
    public void clear() {

        // Only the loaded detail and the settings are reset; the page list, page count, listener
        // and task fields keep their values.
        mComicsDetailResponseBody = null;
        mComicProjectParam = null;
    }

    /**
     * マンガのプロジェクト設定を変更する
     *
     * @param context Context
     * @param comicId Long
     */
    public void editComic(Context context, Long comicId) {

        mEditComicTask = new BrivoroTask<>(ComicsCreateResponse.class, new EditComicCallback(this));
        // The request body is built from the held mComicProjectParam and mComicsDetailResponseBody
        // at call time, not from arguments.
        mEditComicTask.execute(context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + comicId + "/_update/",
                ApiUtils.createEditComicBody(mComicProjectParam, mComicsDetailResponseBody));
    }

    //----------------------------------------
    // Getter Setter
    //----------------------------------------

    public ComicProjectParam getComicProjectParam() {
        return mComicProjectParam;
    }

    public ComicsDetailResponseBody getComicsDetailResponseBody() {
        return mComicsDetailResponseBody;
    }

    /**
     * 個々のタスクが実行中であるか、チェックする
     *
     * @return boolean
     */
    public boolean isTaskRunning() {
        // A task that has finished or has not yet started is not RUNNING, so it does not count
        // here.
        if (mProjectDetailTask != null && mProjectDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (mEditComicTask != null && mEditComicTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (mAddComicTask != null && mAddComicTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        return mAddComicItemTask != null && mAddComicItemTask.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    /**
     * マンガのプロジェクトを取得する
     *
     * @param context Context
     * @param comicId Long
     */
    public void load(Context context, Long comicId) {

        // The comic id goes into the URL path and the body is empty; the result goes to
        // ProjectDetailCallback along with this instance.
        mProjectDetailTask = new BrivoroTask<>(ComicsDetailResponse.class, new ProjectDetailCallback(this));
        mProjectDetailTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + comicId + "/", ApiUtils.createEmptyBody());
    }

    public void setComicProjectParam(ComicProjectParam comicProjectParam) {
        mComicProjectParam = comicProjectParam;
    }

    public void setCreatedPageCount(int createdPageCount) {
        mCreatedPageCount = createdPageCount;
    }

    public void setListener(ComicProjectListener listener) {
        mListener = listener;
    }

    public void setPageList(List<ComicItemsCreateRequestBody> pageList) {
        mPageList = pageList;
    }

    /**
     * マンガのプロジェクト設定を変更する
     *
     * @param context Context
     * @param comicId Long
     * @param comicsUpdateRequestBody ComicsUpdateRequestBody
     */
    public void editComic(Context context, Long comicId, ComicsUpdateRequestBody comicsUpdateRequestBody) {

        // Unlike the first overload, the body comes from the given request object and the held
        // settings are not read.
        mEditComicTask = new BrivoroTask<>(ComicsCreateResponse.class, new EditComicBodyCallback(this));
        mEditComicTask.execute(context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + comicId + "/_update/",
                ApiUtils.createEditComicBody(comicsUpdateRequestBody));
    }

    /**
     * Within this class only addDefaultPage calls the listener, and only onAddPageCompleted; the
     * listener may be null, which that method checks before each call.
     */
    public interface ComicProjectListener {

        void onAddCompleted(Long comicId, Long lastClipId);

        void onAddPageCompleted();

        void onEditCompleted();

        void onEditFailure(String message);

        void onFailure(String message);

        void onLoadCompleted();
    }
}
