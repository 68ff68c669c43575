/*
 * Holds annotation state for one artwork page and issues the list, create and mark API requests
 * that change it. Each request builds a fresh ApiRequestTask with an inline callback. A list
 * result replaces annotations and relatedUsers, then calls listener.onSuccess. A create stores the
 * new id and chains into a list reload, so the listener hears of a create only after that reload.
 * Mark outcomes are discarded. isBusy reports whether the list, create or any pendingTask field
 * holds a running task, and clear resets the selection state.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.annotations.create.response.AnnotationsCreateResponse;
import com.brivoro.drive.api.json.annotations.list.response.AnnotationsListResponse;
import com.brivoro.drive.api.json.annotations.mark.response.AnnotationsMarkResponse;
import com.brivoro.drive.api.json.resources.Annotation;
import com.brivoro.drive.api.json.resources.RelatedUser;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationRepository {

    // --- Singleton ---
    private static AnnotationRepository INSTANCE = new AnnotationRepository();

    /**
     * Returns the instance created at class load; the constructor is private, so every caller
     * shares the same state and listener.
     */
    public static AnnotationRepository getInstance() {
        return INSTANCE;
    }

    // --- 状態 ---
    public List<Annotation> annotations;
    /**
     * Replaced together with annotations by each successful list response; null until the first
     * list succeeds, and clear leaves it as it is.
     */
    public List<RelatedUser> relatedUsers;

    /** 選択中のアノテーションのインデックス（-1: 未選択） */
    public int selectedIndex;

    /** 作成したアノテーションのID */
    public Long annotationId;

    /** アノテーションの有効/無効 */
    public boolean enabled = true;

    // --- タスク ---
    public ApiRequestTask pendingTask1;
    public ApiRequestTask pendingTask2;
    public ApiRequestTask pendingTask3;
    public ApiRequestTask pendingTask4;
    public ApiRequestTask pendingTask5;

    /**
     * Each field holds the latest task of its kind; a new call replaces the reference, and isBusy
     * looks only at the current references.
     */
    private ApiRequestTask listTask;
    private ApiRequestTask createTask;
    private ApiRequestTask markTask;

    // --- コールバック ---
    public interface AnnotationListener {
        void onSuccess();
        void onError(String message);
    }

    /**
     * Single receiver for outcomes. Every callback checks it for null, so a request can finish
     * with no listener attached; list results are then only stored.
     */
    public AnnotationListener listener;

    private AnnotationRepository() {}

    /**
     * アノテーション一覧を取得
     */
    public void loadAnnotations(final Context context, final Long artworkId, final Long pageId) {
        // A new task is built on each call, because an AsyncTask instance can be executed only
        // once.
        listTask = new ApiRequestTask<>(
                AnnotationsListResponse.class,
                new ApiRequestTask.TypedResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AnnotationsListResponse response = (AnnotationsListResponse) result;
                        // Both lists are replaced, not merged, so after a successful list the
                        // state matches that response alone.
                        annotations = response.getBody().getItems();
                        relatedUsers = response.getBody().getRelatedUsers();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (listener != null) {
                            listener.onError(message);
                        }
                    }
                });

        // Example: artworkId 12 gives base + /drive-api/v1/annotations/12/. The pageId goes in the
        // JSON body instead. A null artworkId is concatenated as the text "null".
        String url = ApiRequestFactory.getApiUrl(context)
                + "/drive-api/v1/annotations/" + artworkId + "/";
        String json = ApiRequestFactory.annotationsListJson(pageId);
        listTask.execute(context, url, json);
    }

    /**
     * アノテーションを作成し、一覧を再読み込み
     */
    public void createAnnotation(final Context context, final Long artworkId,
                                 final Long pageId, float posX, float posY, String text) {
        createTask = new ApiRequestTask<>(
                AnnotationsCreateResponse.class,
                new ApiRequestTask.TypedResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AnnotationsCreateResponse response = (AnnotationsCreateResponse) result;
                        // The id is stored before the reload starts, so it is already set when the
                        // reload's listener.onSuccess fires.
                        annotationId = response.getBody().getId();
                        // Chains into a list reload with the same context, artwork and page. A
                        // create error skips the reload and goes straight to the listener.
                        loadAnnotations(context, artworkId, pageId);
                    }

                    @Override
                    public void onError(String message) {
                        if (listener != null) {
                            listener.onError(message);
                        }
                    }
                });

        String url = ApiRequestFactory.getApiUrl(context)
                + "/drive-api/v1/annotations/" + artworkId + "/_create/";
        // Position and text travel in the body; only the artwork id is in the path.
        String json = ApiRequestFactory.annotationsCreateJson(pageId, text, posX, posY);
        createTask.execute(context, url, json);
    }

    /**
     * アノテーションをマークする
     */
    public void markAnnotation(Context context, Long artworkId, Long id) {
        markTask = new ApiRequestTask<>(
                AnnotationsMarkResponse.class,
                new ApiRequestTask.TypedResultCallback() {
                    // Both outcomes are ignored, so the caller gets no signal and the annotation
                    // list is not refreshed after a mark.
                    @Override
                    public void onSuccess(Object result) {
                        // no-op
                    }

                    @Override
                    public void onError(String message) {
                        // no-op: マーキング失敗はサイレントに無視
                    }
                });

        String url = ApiRequestFactory.getApiUrl(context)
                + "/drive-api/v1/annotations/" + artworkId + "/" + id + "/_mark/";
        String json = ApiRequestFactory.annotationsMarkJson();
        markTask.execute(context, url, json);
    }

    public boolean isBusy() {
        // Null fields are skipped. Tasks never started (PENDING) or already FINISHED count as
        // idle.
        return (
            (listTask != null && listTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (createTask != null && createTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask1 != null && pendingTask1.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask2 != null && pendingTask2.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask3 != null && pendingTask3.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask4 != null && pendingTask4.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask5 != null && pendingTask5.getStatus().equals(AsyncTask.Status.RUNNING))
        );
    }

    public Annotation getAnnotation(int index) {
        // Throws if annotations is still null or if index is outside 0 to size-1. This includes
        // the -1 that selectedIndex holds when nothing is selected.
        return annotations.get(index);
    }

    public void clear() {
        // An empty list rather than null, so size checks work after clearing. relatedUsers,
        // enabled and listener keep their values.
        annotations = new ArrayList<>();
        selectedIndex = -1;
        annotationId = null;
    }
}
