/*
 * Starts one background request for a page of either the users someone follows or that user's
 * followers, and lets the caller cancel it. fetchFollows checks its arguments, builds a relative
 * URL, and starts a generic GET task that parses FollowListResponse and passes it to
 * FollowListResponseHandler along with this object. mTask and mCallback are the shared state.
 * Among the methods here, only cancel clears mTask, and fetchFollows refuses to start while mTask
 * is set.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.follow.FollowListResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfo;

import java.util.List;

/**
 * フォロー・フォロワー取得APIを実行するクラスです。
 */
public class FollowGetTask {

    /**
     * コールバック用インターフェースです。
     */
    public interface Callback {

        /**
         * ユーザー情報リストが正常に取得できた場合にこのメソッドが呼び出されます。
         *
         * @param userList   取得したユーザー情報リスト
         * @param hasNext 次の結果があるかどうか
         */
        void onSuccess(List<UserInfo> userList, boolean hasNext);

        /**
         * 通信の失敗やサーバーからのエラーレスポンス等でユーザー情報リストが正常に取得できなかった場合にこのメソッドが呼び出されます。
         *
         * @param error エラー情報
         */
        void onFailure(ApiError error);
    }

    /**
     * Set once a request has started. It is the only state isRunning and the concurrency guard
     * look at.
     */
    AsyncTask mTask;

    /**
     * Handed to the response handler through this object; cancel clears it.
     */
    Callback mCallback;

    /**
     * フォローユーザー・フォロワー取得を実行します。
     *
     * @param context   コンテキストオブジェクト
     * @param page 取得を開始するページ
     * @param perPage 1ページあたりに取得するデータ件数
     * @param userId     ユーザーID（null のとき自分）
     * @param isFollow   フォローユーザーの場合はtrue, フォロワーの場合にはfalse
     * @param callback コールバックオブジェクト
     * @throws IllegalStateException    すでにAPIリクエストタスクを実行済の場合にスローされます。
     * @throws IllegalArgumentException 引数のいずれかがnullまたは不正な場合にスローされます。
     */
    public synchronized void fetchFollows(Context context, int page, int perPage, String userId, boolean isFollow, Callback callback)
        throws IllegalStateException, IllegalArgumentException {
        // Checks run before any state changes, so a rejected call leaves the task untouched.
        // callback itself is not checked for null.
        if (mTask != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }
        if (page < 0) {
            throw new IllegalArgumentException("page must be positive number or 0.");
        }
        if (perPage <= 0) {
            throw new IllegalArgumentException("perPage must be positive number.");
        }

        mCallback = callback;
        AsyncTask task = new BrivoroGetTask<>(FollowListResponse.class, new FollowListResponseHandler(this, isFollow));

        final String baseUrl = "/pub-api/v1/";
        // For example, a null userId with isFollow true, page 2 and perPage 20 gives
        // "/pub-api/v1/follows/?page=2&per_page=20". A userId of "42" with isFollow false gives
        // "/pub-api/v1/users/42/followers/?page=2&per_page=20". userId is inserted as is.
        String urlStatement = userId == null ? baseUrl : "/pub-api/v1/users/" + userId + "/";
        String url = (isFollow ? urlStatement + "follows/" : urlStatement + "followers/") + "?page="+page+"&per_page=" + perPage;
        // The request runs on the shared thread pool, so it can run alongside other AsyncTasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, "");
        mTask = task;
    }

    /**
     * 実行中かどうか確認します。
     *
     * @return すでに実行済の場合はtrue
     */
    public boolean isRunning() {
        return mTask != null;
    }

    /**
     * キャンセルします。
     */
    public synchronized void cancel() {
        // cancel(false) does not interrupt a request already in progress. Clearing the callback
        // and mTask lets fetchFollows be called again straight away.
        mCallback = null;
        if (mTask != null) {
            mTask.cancel(false);
        }
        mTask = null;
    }

}
