/*
 * Keeps the annotation (comment) state of the open canvas in one shared instance and sends each
 * annotation action to the drive API as a BrivoroTask. Each action builds its URL from
 * ApiUtils.getBaseUrl plus the project id and, where needed, the annotation and comment ids, pairs
 * it with a request body from ApiUtils, and passes the response to a callback object. Most
 * callbacks receive this instance. The annotation list, related users, selection index and
 * listener are package-private, so callbacks in the same package can reach them. mAnnotationList
 * stays null until clear sets it to an empty list.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.annotations.comments.create.response.AnnotationsCommentsCreateResponse;
import com.brivoro.drive.api.json.annotations.comments.delete.response.AnnotationsCommentsDeleteResponse;
import com.brivoro.drive.api.json.annotations.create.response.AnnotationsCreateResponse;
import com.brivoro.drive.api.json.annotations.delete.response.AnnotationsDeleteResponse;
import com.brivoro.drive.api.json.annotations.inactivate.response.AnnotationsInactivateResponse;
import com.brivoro.drive.api.json.annotations.list.response.AnnotationsListResponse;
import com.brivoro.drive.api.json.annotations.mark.response.AnnotationsMarkResponse;
import com.brivoro.drive.api.json.annotations.reacrivate.response.AnnotationsReactivateResponse;
import com.brivoro.drive.api.json.resources.Annotation;
import com.brivoro.drive.api.json.resources.RelatedUser;

import java.util.ArrayList;
import java.util.List;

public class CanvasComment {

    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance, so every caller shares one list, selection and listener.
     */
    private static CanvasComment ourInstance = new CanvasComment();

    CanvasCommentListener mListener;

    /**
     * clear assigns a new empty list rather than emptying the old one, so a list reference a
     * caller got earlier keeps its items.
     */
    List<Annotation> mAnnotationList;
    /**
     * Each task field holds only the latest request of its kind; starting another overwrites the
     * reference, so isTaskRunning cannot see an earlier task of that kind that is still running.
     */
    private BrivoroTask mLoadTask;
    private BrivoroTask mAddTask;
    private BrivoroTask mDeleteTask;
    private BrivoroTask mInActiveTask;
    private BrivoroTask mReActiveTask;
    private BrivoroTask mMessageSendTask;
    private BrivoroTask mMessageDeleteTask;
    private BrivoroTask mMarkTask;

    /**
     * Starts true and only setVisible changes it; nothing in this class reads it except isVisible.
     */
    private boolean mVisible = true;

    List<RelatedUser> mRelatedUserList;

    /**
     * Position in mAnnotationList of the selected group; clear sets -1 to mean no selection, and
     * setCurrentIndex stores any int without a bounds check.
     */
    int mCurrentIndex;

    /**
     * Selected annotation id, null after clear; this class stores it apart from mCurrentIndex and
     * does not keep the two in step.
     */
    Long mCurrentAnnotationId;

    public static CanvasComment getInstance() {
        return ourInstance;
    }

    private CanvasComment() {
    }

    /**
     * Resets the selection and the list; mRelatedUserList and the listener keep their values.
     */
    public void clear() {

        mAnnotationList = new ArrayList<>();
        mCurrentIndex = -1;
        mCurrentAnnotationId = null;
    }

    /**
     * Creates an annotation at canvas point x, y with its first message; for project 5 the path
     * ends in /annotations/5/_create/. Ids are joined by string conversion, so a null id shows up
     * in the path as the text null.
     */
    public void addComment(Context context, Long projectId, Long userId, float x, float y, String message) {

        mAddTask = new BrivoroTask<>(AnnotationsCreateResponse.class, new AddCommentCallback(this, context, projectId, userId));
        mAddTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/annotations/" + projectId + "/_create/", ApiUtils.createAnnotationCreateBody(userId, message, x, y));
    }

    /**
     * Deletes a whole annotation; for project 5 and annotation 9 the path ends in
     * /annotations/5/9/_delete/.
     */
    public void deleteComment(Context context, Long projectId, Long annotationId, Long userId) {

        mDeleteTask = new BrivoroTask<>(AnnotationsDeleteResponse.class, new DeleteCommentCallback(this, context, projectId, userId));
        mDeleteTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/annotations/" + projectId + "/" + annotationId + "/_delete/", ApiUtils.createAnnotationDeleteBody());
    }

    /**
     * Returns true as soon as one of the checked tasks reports RUNNING; a null field, or a task
     * that is PENDING or FINISHED, counts as idle.
     */
    public boolean isTaskRunning() {

        if (mLoadTask != null) {
            if (mLoadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mAddTask != null) {
            if (mAddTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mDeleteTask != null) {
            if (mDeleteTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mInActiveTask != null) {
            if (mInActiveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mReActiveTask != null) {
            if (mReActiveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        if (mMessageSendTask != null) {
            if (mMessageSendTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                return true;
            }
        }

        return mMessageDeleteTask != null && mMessageDeleteTask.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    public void setListener(CanvasCommentListener listener) {
        mListener = listener;
    }

    public void load(Context context, Long projectId, Long userId) {

        mLoadTask = new BrivoroTask<>(AnnotationsListResponse.class, new LoadCommentsCallback(this));
        mLoadTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/annotations/" + projectId + "/", ApiUtils.createAnnotationListBody(userId));
    }

    public List<Annotation> getAnnotationList() {
        return mAnnotationList;
    }

    /**
     * An index outside 0..size-1, including the -1 left by clear, throws
     * IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    public Annotation getCommentGroup(int index) {
        return mAnnotationList.get(index);
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    public List<RelatedUser> getRelatedUserList() {
        return mRelatedUserList;
    }

    /**
     * Uses the _inactivate endpoint and sends userId in the body; reActive calls _reactivate with
     * a body that takes no user id.
     */
    public void inActive(Context context, Long projectId, Long annotationId, Long userId) {

        mInActiveTask = new BrivoroTask<>(AnnotationsInactivateResponse.class, new InactivateCommentCallback(this, context, projectId, userId));
        mInActiveTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/annotations/" + projectId + "/" + annotationId + "/_inactivate/", ApiUtils.createAnnotationInactiveBody(userId));
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    public void reActive(Context context, Long projectId, Long annotationId, Long userId) {

        mReActiveTask = new BrivoroTask<>(AnnotationsReactivateResponse.class, new ReactivateCommentCallback(this, context, projectId, userId));
        mReActiveTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/annotations/" + projectId + "/" + annotationId + "/_reactivate/", ApiUtils.createAnnotationReactiveBody());
    }

    public void setCurrentAnnotationId(Long annotationId) {

        mCurrentAnnotationId = annotationId;
    }

    public Long getCurrentAnnotationId() {

        return mCurrentAnnotationId;
    }

    /**
     * Adds a message to an existing annotation by posting userId and message to its
     * comments/_create/ path.
     */
    public void editComment(Context context, Long projectId, Long annotationId, Long userId, String message) {

        mMessageSendTask = new BrivoroTask<>(AnnotationsCommentsCreateResponse.class, new EditCommentCallback(this, context, projectId, userId));
        mMessageSendTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/annotations/" + projectId + "/" + annotationId + "/comments/_create/", ApiUtils.createAnnotationCommentCreateBody(userId, message));
    }

    /**
     * The path nests both ids: for annotation 9 and comment 3 it ends in
     * /annotations/5/9/comments/3/_delete/.
     */
    public void deleteMessage(Context context, Long projectId, Long annotationId, Long userId, Long commentId) {

        mMessageDeleteTask = new BrivoroTask<>(AnnotationsCommentsDeleteResponse.class, new DeleteMessageCallback(this, context, projectId, userId));
        mMessageDeleteTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/annotations/" + projectId + "/" + annotationId + "/comments/" + commentId + "/_delete/", ApiUtils.createAnnotationCommentDeleteBody());
    }

    /**
     * Unlike the other actions, the mark callback is built with no reference to this instance, the
     * context or the ids.
     */
    public void mark(Context context, Long projectId, Long annotationGroupId) {

        mMarkTask = new BrivoroTask<>(AnnotationsMarkResponse.class, new MarkCommentCallback());
        mMarkTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/annotations/" + projectId + "/" + annotationGroupId + "/_mark/", ApiUtils.createAnnotationMarkBody());
    }

    public interface CanvasCommentListener {

        void onLoad();

        void onFailure(String errorMessage);
    }
}
