/*
 * Holds one illustration's fetched detail and the title and description edits for it, and sends
 * detail and update requests through BrivoroTask, handing this object to each callback. load
 * fetches the detail for an id. editIllustration posts to that id's _update endpoint with a body
 * built from the held param and detail body, so both should be in place before it is called.
 * isTaskRunning reports whether either request is still running. clear drops the held param and
 * detail but leaves the listener and the task fields as they are.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;

public class IllustrationProject {

    // region Listeners

    public interface ComicProjectListener {
        void onLoadCompleted();
        void onEditCompleted();
        void onEditFailure(String msg);
        void onFailure(String msg);
    }

    // endregion Listeners

    // region Attributes

    ComicProjectListener mListener;
    /**
     * Each request method replaces its own task field, so isTaskRunning only sees the latest load
     * and the latest edit.
     */
    private BrivoroTask mProjectDetailTask;
    private BrivoroTask mEditIllustrationTask;
    IllustrationProjectParam mIllustrationProjectParam;
    IllustrationsDetailResponseBody mIllustrationsDetailResponseBody;

    // endregion Attributes

    public void setListener(ComicProjectListener listener) {
        mListener = listener;
    }

    /**
     * Sends request to get an illustration detail.
     *
     * @param context  context
     * @param comicsId the illustration id
     */
    public void load(Context context, Long comicsId) {
        mProjectDetailTask = new BrivoroTask<>(
                IllustrationsDetailResponse.class,
                new ProjectDetailCallback(this));
        mProjectDetailTask.execute(
                context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/" + comicsId + "/",
                ApiUtils.createEmptyBody());
    }

    /**
     * Sends request to edit an illustration.
     *
     * @param context context
     * @param comicId the illustration id
     */
    public void editIllustration(Context context, Long comicId) {
        // The body is built now from the current param and detail, so changing them afterwards
        // does not alter a request already sent.
        mEditIllustrationTask = new BrivoroTask<>(ComicsCreateResponse.class, new EditIllustrationCallback(this));
        mEditIllustrationTask.execute(
                context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/" + comicId + "/_update/",
                ApiUtils.createEditIllustrationBody(mIllustrationProjectParam, mIllustrationsDetailResponseBody)
        );
    }

    /**
     * Is task running boolean.
     *
     * @return the boolean
     */
    public boolean isTaskRunning() {
        // A task that has finished, or was never started, counts as not running; only the RUNNING
        // status returns true.
        return (mProjectDetailTask != null && mProjectDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || (mEditIllustrationTask != null && mEditIllustrationTask.getStatus().equals(AsyncTask.Status.RUNNING));
    }

    /**
     * clear.
     */
    public void clear() {
        // Only the held data is reset; a request still running is not cancelled here.
        mIllustrationsDetailResponseBody = null;
        mIllustrationProjectParam = null;
    }

    public void setIllustrationProjectParam(IllustrationProjectParam illustrationProjectParam) {
        mIllustrationProjectParam = illustrationProjectParam;
    }

    public IllustrationProjectParam getIllustrationProjectParam() {
        return mIllustrationProjectParam;
    }

    public IllustrationsDetailResponseBody getIllustrationsDetailResponseBody() {
        return mIllustrationsDetailResponseBody;
    }
}
